package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;

import core.app.data.model.Actor;

import java.util.ArrayList;

/**
 * The actors' names, A to Z; a row opens the actor through itemClickListener.
 */
public class ActorListAdapter extends NameListAdapter<Actor> {

    public ActorListAdapter(Context context, ArrayList<Actor> actors) {
        super(actors);
    }

    @Override
    public String getNameAt(int position) {
        return people.get(position).name;
    }
}
