package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.Activity.InfoScrollingActivity;
import com.CaltaRex.JiyoMusicPlayer.Activity.LyricsScrollingActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import media.lyrics.data.model.Movie;
import media.lyrics.data.model.Song;

import java.util.ArrayList;

/**
 * A ListView of movie rows: the title, then the actors (or, for a song row, the movie it is from)
 * and the year. A tap opens the movie page with the row under "MovieList", or a song row's lyrics
 * under "SongList" and "Position", as the song lists do. getSearchFilter() narrows the rows to
 * those whose title, movie or actors hold the text.
 */
public class MovieListAdapter extends BaseAdapter {
    private final ArrayList<Movie> movies;
    private final Activity activity;
    private final AppUtils utils;
    private ArrayList<Movie> shown;

    public MovieListAdapter(ArrayList<Movie> movies, Activity activity) {
        this.movies = movies;
        this.activity = activity;
        utils = new AppUtils(activity);
        initialize();
    }

    /** Shows every movie again, as before any search. */
    public void initialize() {
        shown = movies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Movie getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return shown.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.single_raw_movie_item, parent, false);
        final Movie movie = shown.get(position);
        ((TextView) row.findViewById(R.id.tv_single_raw)).setText(movie.title);
        // A song row read as a Movie has its movie's name apart from its own title.
        final boolean songRow = movie.movieName != null && movie.movieName.length() > 0 && !movie.movieName.equals(movie.title);
        ((TextView) row.findViewById(R.id.tv_artist_year)).setText(songRow ? movie.movieName : movie.actors);
        ((TextView) row.findViewById(R.id.tv_date)).setText(utils.formatYear(movie.year));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songRow) {
                    activity.startActivity(new Intent(activity, LyricsScrollingActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("Position", position).putExtra("SongList", song(movie)));
                    return;
                }
                Intent intent = new Intent(activity, InfoScrollingActivity.class);
                intent.putExtra("MovieList", movie);
                activity.startActivity(intent);
            }
        });
        return row;
    }

    public Filter getSearchFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().toLowerCase().trim();
                ArrayList<Movie> matches = new ArrayList<>();
                for (Movie movie : movies) {
                    if (text.isEmpty() || holds(movie.title, text) || holds(movie.movieName, text) || holds(movie.actors, text)) {
                        matches.add(movie);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (ArrayList<Movie>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /** The song that a song row was read from, as the lyrics screen takes it. */
    private static Song song(Movie row) {
        Song song = new Song();
        song.id = row.id;
        song.title = row.title;
        song.album = row.movieName;
        song.artist = row.singer;
        song.actors = row.actors;
        song.lyricist = row.lyricist;
        song.musicDirector = row.musicDirector;
        song.lyrics = row.lyrics;
        song.duration = row.duration;
        song.url = row.songUrl;
        song.thumbnail = row.imageUrl;
        song.category = row.category;
        song.language = row.language;
        song.views = row.views;
        song.likes = row.likes;
        song.uploadDate = row.releaseDate;
        return song;
    }

    private static boolean holds(String field, String text) {
        return field != null && field.toLowerCase().contains(text);
    }
}
