/*
 * Shows the song entries of one movie, named by the Movie_name intent extra, fetched from a server
 * with MovieServiceTask. loadMovies checks connectivity and VPN, then starts the task with this
 * activity as its callback. onProcessFinish parses the JSON array into Movie objects, stores new
 * entries in the local database and binds the list, while onError shows the no-data panel. If
 * parsing fails, entries stored under the same movie name are loaded from the database instead.
 * The list and the no-internet, no-data and no-record panels are switched by visibility.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.MovieListAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import app.music.core.model.SongParser;
import media.backend.client.task.MovieServiceTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DebutMovieActivity extends BaseActivity implements MovieServiceTask.MovieServiceCallback {
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    AppUtils utils;
    Context context;
    MyApplication app;
    JSONArray jsonArray;
    JSONObject jsonObject;
    DatabaseHelper dbHelper;
    /**
     * Null until the first successful response, when onProcessFinish creates it.
     */
    ArrayList<Movie> movieList;
    MovieListAdapter movieAdapter;
    ProgressDialog progressDialog;
    /**
     * Movie name from the intent. It is used as the header, as the server query and as the
     * database fallback key.
     */
    String movieName = "";

    private void initData() {
        app = (MyApplication) getApplication();
        context = DebutMovieActivity.this;
        utils = new AppUtils(context);
        dbHelper = new DatabaseHelper(context);

        iv_search.setVisibility(View.GONE);

        movieName = getIntent().getStringExtra("Movie_name");
        tv_header_name.setText(movieName);

        // The dialog is cancelable, so the user can dismiss it during a request. The callbacks
        // still dismiss it when the task ends.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    private void loadMovies() {
        // Resets to the list view before checking the network, so a retry clears the panels left
        // by an earlier attempt.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (utils.isNetworkAvailable()) {
            // With a VPN active no request is sent. Only a message is shown, and the list stays
            // visible with its current contents.
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                progressDialog.show();
                MovieServiceTask movieServiceTask = new MovieServiceTask(Constant.GetAppPackage(context), MovieServiceTask.getServiceName(), movieName, Integer.toString(Constant.APP_ID), "0", Constant.LOAD_FROM_SERVER_METHOD);
                // The callback must be set before execute so that the result reaches
                // onProcessFinish or onError on this activity.
                movieServiceTask.callback = this;
                movieServiceTask.execute();
            }
        } else {
            progressDialog.dismiss();
            // With no network the no-internet panel replaces the list, and its retry button calls
            // setRefresh.
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    private void bindAdapter() {
        // A new adapter is built on each bind, wrapping the current movieList.
        movieAdapter = new MovieListAdapter(movieList, this);
        listView.setAdapter(movieAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debut_movie);
        ButterKnife.bind(this);
        initData();
        loadMovies();
    }

    /**
     * Both retry buttons restart loading the same way.
     */
    @OnClick({R.id.btn_retry_internet, R.id.btn_retry})
    public void setRefresh() {
        ll_no_internet.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loadMovies();
    }

    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void setBackHome() {
        onBackPressed();
    }

    @Override
    public void onError(String jsonStrResult, int requestType, ResponseInfo responseInfo) {
        // The failure is reported with the service name and response info, then the no-data panel
        // replaces the list.
        utils.reportError(MovieServiceTask.getServiceName(), jsonStrResult,
                "OnError", responseInfo);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProcessFinish(String jsonStrResult, int requestType, ResponseInfo responseInfo) {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        // The server signals an empty result with this JSON string literal, quotes included,
        // rather than with an empty array.
        if (jsonStrResult.equals("\"No Record Found\"")) {
            ll_no_record.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            try {
                // On the first response movieList is still null, so clear throws and the catch
                // creates the list. Later responses just empty it.
                movieList.clear();
            } catch (Exception e) {
                e.printStackTrace();
                movieList = new ArrayList<Movie>();
            }
            try {
                jsonArray = new JSONArray(jsonStrResult);
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Movie movie = SongParser.parseMovie(jsonObject);
                        movieList.add(movie);
                        // Cache the entry locally unless it is already stored
                        if (dbHelper.countSong(movie.id, movie.movieName, movie.title, movie.singer, movie.lyricist, movie.musicDirector, movie.imageUrl, movie.songUrl, movie.duration, movie.releaseDate, movie.category, movie.language, movie.views, movie.likes,
                                movie.downloads, movie.rating, movie.year, movie.status, movie.createdAt, movie.updatedAt) != 1) {
                            // Only a count of exactly 1 skips the insert. A count of 0 inserts the
                            // entry.
                            dbHelper.insertSong(movie.id, movie.movieName, movie.title, movie.singer, movie.lyricist, movie.musicDirector, movie.imageUrl, movie.songUrl, movie.duration, movie.releaseDate, movie.category, movie.language, movie.views,
                                    movie.likes, movie.downloads, movie.rating, movie.year, movie.status, movie.createdAt, movie.updatedAt);
                        }
                    }
                }
                // The adapter is bound only after the whole array parses. If a later item fails,
                // the entries already added are replaced by the fallback below.
                bindAdapter();
            } catch (Exception e) {
                // Any exception from parsing or from the database writes lands here, and it is
                // reported first.
                utils.reportError(MovieServiceTask.getServiceName(), e.toString(),
                        "OnProcessFinish -> case:LOAD_FROM_SERVER_METHOD", responseInfo);
                e.printStackTrace();
                // Fall back to the locally cached entries
                try {
                    // The fallback queries by the intent's movie name, and an empty result shows
                    // the no-data panel.
                    movieList = dbHelper.getSongsByMovie(movieName);
                    if (movieList.size() > 0) {
                        bindAdapter();
                    } else {
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e1) {
                    // If the database read also fails, only the stack trace is printed and the
                    // panels stay as set above, with the list visible.
                    e1.printStackTrace();
                }
            }
        }
    }
}
