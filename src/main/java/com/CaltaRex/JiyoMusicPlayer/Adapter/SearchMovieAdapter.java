/*
 * Feeds a ListView from the caller's list of Movie objects. getCount and getItem read that list by
 * index, and getView fills a reused or new row. The row's click handler carries the movie's id and
 * title to DialoguesActivity, started from the activity given to the constructor, which also
 * inflates the rows.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.Activity.DialoguesActivity;
import com.CaltaRex.JiyoMusicPlayer.R;

import media.lyrics.data.model.Movie;

import java.util.ArrayList;

/**
 * The movies a search found, a row each (the name and the cast); a row opens the movie's dialogues.
 * The rows are the caller's list, so movies the caller appends show after notifyDataSetChanged().
 */
public class SearchMovieAdapter extends BaseAdapter {
    private final ArrayList<Movie> movies;
    /**
     * Used both to inflate rows and to start DialoguesActivity, so it must outlive the list it
     * shows.
     */
    private final Activity activity;

    public SearchMovieAdapter(ArrayList<Movie> movies, Activity activity) {
        this.movies = movies;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Movie getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position stands in as its id, so an id points to a different movie once the
        // list is reordered or shrunk.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the ListView is filled again rather than inflated. Passing parent
        // with attachToRoot false gives a new row the parent's layout params without adding it,
        // since the ListView adds the row itself.
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.single_raw_search_movie, parent, false);
        // Final so the click handler below can capture this movie; every bind sets a fresh
        // handler, so a recycled row opens the movie it now shows.
        final Movie movie = movies.get(position);
        ((TextView) row.findViewById(R.id.tv_movie_name)).setText(movie.title);
        ((TextView) row.findViewById(R.id.tv_actor_name)).setText(movie.actors);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DialoguesActivity.class);
                // The id goes under "DialoguesList" and the title under "Movie_name"; whatever
                // reads these extras has to use the same key strings.
                intent.putExtra("DialoguesList", movie.id);
                intent.putExtra("Movie_name", movie.title);
                activity.startActivity(intent);
            }
        });
        return row;
    }
}
