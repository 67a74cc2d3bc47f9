/*
 * Shows a list of TrackItem rows, each with the title, an "artist | album" line and a duration
 * formatted by AppUtils. getView inflates single_raw_dialog for each position and reads all three
 * fields from the track at that index. getCount returns the list size, so tracks must not be null.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import app.data.common.model.TrackItem;

import java.util.ArrayList;

public class TrackListAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<TrackItem> tracks;
    /**
     * Holds the most recently built row; each getView call overwrites it.
     */
    View rowView = null;
    AppUtils formatter;
    public TrackListAdapter(Context context, ArrayList<TrackItem> tracks) {
        this.context = context;
        this.tracks = tracks;
        // A single AppUtils instance, built from the adapter's context, formats every row's
        // duration.
        formatter = new AppUtils(context);
    }


    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = inflater.inflate(R.layout.single_raw_dialog, parent, false);

        TextView titleView = rowView.findViewById(R.id.tv_single_raw);
        TextView artistView = rowView.findViewById(R.id.tv_artist);
        TextView durationView = rowView.findViewById(R.id.tv_duration);

        titleView.setText(tracks.get(position).getTitle());
        // Artist "X" and album "Y" give "X | Y"; by string concatenation, a null artist or album
        // prints as "null".
        artistView.setText(tracks.get(position).getArtist() +" | "+(tracks.get(position).getAlbum()));
        durationView.setText(formatter.formatDuration(tracks.get(position).getDuration()));

        return rowView;
    }
}
