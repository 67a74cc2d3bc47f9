/*
 * Lists actor names as rows, puts the vec_success drawable at the right end of any name also found
 * in selectedNames, and opens ActorProfileActivity for a tapped name. getView inflates a new row
 * for each position and binds it through ViewHolder. It then attaches a click listener that passes
 * that row's name as the "Actor_name" extra.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.Activity.ActorProfileActivity;
import com.CaltaRex.JiyoMusicPlayer.R;

import java.util.Arrays;

public class ActorNameAdapter extends BaseAdapter {


    Context context;
    LayoutInflater inflater;
    private String[] names;
    private String[] selectedNames;
    public ActorNameAdapter(Context c, LayoutInflater inflater, String[] names, String[] selectedNames) {
        context = c;
        this.inflater = inflater;
        this.names = names;
        this.selectedNames = selectedNames;



    }

    @Override
    public int getCount() {
        // The row count comes only from names; extra entries in selectedNames do not add rows.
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


        View rowView = inflater.inflate(R.layout.single_raw_actor_name, viewGroup, false);


        ViewHolder viewHolder = new ViewHolder(rowView);

        viewHolder.textView.setText(names[position]);


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                    Intent i = new Intent(context, ActorProfileActivity.class);
                    // The name is picked by the position captured when the row was built, and it
                    // is the only value passed to the started activity.
                    i.putExtra("Actor_name", names[position]);
                    context.startActivity(i);


            }
        });

        // Membership is an exact, case-sensitive equals test over the whole selectedNames array on
        // every call, so "Ana" matches only an entry "Ana"; selectedNames must be non-null.
        if (Arrays.asList(selectedNames).contains(names[position])) {
            viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vec_success, 0);
        }


        return rowView;
    }

    static class ViewHolder {


        @BindView(R.id.tv_actor_name)
        TextView textView;




        public ViewHolder(View view) {
            // ButterKnife fills textView from the inflated row view.
            ButterKnife.bind(this, view);

        }


    }


}
