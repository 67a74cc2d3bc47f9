/*
 * Shows one movie's details: text fields, an IMDb rating with votes, and actor names paired with
 * actor images from the local database. setMovie must provide a filled Movie before the view is
 * created. onCreateView calls initFields and then showMovieDetails at once, with no request. Swipe
 * refresh calls fetchMovieDetails, which requests the same movie by id and parses the reply into
 * the movie field with SongParser.parseMovie. It then redraws through showMovieDetails. On
 * failure, a no-record, no-data or no-internet panel replaces the content.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.Adapter.ActorNameAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.ExpandableHeightListView;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.ScaleRateBar.BaseRatingBar;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import shared.app.core.listener.SongsErrorListener;
import shared.app.core.listener.SongsResponseListener;
import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import app.music.core.model.SongParser;
import shared.app.core.request.MovieDetailsRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieInfoFragment extends Fragment {

    /**
     * Bound fields are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_overview)
    TextView tv_overview;
    @BindView(R.id.tv_runtime)
    TextView tv_runtime;
    @BindView(R.id.tv_director)
    TextView tv_director;
    @BindView(R.id.tv_no_actors)
    TextView tv_no_actors;
    @BindView(R.id.tv_awards)
    TextView tv_awards;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_writer)
    TextView tv_writer;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.tv_metascore)
    TextView tv_metascore;
    @BindView(R.id.tv_release_date)
    TextView tv_release_date;
    @BindView(R.id.tv_no_rating)
    TextView tv_no_rating;
    @BindView(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;
    @BindView(R.id.base_rating_bar)
    BaseRatingBar base_rating_bar;
    @BindView(R.id.tv_imdb_votes)
    TextView tv_imdb_votes;
    @BindView(R.id.ll_rating)
    LinearLayout ll_rating;
    @BindView(R.id.lv_actors)
    ExpandableHeightListView lv_actors;
    @BindView(R.id.swipe_refresh_movie_info)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.dummy_swipe_view)
    View dummy_swipe_view;
    ProgressDialog progressDialog;
    Context context;
    MyApplication application;
    AppUtils helper;
    DatabaseHelper dbHelper;
    Movie movie;
    JSONArray movieArray;
    JSONObject movieObject;
    View rootView;
    /**
     * Filled from movie.actors by showMovieDetails and handed to the actor adapter.
     */
    String[] actorNames;


    public MovieInfoFragment() {
        // Required empty public constructor
    }

    /**
     * movie must be non-null with non-null writer, imdbRating, imdbVotes and actors, because these
     * are dereferenced without checks.
     */
    private void showMovieDetails() {

        tv_overview.setText(movie.plot);
        tv_runtime.setText(movie.runtime);
        tv_director.setText(movie.director);
        tv_language.setText(movie.language);
        tv_country.setText(movie.country);
        tv_awards.setText(movie.awards);
        // Writers arrive as one comma-separated string; each ", " becomes a line break, so "A, B"
        // shows on two lines.
        tv_writer.setText(movie.writer.replace(", ", "\n"));
        tv_genre.setText(movie.genre);
        tv_metascore.setText(movie.metascore);
        tv_release_date.setText(helper.formatDate(movie.releaseDate));


        // Any rating containing "N/A" hides the rating row and shows the no-rating label.
        if (movie.imdbRating.contains("N/A")) {
            tv_no_rating.setVisibility(View.VISIBLE);
            ll_rating.setVisibility(View.GONE);
        } else {
            tv_no_rating.setVisibility(View.GONE);
            ll_rating.setVisibility(View.VISIBLE);

            tv_imdb_rating.setText(movie.imdbRating + "/10");

            // With "N/A" votes the text is left as it was; otherwise "12,345" shows as "(12,345
            // votes)".
            if (!movie.imdbVotes.contains("N/A")) {
                tv_imdb_votes.setText("(" + movie.imdbVotes + " votes)");
            }
        }

        // Splitting happens before the N/A check: "A, B, C" gives three names, while "N/A" gives
        // one element that is never shown.
        actorNames = movie.actors.split(", ");

        if (!movie.actors.equals("N/A")) {
            tv_no_actors.setVisibility(View.GONE);
            lv_actors.setDivider(null);
            // The list drops its divider and is expanded to full height, and the adapter gets
            // every actor image from the database alongside the names.
            lv_actors.setAdapter(new ActorNameAdapter(context, (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), actorNames, dbHelper.getActorImages()));
            lv_actors.setExpanded(true);
        } else {
            tv_no_actors.setVisibility(View.VISIBLE);
        }

        // The 0–10 rating is halved for the bar, so "7.4" sets 3.7. A non-numeric value such as
        // "N/A" throws, is only logged and leaves the bar unchanged.
        try {
            float rating = Float.parseFloat(movie.imdbRating);
            base_rating_bar.setRating(rating / 2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // Registered on every display, replacing the previous listener; a refresh always goes to
        // the server.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMovieDetails();
            }
        });
    }


    /**
     * Must run before showMovieDetails, which uses helper and dbHelper.
     */
    private void initFields() {
        // Dereferences getActivity(), so the fragment must be attached; the progress dialog can be
        // dismissed by the user.
        application = (MyApplication) getActivity().getApplication();
        context = getActivity();
        helper = new AppUtils(context);
        dbHelper = new DatabaseHelper(context);

        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    private void fetchMovieDetails() {

        if (helper.isNetworkAvailable()) {
            if (helper.isVpnConnected()) {
                helper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                // Besides showing the message, this branch stops the refresh spinner, since no
                // request follows.
                swipeRefreshLayout.setRefreshing(false);
            } else {
                // When a swipe started the fetch, the layout already shows a spinner, so the modal
                // dialog is skipped.
                if (!swipeRefreshLayout.isRefreshing()) {
                    progressDialog.show();
                }
                // Error panels are hidden and content shown before the request, so a repeat fetch
                // after an error starts from a clear screen.
                ll_no_internet.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                new MovieDetailsRequest(Constant.GetAppPackage(context), application.getApiKey(), String.valueOf(movie.id),
                        new SongsResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestType, ResponseInfo responseInfo) {
                                // Both indicators stop before the reply is inspected, so every
                                // branch below leaves them off.
                                swipeRefreshLayout.setRefreshing(false);
                                progressDialog.cancel();

                                if (response.toString().contains("No Record Found")) {
                                    ll_no_record.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    try {
                                        movieArray = new JSONArray(response.toString());

                                        // Each object is parsed into movie in turn, so with
                                        // several objects the last one wins. An empty array keeps
                                        // the current movie and just redraws it.
                                        for (int i = 0; i < movieArray.length(); i++) {
                                            movieObject = movieArray.getJSONObject(i);

                                            if (movieObject != null) {
                                                movie = SongParser.parseMovie(movieObject);
                                            }
                                        }

                                        showMovieDetails();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        helper.reportError(application.getApiKey(), e.toString(),
                                                "MovieServiceCall -> onResponse", responseInfo);
                                        ll_no_data.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        },
                        new SongsErrorListener() {
                            @Override
                            public void onErrorResponse(String error, int requestType, ResponseInfo responseInfo) {
                                swipeRefreshLayout.setRefreshing(false);
                                progressDialog.cancel();
                                helper.reportError(application.getApiKey(), error,
                                        "onResponse -> OnErrorResponse", responseInfo);
                                // A request error shows the no-data panel here.
                                ll_no_data.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setVisibility(View.GONE);
                            }
                        });
            }
        } else {
            // Offline: no request is sent; the spinner stops and the no-internet panel replaces
            // the content.
            swipeRefreshLayout.setRefreshing(false);
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A new view is inflated on every call and filled from movie straight away, with no
        // network request.
        rootView = inflater.inflate(R.layout.fragment_movie_info, container, false);
        ButterKnife.bind(this, rootView);

        initFields();
        showMovieDetails();

        return rootView;
    }


    /**
     * Must be called before the view is created; showMovieDetails uses the object exactly as
     * given.
     */
    public void setMovie(Movie movie) {
        this.movie = movie;
    }
}
