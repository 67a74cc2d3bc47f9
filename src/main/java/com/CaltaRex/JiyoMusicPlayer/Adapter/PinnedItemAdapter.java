/*
 * Feeds a pinned-header list of NameCountItem entries. setItems stores the list and builds a
 * SectionIndex from the item names, which the base adapter uses for section titles and header
 * binding. getView reuses row views through a tagged ViewHolder and shows each name with either
 * its count or its alt count in parentheses, chosen by showAltCount. It then lets
 * bindSectionHeader fill the header text. matchesQuery supplies the name-based test used for
 * filtering.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderBaseAdapter;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader.SectionIndex;
import com.CaltaRex.JiyoMusicPlayer.R;

import app.data.common.model.NameCountItem;

import java.util.ArrayList;
import java.util.Locale;

public class PinnedItemAdapter extends PinnedHeaderBaseAdapter<NameCountItem> {

    private LayoutInflater inflater;
    public ArrayList<NameCountItem > items;
    /**
     * Fixed at construction; when true, getAltCount is shown in the brackets instead of getCount.
     */
    private boolean showAltCount = false;

    private static class ViewHolder {
        TextView titleView;
        TextView countView;
        TextView headerView;
    }

    public PinnedItemAdapter(Context context, ArrayList<NameCountItem> items, LayoutInflater inflater, boolean showAltCount) {
        this.inflater = inflater;
        this.showAltCount = showAltCount;
        setItems(items);
    }

    @Override
    public CharSequence getSectionTitle(int position) {
        // Sections come from the SectionIndex built in setItems, so position here indexes
        // sections, not items.
        return ((SectionIndex.Section) getSections()[position]).getTitle();
    }

    /**
     * A null list yields an empty array, so setItems(null) still builds a SectionIndex.
     */
    private String[] getNames(ArrayList<NameCountItem> items) {
        final ArrayList<String> result = new ArrayList<String>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                result.add(items.get(i).getName());
            }
        }

        return result.toArray(new String[result.size()]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.single_raw_hint, parent, false);
            holder.titleView = view.findViewById(R.id.tv_single_raw);
            holder.countView = view.findViewById(R.id.tv_count);
            holder.headerView = view.findViewById(R.id.header_text);

            // The holder is stored on the row so that a recycled convertView skips the three
            // findViewById lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        NameCountItem entry = getItemAt(position) ;
        holder.titleView.setText(entry.getName());
        // An item with count 12 shows as "(12)"; the same format is used for the alt count.
        if (showAltCount) holder.countView.setText("(" + entry.getAltCount() + ")");
        else holder.countView.setText("(" + entry.getCount() + ")");

        //SET HEADER VIEW
        bindSectionHeader(holder.headerView, null, position);

        return view;
    }

    @Override
    public ArrayList<NameCountItem> getItemList() {
        return items;
    }

    public NameCountItem getItemAt(int position) {
        return getItem(position);
    }

    @Override
    public boolean matchesQuery(NameCountItem entry, CharSequence query) {
        // A null or empty query matches every entry.
        if (TextUtils.isEmpty(query)) return true;
        String name = entry.getName();

        if (!TextUtils.isEmpty(name)) {
            // This is a substring match after lower-casing both sides in the default locale, so
            // query "rock" matches the name "Hard Rock"; an entry with an empty name never matches
            // a non-empty query.
            if (name.toLowerCase(Locale.getDefault()).contains(query.toString().toLowerCase(Locale.getDefault()))) {
                return true;
            }
        }

        return false;
    }

    public void setItems(ArrayList<NameCountItem> items) {
        // The list is held by reference, and the SectionIndex is rebuilt only when setItems is
        // called again.
        this.items = items;

        String[] names = getNames(items);
        setSectionIndex(new SectionIndex(names,true));
    }

}
