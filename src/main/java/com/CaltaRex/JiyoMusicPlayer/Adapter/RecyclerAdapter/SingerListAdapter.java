package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;

import core.app.data.model.Singer;

import java.util.ArrayList;

/**
 * The singers' names, A to Z; a row opens the singer through itemClickListener.
 */
public class SingerListAdapter extends NameListAdapter<Singer> {

    public SingerListAdapter(Context context, ArrayList<Singer> singers) {
        super(singers);
    }

    @Override
    public String getNameAt(int position) {
        return people.get(position).name;
    }
}
