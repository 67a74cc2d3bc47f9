/*
 * Shows actor names in the compact single_raw_actor_name_small row and puts the vec_success
 * drawable at the right end of any name also present in selectedNames. Unlike ActorNameAdapter,
 * its rows get no click listener, so the list is display-only.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.R;

import java.util.Arrays;

public class ActorName_smallAdapter extends BaseAdapter {


    String[] names;
    Activity activity;
    LayoutInflater inflater;
    String[] selectedNames;
    public ActorName_smallAdapter(Activity activity, LayoutInflater inflater, String[] names, String[] selectedNames) {
        this.inflater = inflater;
        this.names = names;
        this.selectedNames = selectedNames;

        this.activity = activity;



    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        // A new row is inflated on every call, so the ViewHolder binding also runs on every
        // getView.
        View rowView = inflater.inflate(R.layout.single_raw_actor_name_small, viewGroup, false);


        ViewHolder viewHolder = new ViewHolder(rowView);

        viewHolder.textView.setText(names[position]);

        // Matching uses String.equals, so case and spacing must agree exactly, and selectedNames
        // must not be null.
        if (Arrays.asList(selectedNames).contains(names[position])) {
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);
        }

        return rowView;
    }

    static class ViewHolder {


        @BindView(R.id.tv_actor_name)
        TextView textView;




        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }


    }


}
