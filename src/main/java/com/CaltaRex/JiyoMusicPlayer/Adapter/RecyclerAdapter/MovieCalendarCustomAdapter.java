/*
 * Shows Movie objects as numbered rows, each with the title and the formatted release date in one
 * text view, and a tap opens InfoScrollingActivity with that movie. The rows come from items,
 * which starts as the same list as originalItems. The one filter searches originalItems and swaps
 * its matches into items, so the rows on screen change while the full list stays as it was. The
 * hasHeader and hasFooter flags kept here set both the row count and the shift from adapter
 * position to list index.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.Activity.InfoScrollingActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.HeaderFooterAdapter;

import media.lyrics.data.model.Movie;

import java.util.ArrayList;

public class MovieCalendarCustomAdapter extends HeaderFooterAdapter<Movie> implements Filterable {
    private AppUtils formatter;
    /**
     * items is the list now on screen and is replaced by each non-empty filter result;
     * originalItems keeps the list passed to the constructor, and every search runs against it.
     */
    private ArrayList<Movie> items, originalItems;
    private Context context;
    private String lineNumber;
    private MovieCalendarFilter filter;
    /**
     * Copies of the flags also handed to the superclass; getItemCount and onBindViewHolder read
     * these copies, so showFooter and hideFooter must keep hasFooter in step.
     */
    private boolean hasHeader, hasFooter;

    public MovieCalendarCustomAdapter(Context context, ArrayList<Movie> items, boolean hasHeader, boolean hasFooter) {

        super(items, hasHeader, hasFooter);
        this.originalItems = this.items = items;
        this.context = context;
        formatter = new AppUtils(context);

        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The header row reuses the footer layout and holder, and onBindViewHolder skips it
        // because it is not a MyViewHolder.
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MyViewHolder(inflater.inflate(R.layout.single_raw_movie_calender, parent, false));
    }

    /**
     * Removes the footer through the superclass and clears hasFooter so getItemCount stops
     * counting that extra row.
     */
    public void hideFooter() {
        removeFooter();
        notifyDataSetChanged();
        hasFooter = false;
    }

    public void showFooter() {
        addFooter();
        notifyDataSetChanged();
        hasFooter = true;
    }

    @Override
    public int getItemCount() {
        // Example: 10 movies with both header and footer give 12 rows; with only a header they
        // give 11.
        int itemCount = this.items.size();
        if (hasHeader) {
            itemCount++;
        }
        if (hasFooter) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public Filter getFilter() {
        // Built on the first call and reused after that, and it always works over originalItems
        // rather than the filtered items.
        if (filter == null) {
            filter = new MovieCalendarFilter(originalItems, this);
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        // A header row comes first, so the list index is one less than the adapter position.
        final int position = hasHeader ? adapterPosition - 1 : adapterPosition;
        if (holder instanceof MyViewHolder) {
            // Numbers start at 1 from the list index: with a header, adapter position 1 becomes
            // index 0 and shows 1.
            lineNumber = String.valueOf(position + 1);
            final Movie movie = items.get(position);
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.tv_line_number.setText(lineNumber);
            // AppUtils merges the title and the formatted date into one HTML string, and
            // Html.fromHtml turns it into styled text for a single TextView.
            myHolder.tv_single_raw.setText(Html.fromHtml(formatter.buildHtmlLine(movie.title, formatter.formatDate(movie.releaseDate))));
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent infoIntent = new Intent(context, InfoScrollingActivity.class);
                    Bundle bundle = new Bundle();
                    // The movie is passed as a Parcelable under the key MovieList, so the
                    // receiving side must read it back with that key.
                    bundle.putParcelable("MovieList", movie);
                    infoIntent.putExtras(bundle);
                    context.startActivity(infoIntent);
                }
            });
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main_single_raw)
        LinearLayout linearLayout;

        @BindView(R.id.tv_name_movie_cal)
        TextView tv_single_raw;

        @BindView(R.id.tv_line_number)
        TextView tv_line_number;

        View itemView;

        MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            this.itemView = v;
        }
    }

    /**
     * performFiltering runs on the Filter's worker thread, and publishResults applies the result
     * on the main thread.
     */
    private class MovieCalendarFilter extends Filter {
        ArrayList<Movie> items;
        MovieCalendarCustomAdapter adapter;

        public MovieCalendarFilter(ArrayList<Movie> items, MovieCalendarCustomAdapter adapter) {
            this.adapter = adapter;
            this.items = items;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns the whole original list, so clearing the search shows
            // every movie again. With a query, both it and each field are lowercased: "Love"
            // becomes "love" and matches a title "Lovely Day".
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toLowerCase();
                ArrayList<Movie> filteredList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    // Matching is done against the same formatted date the rows show, so the query
                    // is compared with the date text as it appears on screen.
                    if (items.get(i).title.toString().toLowerCase().contains(constraint) ||
                            formatter.formatDate(items.get(i).releaseDate).toString().toLowerCase().contains(constraint)) {

                        filteredList.add(items.get(i));

                    }
                }
                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
            } else {
                filterResults.count = items.size();
                filterResults.values = items;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // An empty result keeps the list that is currently shown
            if (((ArrayList) results.values).size() > 0) {
                // Only the shown list is replaced; originalItems keeps all its entries for the
                // next search.
                adapter.items = (ArrayList<Movie>) results.values;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
