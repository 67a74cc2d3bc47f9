/*
 * Lists Movie objects as numbered rows of title, actors and formatted release date. A tap opens
 * InfoScrollingActivity with that movie and its list index. items holds the rows on screen and
 * starts as the constructor's list, which is also kept as originalItems. A single filter, built
 * lazily, searches originalItems and hands its matches back into items. hasHeader and hasFooter
 * are held here as well as in the superclass; they set the row count and the offset between
 * adapter positions and list indices, and showFooter and hideFooter keep hasFooter up to date.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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

public class MovieListCustomAdapter extends HeaderFooterAdapter<Movie> implements Filterable {
    private AppUtils formatter;
    private ArrayList<Movie> items;
    private ArrayList<Movie> originalItems;
    private Context context;
    private String lineNumber;
    private MovieListFilter filter;
    private boolean hasHeader, hasFooter;

    public MovieListCustomAdapter(Activity activity, ArrayList<Movie> items, boolean hasHeader, boolean hasFooter) {
        super(items, hasHeader, hasFooter);
        // The Activity serves as the Context for AppUtils and for starting InfoScrollingActivity.
        this.context = activity;
        formatter = new AppUtils(context);
        this.originalItems = this.items = items;

        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The header uses the footer layout and holder, and binding leaves it alone because it is
        // not a MyViewHolder.
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MyViewHolder(inflater.inflate(R.layout.single_raw_movie_list, parent, false));
    }

    /**
     * Removes the footer through the superclass and clears hasFooter so the count drops by one.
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
        // Example: 5 movies with only a footer give 6 rows, and 5 after hideFooter.
        int itemCount = items.size();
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
        // Created once and reused, and it filters originalItems, not the list that is shown now.
        if (filter == null) {
            filter = new MovieListFilter(originalItems, this);
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        // A header row comes first, so the list index is one less than the adapter position.
        final int position = hasHeader ? adapterPosition - 1 : adapterPosition;
        if (holder instanceof MyViewHolder) {
            // With a header, adapter position 1 gives index 0, so the row shows 1 and binds
            // items.get(0).
            lineNumber = String.valueOf(position + 1);
            final Movie movie = items.get(position);
            formatter.parseDate(movie.releaseDate);
            ((MyViewHolder) holder).tv_line_number.setText(lineNumber);
            ((MyViewHolder) holder).tv_name.setText(movie.title);
            ((MyViewHolder) holder).tv_artist_year.setText(movie.actors);
            ((MyViewHolder) holder).tv_date.setText(formatter.formatDate(movie.releaseDate));
            ((MyViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent infoIntent = new Intent(context, InfoScrollingActivity.class);
                    // Position is the 0-based list index captured at bind time: the row labelled 1
                    // sends 0.
                    infoIntent.putExtra("Position",position);
                    Bundle bundle = new Bundle();
                    // The movie goes in as a Parcelable under the key MovieList; the receiving
                    // activity has to use the same key to read it.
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
        @BindView(R.id.tv_single_raw)
        TextView tv_name;

        @BindView(R.id.tv_artist_year)
        TextView tv_artist_year;

        @BindView(R.id.tv_date)
        TextView tv_date;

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
     * performFiltering runs off the main thread, and publishResults runs on it, as Filter
     * arranges.
     */
    private class MovieListFilter extends Filter {
        ArrayList<Movie> items;
        MovieListCustomAdapter adapter;

        public MovieListFilter(ArrayList<Movie> items, MovieListCustomAdapter adapter) {
            this.adapter = adapter;
            this.items = items;

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // An empty or null query gives back the full original list, so clearing the search
            // restores every row.
            if (constraint != null && constraint.length() > 0) {
                // Query and fields are both lowercased: "Khan" becomes "khan" and matches actors
                // "Shah Rukh Khan".
                constraint = constraint.toString().toLowerCase();
                ArrayList<Movie> filteredList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    // Any of three fields can match. The date is compared as the raw releaseDate
                    // text, not the formatted form shown in tv_date.
                    if (items.get(i).title.toString().toLowerCase().contains(constraint) ||
                            items.get(i).actors.toString().toLowerCase().contains(constraint) ||
                            items.get(i).releaseDate.toString().toLowerCase().contains(constraint)) {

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
                // Only the shown list is replaced, and the filter keeps reading originalItems, so
                // each new query starts from every movie again.
                adapter.items = (ArrayList<Movie>) results.values;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
