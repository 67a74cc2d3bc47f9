/*
 * Backs a grid with one cell per font asset path. getView reuses or inflates a TextView and gives
 * it the typeface loaded from the path at that position. getItem returns the path string itself,
 * and the item id is simply the position.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;

/**
 * The font grid of the text editor: each cell shows a sample in one font of the given asset paths.
 */
public class FontAdapter extends BaseAdapter {
    private final Activity activity;
    private final String[] fonts;

    public FontAdapter(Activity activity, String[] fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on the root of single_raw_font being a TextView; the sample text comes
        // from that layout, and only the font differs from cell to cell.
        TextView view = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.single_raw_font, parent, false));
        // The typeface is set on every bind, because a recycled cell still carries the font of the
        // position it showed before.
        view.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts[position]));
        return view;
    }
}
