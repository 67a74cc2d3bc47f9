/*
 * Lists the movies of one actor, whose name arrives as an intent extra, and pages through them as
 * the user scrolls. loadMovies starts a first page, which is request type LOAD_FROM_SERVER_METHOD.
 * When there is no network it instead fills the list from DatabaseHelper. loadMore, triggered when
 * the list is scrolled to its end, requests the next page as LOAD_MORE_DATA_METHOD. Both requests
 * build an ActorMoviesTask with this activity as its listener. The callbacks onProcessFinish and
 * onError parse or report the reply and switch between the list and the no-internet, no-data and
 * no-record panels. The fields isLoading, loadedCount, movies and adapter are shared by all of
 * these steps.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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
import app.music.core.model.SongParser;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import lib.app.common.network.ActorMoviesTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorMoviesActivity extends BaseActivity implements ActorMoviesTask.ResponseListener {

    /**
     * Guards paging: true while a page is requested, and also after a "No Record Found" reply,
     * which blocks loadMore until a later reply or error resets it.
     */
    boolean isLoading = false;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listview;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    /**
     * Comes from the "Actor_name" extra; it is used for the header, the local query and each
     * request.
     */
    String actorName = "";

    ArrayList<Movie> movies;
    JSONObject jsonObject;
    JSONArray jsonArray;

    DatabaseHelper dbHelper;
    AppUtils utils;
    Context context;
    MyApplication app;
    /**
     * Counts the movies parsed from replies and is passed to every request after the page size; a
     * first page resets it to 0.
     */
    int loadedCount = 0;
    MovieListAdapter adapter;
    /**
     * A single loading row, added to the list once and shown only while a next page is pending.
     */
    View footerView;
    ProgressDialog progressDialog;
    LayoutInflater layoutInflater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_movies);

        // Binding must come before initViews and setupListeners, because both use the bound views.
        ButterKnife.bind(this);
        initViews();
        setupListeners();
        
    }

    private void initViews() {
        context = this;
        app = (MyApplication) getApplication();
        utils = new AppUtils(context);
        dbHelper = new DatabaseHelper(context);

        // This screen offers no search, so the shared header's search icon is hidden.
        iv_search.setVisibility(View.GONE);
        actorName = getIntent().getStringExtra("Actor_name");
        // The header is the actor name followed directly by the string resource, with no separator
        // added here.
        tv_header_name.setText(actorName + getResources().getString(R.string.s_movie_list));

        //footerView
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        footerView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Shown before the first load; dismissed by onError, onProcessFinish or the offline or VPN
        // branch.
        progressDialog.show();
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadedCount = 0;
                loadMovies();
            }
        });
        
        // The first load starts as soon as the refresh listener is set, while the dialog opened in
        // initViews is still showing.
        loadMovies();
    }

    /**
     * Resets every panel and then takes one of three paths: VPN (message only), online (first-page
     * request), or offline (local movies).
     */
    private void loadMovies() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);

        if (utils.isNetworkAvailable()) {
        	// When a VPN is found, the list and isLoading are left as they were; only the dialog
        	// and the refresh spinner are stopped.
        	if (utils.isVpnConnected())
            {
            	utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            	progressDialog.dismiss();
            	swipeRefreshLayout.setRefreshing(false);
            	return;
            }
            loadedCount = 0;
            // No next page is asked for while the first one loads.
            isLoading = true;
            // Request type 1 marks a first page, for which the reply replaces the whole list.
            ActorMoviesTask task = new ActorMoviesTask(Constant.GetAppPackage(context), app.getBaseUrl(), actorName, String.valueOf(Constant.PAGE_SIZE), String.valueOf(loadedCount), Constant.LOAD_FROM_SERVER_METHOD);
            // The callbacks of this listener are onProcessFinish and onError below.
            task.listener = this;
        } else {
            // offline: fall back to the movies stored locally
            progressDialog.dismiss();
            // The no-internet panel is shown first; if the local store holds any movies,
            // showMovies makes the list visible again and hides the panel.
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            movies = dbHelper.getActorMovies(actorName);
            swipeRefreshLayout.setRefreshing(false);
            showMovies();
        }
    }

    /**
     * Acts only on a non-empty list. Each call builds a new adapter over movies, so the rows shown
     * always match that list. With zero movies, the panels stay as the caller left them.
     */
    private void showMovies() {
        if (movies.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);

            adapter = new MovieListAdapter(movies, this);
            listview.setAdapter(adapter);

            // Keeps the list to a single footer across repeated calls.
            if (listview.getFooterViewsCount() <= 0) {
                listview.addFooterView(footerView);
            }

            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // end of list reached: request the next page
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (!isLoading) {
                            loadMore();
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_okay)
    public void SetOkay() {
        onBackPressed();
    }

    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        progressDialog.show();
        loadMovies();
    }

    @Override
    public void onError(String output, int requestType, ResponseInfo info) {
        progressDialog.dismiss();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        utils.reportError(app.getBaseUrl(), output, "OnError", info);

        // Only a failed first page swaps the list for the no-data panel; a failed next page keeps
        // the rows already shown.
        if (requestType == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }


    // request type 1: first page, request type 2: next page
    @Override
    public void onProcessFinish(String output, int requestType, ResponseInfo info) {
        Movie movie;

        try {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);

            // The loading row is hidden on every reply, whichever request type it answers.
            footerView.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            isLoading = false;
            progressDialog.dismiss();
            ll_no_data.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);

            if (requestType == Constant.LOAD_FROM_SERVER_METHOD) {
                // The reply is compared with the literal text including its quote marks, which is
                // a JSON string rather than an array.
                if (output.equals("\"No Record Found\"")) {
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    // Marks the list as finished so that scrolling to the end asks for nothing
                    // more.
                    isLoading = true;
                } else {
                    jsonArray = new JSONArray(output);
                    // A first page replaces the whole list. Because loadMovies reset loadedCount
                    // to 0, it ends equal to the rows parsed: 10 objects leave it at 10.
                    movies = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        // Only non-null entries are added and counted.
                        if (jsonObject != null) {
                            movie = SongParser.parseMovie(jsonObject);
                            movies.add(movie);
                            loadedCount++;
                        }
                    }

                    showMovies();
                }

            } else if (requestType == Constant.LOAD_MORE_DATA_METHOD) {
                if (output.equals("\"No Record Found\"")) {
                    // No further pages exist, so paging stops.
                    isLoading = true;
                } else {
                    jsonArray = new JSONArray(output);
                    int top = 0;
                    // Saves the first visible row and its pixel top, because setAdapter below
                    // returns the list to the top. Example: row 12 scrolled 40 px up gives index
                    // 12 and top -40, restored after the new rows are added.
                    int index = listview.getFirstVisiblePosition();
                    View view = listview.getChildAt(0);
                    if (view == null) {
                        top = 0;
                    } else {
                        top = view.getTop();
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        if (jsonObject != null) {
                            movie = SongParser.parseMovie(jsonObject);
                            movies.add(movie);
                            loadedCount++;
                        }
                    }
                    // The same adapter is set again; its list, movies, now holds the appended
                    // rows, and the saved position is restored afterwards.
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    listview.setSelectionFromTop(index, top);
                    isLoading = false;
                }
            }

        } catch (Exception e) {
            // Any failure, including a malformed JSON reply, shows the no-data panel for either
            // request type and hides rows already loaded.
            e.printStackTrace();
            utils.reportError(app.getBaseUrl(), e.toString(), "OnProcessFinish", info);
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the page after the rows already counted.
     */
    public void loadMore() {
        try {
            // When no page has been counted, for example after an offline fill, the number of
            // locally stored movies is used instead. If that lookup throws, the count stays at 0.
            if (loadedCount == 0) {
                loadedCount = dbHelper.getActorMovies(actorName).size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (utils.isNetworkAvailable()) {
            // Returns without setting isLoading or showing the footer, so the next scroll to the
            // end tries again.
            if (utils.isVpnConnected()) {
            	utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            isLoading = true;
            footerView.setVisibility(View.VISIBLE);
            // Request type 2 marks a next page, whose rows are appended.
            ActorMoviesTask task = new ActorMoviesTask(Constant.GetAppPackage(context), app.getBaseUrl(), actorName, String.valueOf(Constant.PAGE_SIZE), String.valueOf(loadedCount), Constant.LOAD_MORE_DATA_METHOD);
            task.listener = this;
        } else {
            // Offline, the loading row is hidden and paging stays open for a later scroll.
            isLoading = false;
            footerView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }
}
