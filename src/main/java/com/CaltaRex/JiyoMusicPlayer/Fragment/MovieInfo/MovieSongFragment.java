/*
 * Shows the songs of one movie in a pull-to-refresh list, drawing first on the local database and
 * then asking the server for a fresh copy. Loading starts only once the page has both a view and
 * has been shown: onCreateView and setMenuVisibility each check the other's condition, then run
 * initApplication, initDependencies and initData in that order, since initData uses the helpers
 * the first two create. fetchSongs sends one SongsRequestTask whose reply replaces this movie's
 * cached songs and rebuilds the adapter; on any failure the list falls back to the database rows
 * or an empty-state panel. Song taps go through requestAction, which may log in before the stored
 * intent starts.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.SongListRvAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.ActivityTracker;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.ConnectionUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import shared.app.core.listener.SongsErrorListener;
import shared.app.core.listener.SongsResponseListener;
import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import media.lyrics.data.model.Song;
import app.music.core.model.SongParser;
import music.player.core.task.SongsRequestTask;
import music.player.core.account.callback.LoginCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieSongFragment extends Fragment {
    /**
     * Non-null once onCreateView has run; setMenuVisibility uses it to tell whether the views are
     * bound yet.
     */
    View rootView;
    @BindView(R.id.rv_song)
    RecyclerView rv_song;
    @BindView(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    MyApplication app;

    Context context;
    /**
     * Scratch values for parsing a reply in onResponse; they keep the last parsed reply between
     * requests.
     */
    JSONObject currentJsonObject;
    JSONArray jsonArray;
    DatabaseHelper dbHelper;
    AppUtils utils;
    ProgressDialog progressDialog;
    /**
     * Must be set through setMovieInfo before the page loads, because initDependencies and every
     * request read its id and title without a null check.
     */
    Movie movieInfo;
    /**
     * String forms of the movie id and title, taken once in initDependencies and written with each
     * song inserted.
     */
    String movieId, movieTitle;
    SongListRvAdapter songAdapter;
    /**
     * Null until the page first loads, which is how setMenuVisibility knows to load it.
     */
    ArrayList<Song> songs;
    /**
     * Intent from the last song tap, held until requestAction lets it start; pendingRequestCode
     * tells startPendingIntent which kind of action is waiting.
     */
    Intent pendingIntent;
    int pendingRequestCode;

    /**
     * Latches true the first time the page is shown and is never reset, so a later onCreateView
     * loads data at once.
     */
    boolean menuVisible = false;

    /**
     * Builds a new adapter over the current songs list on every call, so callers assign songs
     * first. A tap while connected goes through requestAction; offline the song opens straight
     * away.
     */
    private void setupRecyclerView() {
        rv_song.setLayoutManager(new LinearLayoutManager(context));
        songAdapter = new SongListRvAdapter(context, songs, new SongListRvAdapter.OnIntentListener() {
            @Override
            public void onIntent(Intent intent) {
                pendingIntent = intent;

                // 13 is the request code for opening a song
                if (ConnectionUtils.isConnected(context)) requestAction(13);
                else startActivity(pendingIntent);
            }
        });
        rv_song.setAdapter(songAdapter);
    }

    private void initApplication() {
        app = (MyApplication) getActivity().getApplication();
    }

    /**
     * Only code 13 starts the stored intent; any other recorded code leaves it waiting.
     */
    private void startPendingIntent() {
        if (pendingRequestCode == 13) startActivity(pendingIntent);
    }

    /**
     * Shows cached songs at once when any exist, then decides whether to fetch and how visibly.
     */
    private void initData() {
        songs = dbHelper.getSongs(movieInfo.id);

        if (songs.size() > 0) {
            setupRecyclerView();
        }

        // Online, the fetch runs quietly when the cache has rows: zero cached rows gives
        // fetchSongs(true), five gives fetchSongs(false). Offline with an empty cache,
        // fetchSongs(true) still runs so it can show the no-internet panel.
        if (utils.isNetworkAvailable()) {
            // With a VPN up this returns before the refresh listener below is attached, so a pull
            // on this page then has no handler.
            if (utils.isVpnConnected()) return;

            fetchSongs(songs.size() <= 0);
        } else if (songs.size() <= 0) fetchSongs(true);

        // A pull never shows the dialog; offline it only stops the spinner and leaves the list as
        // it was.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (utils.isNetworkAvailable()) {
                    if (utils.isVpnConnected()) {
                        utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                        return;
                    }

                    fetchSongs(false);
                } else swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void onNetworkReady() {

    }

    /**
     * Needs getActivity() non-null and movieInfo set. The dialog is configured here but shown only
     * by fetchSongs.
     */
    private void initDependencies() {
        context = getActivity();
        utils = new AppUtils(context);
        dbHelper = new DatabaseHelper(context);
        movieId = String.valueOf(movieInfo.id);
        movieTitle = movieInfo.title;

        new ActivityTracker(context);

        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    /**
     * Offline it swaps the list for the no-internet panel. Online it hides every empty-state
     * panel, shows the list and sends one request for this movie.
     */
    private void fetchSongs(boolean showDialog) {
        if (!utils.isNetworkAvailable()) {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);

            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            // With a VPN the call does nothing, so a refresh spinner that started the call keeps
            // turning.
            if (utils.isVpnConnected()) return;

            // A running swipe refresh already shows its own spinner, so the dialog is skipped then
            // even when showDialog is true.
            if (showDialog && !swipeRefreshLayout.isRefreshing()) {
                progressDialog.show();
            }

            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);

            new SongsRequestTask(Constant.GetAppPackage(context), app.getApiKey(), Integer.toString(movieInfo.id), new SongsResponseListener() {
                @Override
                public void onResponse(Object response, int method, ResponseInfo responseInfo) {
                    try {
                        progressDialog.cancel();
                        swipeRefreshLayout.setRefreshing(false);

                        // A movie with no songs comes back as this quoted JSON string rather than
                        // an array, so it is checked before parsing.
                        if (response.toString().equals("\"No Record Found\"")) {
                            ll_no_record.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            return;
                        }

                        jsonArray = new JSONArray(response.toString());

                        // Old rows are deleted only when the reply has at least one entry, so an
                        // empty array keeps the cache while the list shown becomes empty.
                        if (jsonArray != null && jsonArray.length() > 0)
                            dbHelper.deleteSongs(movieInfo.id);

                        songs = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            currentJsonObject = jsonArray.getJSONObject(i);

                            if (currentJsonObject != null) {
                                Song song = SongParser.parseSong(currentJsonObject);
                                songs.add(song);
                                // Each parsed song is written back under this movie's id and
                                // title, so the next initData finds it.
                                dbHelper.insertSong(song, movieId, movieTitle, false);
                            }
                        }

                        setupRecyclerView();
                    } catch (Exception ex) {
                        // After a parse or database error, the list is rebuilt from whatever the
                        // table now holds: the rows from before this reply, or part of this reply
                        // if the delete had already run.
                        ex.printStackTrace();
                        utils.reportError(app.getApiKey(), ex.toString(), "ReLoad -> onResponse", responseInfo);

                        songs = dbHelper.getSongs(movieInfo.id);

                        if (songs.size() > 0) {
                            setupRecyclerView();
                        } else {
                            ll_no_data.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }, new SongsErrorListener() {
                // Uses the same fallback as a parse failure: cached rows if any, otherwise the
                // no-data panel.
                @Override
                public void onErrorResponse(String message, int method, ResponseInfo responseInfo) {
                    progressDialog.cancel();
                    swipeRefreshLayout.setRefreshing(false);

                    utils.reportError(app.getApiKey(), message, "ReLoad -> OnErrorResponse", responseInfo);

                    songs = dbHelper.getSongs(movieInfo.id);

                    if (songs.size() > 0) {
                        setupRecyclerView();
                    } else {
                        ll_no_data.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * The code is recorded first, so startPendingIntent can check it whether it is called here or
     * later. Offline, or with no application instance, the intent starts at once. Otherwise it
     * starts when the login completes.
     */
    public void requestAction(int requestCode) {
        pendingRequestCode = requestCode;

        if (!utils.isNetworkAvailable()) startPendingIntent();
        else if (MyApplication.getInstance() != null) {
            MyApplication.getInstance().getLoginManager().login(getActivity(), new LoginCallback() {
                @Override
                public void onComplete() {
                    startPendingIntent();
                }
            });
        } else startPendingIntent();
    }

    /**
     * Bound to both retry buttons; each retry shows the dialog unless a swipe refresh is running.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        fetchSongs(true);
    }

    /**
     * Binds views on every call but loads data only when the page was already shown; otherwise
     * setMenuVisibility loads it later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movie_songs, container, false);
        ButterKnife.bind(this, rootView);

        if (menuVisible) {
            initApplication();
            initDependencies();
            initData();

            if (ConnectionUtils.isConnected(context)) {
                onNetworkReady();
            }
        }

        return rootView;
    }

    /**
     * Call before the view is created or shown, since the init methods dereference movieInfo
     * directly.
     */
    public void setMovieInfo(Movie movieInfo) {
        this.movieInfo = movieInfo;
    }

    /**
     * Loads at most once: songs stays non-null after initData, so later visits don't reload, and a
     * page without a view waits for onCreateView.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        if (visible) {
            menuVisible = true;

            if (rootView != null && songs == null) {
                initApplication();
                initDependencies();

                initData();
            }
        }
    }
}
