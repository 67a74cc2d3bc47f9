/*
 * Shows Song objects as numbered rows of title and artist with no header, footer or filtering, so
 * each adapter position is the list index. A tap builds an intent for LyricsScrollingActivity
 * carrying the song and its index. Depending on the index and on whether an OnIntentListener is
 * set, the adapter either hands that intent to the listener or starts the activity itself.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.Activity.LyricsScrollingActivity;
import com.CaltaRex.JiyoMusicPlayer.R;

import media.lyrics.data.model.Song;

import java.util.ArrayList;

public class SongListRvAdapter extends RecyclerView.Adapter<SongListRvAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<Song> items;
    private String lineNumber;
    OnIntentListener listener;

    public SongListRvAdapter(Context context, ArrayList<Song> items, OnIntentListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // No header offset here: position 0 is the first song and shows 1.
        lineNumber = String.valueOf(position + 1);
        final Song song = items.get(position);
        holder.tv_number.setText(lineNumber);
        holder.tv_single_raw.setText(song.title);
        holder.tv_artist.setText(song.artist);
        // The listener is set again on every bind, so the captured position always matches the row
        // being shown.
        holder.ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lyricsIntent = new Intent(context, LyricsScrollingActivity.class);
                // SINGLE_TOP reuses LyricsScrollingActivity when it is already on top, and the
                // intent then reaches it through onNewIntent.
                lyricsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                lyricsIntent.putExtra("Position", position);
                Bundle bundle = new Bundle();
                // The song is read from items when the row is tapped, under the key SongList.
                bundle.putParcelable("SongList", items.get(position));
                lyricsIntent.putExtras(bundle);
                // Odd positions go through the listener when one is set
                if (position % 2 != 0 && listener != null) {
                    listener.onIntent(lyricsIntent);
                } else {
                    context.startActivity(lyricsIntent);
                }

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, so RecyclerView adds the row
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_song_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lets the owner start or change the intent for rows the adapter does not start itself.
     */
    public interface OnIntentListener {
        void onIntent(Intent intent);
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
}
