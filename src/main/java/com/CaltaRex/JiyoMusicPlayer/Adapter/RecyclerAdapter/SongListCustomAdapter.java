/*
 * Shows Song objects as numbered rows of title and artist. A tap on a row's main layout opens
 * LyricsScrollingActivity with the song and its index, then reports the same pair to the
 * OnSongClickListener given by the caller. items holds the rows on screen and starts as the
 * constructor's list, which is also kept as originalItems. A lazily built filter searches
 * originalItems by title or artist and puts its matches into items. The hasHeader and hasFooter
 * copies kept here decide the row count and the header shift from adapter position to list index.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.CaltaRex.JiyoMusicPlayer.Activity.LyricsScrollingActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.HeaderFooterAdapter;

import media.lyrics.data.model.Song;

import java.util.ArrayList;

public class SongListCustomAdapter extends HeaderFooterAdapter<Song> implements Filterable {
    /**
     * lineNumber holds the number of the row bound most recently, not of any one row.
     */
    public AppUtils formatter;
    public String lineNumber;
    /**
     * Given by the caller and called on every row tap, after the lyrics activity has been started.
     */
    OnSongClickListener listener;
    private ArrayList<Song> items, originalItems;
    private Context context;
    private SongListFilter filter;
    private boolean hasFooter;
    private boolean hasHeader;

    public SongListCustomAdapter(Context context, ArrayList<Song> items, boolean hasHeader, boolean hasFooter, OnSongClickListener listener) {
        super(items, hasHeader, hasFooter);
        // Both lists point at the caller's list until a filter result replaces items.
        this.items = this.originalItems = items;
        this.context = context;
        formatter = new AppUtils(context);
        this.hasFooter = hasFooter;
        this.hasHeader = hasHeader;
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The header reuses the footer layout and holder; onBindViewHolder binds nothing into it
        // because it is not a MyViewHolder.
        return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new MyViewHolder(inflater.inflate(R.layout.single_raw_song_list, parent, false));
    }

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
        // Example: 8 songs with a header and no footer give 9 rows; showFooter makes it 10.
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
        // Made on the first request and then reused, always over originalItems.
        if (filter == null) {
            filter = new SongListFilter(originalItems, this);
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        // A header row comes first, so the list index is one less than the adapter position.
        final int position = hasHeader ? adapterPosition - 1 : adapterPosition;
        if (holder instanceof MyViewHolder) {
            final Song song = items.get(position);
            formatter.parseDate(song.uploadDate);
            // Numbers start at 1 from the list index: with a header, adapter position 3 is index 2
            // and shows 3.
            lineNumber = String.valueOf(position + 1);
            ((MyViewHolder) holder).tv_number.setText(lineNumber);
            ((MyViewHolder) holder).tv_single_raw.setText(song.title);
            ((MyViewHolder) holder).tv_artist.setText(song.artist);
            ((MyViewHolder) holder).ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
                // The click is set on ll_main_single_raw, not on itemView, and is set again on
                // each bind, so a recycled row opens the song it now shows.
                @Override
                public void onClick(View v) {
                    Intent lyricsIntent = new Intent(context, LyricsScrollingActivity.class);
                    // With SINGLE_TOP, if LyricsScrollingActivity is already at the top of the
                    // task, that instance gets the intent through onNewIntent instead of a new
                    // copy being started.
                    lyricsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Sends the 0-based list index, so the row labelled 1 sends 0.
                    lyricsIntent.putExtra("Position",position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SongList", song);
                    lyricsIntent.putExtras(bundle);
                    context.startActivity(lyricsIntent);
                    // The listener is called only after startActivity has returned, and it gets
                    // the same song and index that were put in the intent.
                    listener.onSongClick(song,position);
                }
            });
        }
    }

    /**
     * Lets the owner of the list react to a tapped song with its list index.
     */
    public interface OnSongClickListener {
        void onSongClick(Song song, int position);
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_main_single_raw)
        LinearLayout ll_main_single_raw;

        @BindView(R.id.tv_single_raw)
        TextView tv_single_raw;

        @BindView(R.id.tv_artist_year)
        TextView tv_artist;

        @BindView(R.id.tv_line_number)
        TextView tv_number;

        View itemView;

        MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            this.itemView = v;
        }
    }

    /**
     * Searching runs on a worker thread in performFiltering, and the result is applied on the main
     * thread in publishResults.
     */
    private class SongListFilter extends Filter {
        ArrayList<Song> items;
        SongListCustomAdapter adapter;

        public SongListFilter(ArrayList<Song> items, SongListCustomAdapter adapter) {
            this.adapter = adapter;
            this.items = items;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query returns every original song, so clearing the search brings
            // them all back.
            if (constraint != null && constraint.length() > 0) {
                // Lowercasing both sides ignores case: "ARIJIT" becomes "arijit" and matches
                // artist "Arijit Singh".
                constraint = constraint.toString().toLowerCase();
                ArrayList<Song> filteredList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    // A song is kept when the query is found in its title or its artist; other
                    // fields are not searched.
                    if (items.get(i).title.toString().toLowerCase().contains(constraint) ||
                            items.get(i).artist.toString().toLowerCase().contains(constraint)) {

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
                // Only the shown list changes; originalItems is untouched, so the next query
                // searches the full list again.
                adapter.items = (ArrayList<Song>) results.values;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
