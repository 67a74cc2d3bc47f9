package com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Base of list adapters whose rows are grouped into sections by a SectionIndex, for a
 * PinnedHeaderListView. The subclass gives the items (getItemList, in the order the index was built
 * from), the section titles and the query test; this class counts and returns the rows, shows or
 * hides each row's section header, and filters the rows with getFilter(): while a query is set,
 * only the items matchesQuery accepts are shown, in their order, still under their sections.
 */
public abstract class PinnedHeaderBaseAdapter<T> extends BaseAdapter implements SectionIndexer, Filterable {
    private SectionIndex sectionIndex = new SectionIndex(new String[0], true);
    private CharSequence query;
    /** Item positions of the rows shown while a query is set; null shows every item. */
    private int[] shown;
    private Filter filter;

    public abstract ArrayList<T> getItemList();

    public abstract CharSequence getSectionTitle(int section);

    public abstract boolean matchesQuery(T item, CharSequence query);

    /** Sets the sections of the current items; a query already set is applied to them again. */
    public void setSectionIndex(SectionIndex sectionIndex) {
        this.sectionIndex = sectionIndex;
        shown = match(query);
        notifyDataSetChanged();
    }

    private int itemCount() {
        ArrayList<T> items = getItemList();
        return items == null ? 0 : items.size();
    }

    /** The item position shown at this row. */
    private int toItemPosition(int position) {
        return shown == null ? position : shown[position];
    }

    @Override
    public int getCount() {
        return shown == null ? itemCount() : shown.length;
    }

    @Override
    public T getItem(int position) {
        return getItemList().get(toItemPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return toItemPosition(position);
    }

    @Override
    public Object[] getSections() {
        return sectionIndex.getSections();
    }

    @Override
    public int getSectionForPosition(int position) {
        if (getCount() == 0) {
            return 0;
        }
        int row = Math.max(0, Math.min(position, getCount() - 1));
        return sectionIndex.getSectionForPosition(toItemPosition(row));
    }

    /** The first row of this section, or of the next section that has rows shown. */
    @Override
    public int getPositionForSection(int section) {
        int first = sectionIndex.getPositionForSection(section);
        if (shown == null) {
            return first;
        }
        for (int row = 0; row < shown.length; row++) {
            if (shown[row] >= first) {
                return row;
            }
        }
        return Math.max(0, shown.length - 1);
    }

    /** True when this row is the first one shown of its section. */
    public boolean isSectionStart(int position) {
        return position == 0 || getSectionForPosition(position - 1) != getSectionForPosition(position);
    }

    /**
     * Shows the header with the section's title on the first row of a section and hides it on the
     * others. The divider (may be null) is hidden on the last row of a section, where the next
     * header takes its place.
     */
    public void bindSectionHeader(TextView header, View divider, int position) {
        if (header != null) {
            if (getSections().length > 0 && isSectionStart(position)) {
                header.setText(getSectionTitle(getSectionForPosition(position)));
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
        }
        if (divider != null) {
            boolean last = position >= getCount() - 1 || isSectionStart(position + 1);
            divider.setVisibility(last ? View.GONE : View.VISIBLE);
        }
    }

    /** Item positions that match the query, or null when there is no query. */
    private int[] match(CharSequence query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        ArrayList<T> items = getItemList();
        if (items == null) {
            return new int[0];
        }
        int[] found = new int[items.size()];
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (matchesQuery(items.get(i), query)) {
                found[count++] = i;
            }
        }
        int[] result = new int[count];
        System.arraycopy(found, 0, result, 0, count);
        return result;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.values = match(constraint);
                    // The item count the result was made from, to notice a change meanwhile.
                    results.count = itemCount();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    query = constraint;
                    shown = results.count == itemCount() ? (int[]) results.values : match(constraint);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
