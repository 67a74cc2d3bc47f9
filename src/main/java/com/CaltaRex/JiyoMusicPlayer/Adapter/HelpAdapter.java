/*
 * Adapts a list of help strings to a ListView. The count and items come straight from the list and
 * the id is the position. getView fills the tv_help text of a recycled or newly inflated
 * single_raw_help row.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;

import java.util.ArrayList;

/**
 * The help screen's list: one row of text per help item, in the order given.
 */
public class HelpAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<String> helpItems;

    public HelpAdapter(Context context, ArrayList<String> helpItems) {
        // The inflater is looked up once from the context and kept for all rows.
        this.inflater = LayoutInflater.from(context);
        this.helpItems = helpItems;
    }

    @Override
    public int getCount() {
        return helpItems.size();
    }

    @Override
    public String getItem(int position) {
        return helpItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is replaced below, which works
        // because every row is inflated from the same layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.single_raw_help, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_help)).setText(helpItems.get(position));
        return convertView;
    }
}
