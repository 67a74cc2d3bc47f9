/*
 * Shows songs in a ListView and narrows them by text. The constructor points allSongs and songs at
 * the same caller list, and getCount, getItem and getView all read songs. The Filter builds a new
 * list of matches from allSongs on a worker thread, then swaps it into songs on the UI thread and
 * refreshes. A click starts the lyrics screen with the tapped song and its position in the shown
 * list, then reports both to the listener.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.Activity.LyricsScrollingActivity;
import com.CaltaRex.JiyoMusicPlayer.R;

import app.music.core.listener.SongClickListener;
import media.lyrics.data.model.Song;

import java.util.ArrayList;

/**
 * A ListView adapter of song rows: number, title and singer. A row opens the song's lyrics
 * ("SongList", "Position") and then tells the SongClickListener. The rows are the caller's list, so
 * songs the caller appends show after notifyDataSetChanged(). getFilter() keeps the songs whose title
 * or singer holds the text; an empty text shows all, and a text no song holds keeps the rows shown.
 */
public class SongAdapter extends BaseAdapter implements Filterable {
    /**
     * The unfiltered list. Every filter pass searches this rather than songs, so typing a second
     * query does not narrow the results of the first.
     */
    private final ArrayList<Song> allSongs;
    /**
     * The rows on screen: the same object as allSongs until the filter publishes a list of
     * matches.
     */
    private ArrayList<Song> songs;
    private final Context context;
    private final SongClickListener listener;
    private Filter filter;

    public SongAdapter(ArrayList<Song> songs, Context context, SongClickListener listener) {
        this.allSongs = this.songs = songs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Song getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled; otherwise a new one is inflated with the parent's layout
        // params but not attached, since the ListView attaches it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.single_raw_song_list, parent, false);
        // Position counts within the shown, possibly filtered, list, so both the row number and
        // the "Position" extra follow the matches. For example, the third match shows 3 and sends
        // 2, whatever its place in allSongs.
        final Song song = songs.get(position);
        ((TextView) row.findViewById(R.id.tv_line_number)).setText(String.valueOf(position + 1));
        ((TextView) row.findViewById(R.id.tv_single_raw)).setText(song.title);
        ((TextView) row.findViewById(R.id.tv_artist_year)).setText(song.artist);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LyricsScrollingActivity.class);
                // With FLAG_ACTIVITY_SINGLE_TOP, a LyricsScrollingActivity already on top receives
                // this intent through onNewIntent instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("Position", position);
                Bundle bundle = new Bundle();
                // Only the tapped song travels, as a Parcelable under the key "SongList", so Song
                // has to stay Parcelable.
                bundle.putParcelable("SongList", song);
                intent.putExtras(bundle);
                context.startActivity(intent);
                // The listener is told only after startActivity has been called.
                listener.onSongClick(song, position);
            }
        });
        return row;
    }

    /**
     * Matches case-insensitively: text is lowercased here, and part arrives already lowercased
     * from performFiltering. A null title or artist never matches.
     */
    private static boolean holds(String text, String part) {
        return text != null && text.toLowerCase().contains(part);
    }

    @Override
    public Filter getFilter() {
        // Built on the first call and kept, so every caller shares one Filter.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // A null or empty constraint returns allSongs itself, which brings back the
                    // full list.
                    ArrayList<Song> matches = allSongs;
                    if (constraint != null && constraint.length() > 0) {
                        // Both sides are lowercased, so the text "Love" matches a title "love
                        // song" and a singer "Lovely" alike.
                        String text = constraint.toString().toLowerCase();
                        matches = new ArrayList<>();
                        for (Song song : allSongs) {
                            if (holds(song.title, text) || holds(song.artist, text)) {
                                matches.add(song);
                            }
                        }
                    }
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Skipped whenever the count is 0, so an empty allSongs never publishes
                    // either, even for an empty text.
                    if (results.count > 0) {
                        // performFiltering only ever stores an ArrayList<Song> in values, which is
                        // what keeps this unchecked cast from failing.
                        songs = (ArrayList<Song>) results.values;
                        notifyDataSetChanged();
                    }
                }
            };
        }
        return filter;
    }
}
