/*
 * Base for name lists over any row type. Subclasses supply getNameAt, the NameProvider method that
 * both the rows and IndexLayoutManager read. This class inflates single_raw_person_name rows,
 * binds each name and forwards taps to itemClickListener. The list is held as passed, so the row
 * count follows any changes to it.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.PinHeader.IndexLayoutManager;

import core.app.data.listener.ResultListener;

import java.util.ArrayList;

/**
 * A list of people's names, A to Z: a row shows a name, and tapping it hands the name to
 * itemClickListener. The names also feed the letter index (IndexLayoutManager).
 */
public abstract class NameListAdapter<T> extends RecyclerView.Adapter<NameListAdapter.NameHolder> implements IndexLayoutManager.NameProvider {
    /**
     * Must be set before any row is tapped, since the click handler calls it without a null check.
     */
    public ResultListener itemClickListener;
    protected final ArrayList<T> people;

    protected NameListAdapter(ArrayList<T> people) {
        this.people = people;
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_raw_person_name, parent, false));
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        final String name = getNameAt(position);
        holder.name.setText(name);
        // A fresh listener is set on each bind so that a recycled row reports the name it shows
        // now, captured at bind time rather than looked up at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    public static class NameHolder extends RecyclerView.ViewHolder {
        final TextView name;

        NameHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_person_name);
        }
    }
}
