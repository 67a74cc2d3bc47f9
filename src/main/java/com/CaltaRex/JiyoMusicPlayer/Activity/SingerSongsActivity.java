/*
 * Shows a singer's songs in a list that pages through the API as it is scrolled. onCreate binds
 * the views, builds the helpers and the loading footer, then starts the first load. loadSongs and
 * loadMoreSongs each start an ApiRequestTask with this activity as its callback, and the result
 * comes back through onProcessFinish or onError. Three fields are shared by all these paths:
 * songs, loadedCount (the offset sent with each request, raised by one per parsed song) and
 * isLoading (which keeps the scroll listener from starting a second page request while one is
 * pending).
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

import com.CaltaRex.JiyoMusicPlayer.Adapter.SongAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import app.music.core.listener.SongClickListener;
import lib.app.core.database.DatabaseHelper;
import shared.app.core.model.ResponseInfo;
import media.lyrics.data.model.Song;
import app.music.core.model.SongParser;
import app.music.core.task.ApiRequestTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists one singer's songs, fetched page by page from the API and appended when the list is
 * scrolled to its end. Offline, it shows the songs stored locally. Requests of type 1 replace
 * the list; requests of type 2 append to it.
 */
public class SingerSongsActivity extends BaseActivity implements ApiRequestTask.Callback {

    @BindView(R.id.lv_movie_list)
    ListView listview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    SongAdapter adapter;
    Context context;
    DatabaseHelper localDb;
    LayoutInflater layoutInflater;
    MyApplication app;
    AppUtils utils;
    /**
     * Footer row shown while a further page loads. It is inflated once and added to the list at
     * most once.
     */
    View loadingView;

    ProgressDialog progressDialog;
    ArrayList<Song> songs;
    JSONArray songsArray;
    JSONObject lastSongObject;
    /**
     * Besides guarding onScroll, this flag is left true after a "No Record Found" reply. That
     * stops further paging until a refresh or retry request returns.
     */
    boolean isLoading=false;
    String singerName="";
    /**
     * Offset passed as the last paging argument. For example, after two replies of 10 songs each
     * it is 20, so the next request asks for songs starting at 20.
     */
    int loadedCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must run after setContentView so that the layout's views exist when their ids are
        // looked up.
        setContentView(R.layout.activity_actor_movies);
        ButterKnife.bind(this);
        context=this;
        initViews();
        setupRefresh();
    }

    private void initViews() {
        app        = (MyApplication) getApplication();
        utils      = new AppUtils(context);
        localDb    = new DatabaseHelper(context);
        // The singer name comes from the "Singer_name" intent extra. It is the header prefix and
        // also the key for both the API request and the local database query.
        singerName = getIntent().getStringExtra("Singer_name");
        tv_header_name.setText(singerName+getResources().getString(R.string.s_song_list));
        iv_search.setVisibility(View.GONE);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the list view attaches it later through addFooterView.
        loadingView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        // One dialog is created here and reused: loadSongs shows it and both callbacks dismiss it.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at offset 0, and the type 1 response then replaces the
                // list.
                loadedCount = 0;
                loadSongs();
            }
        });
        // The first load runs here, after the refresh listener is set, with loadedCount still at
        // its initial 0.
        loadSongs();
    }

    private void loadSongs() {
        if (this.utils.isNetworkAvailable()) {
            // A VPN connection stops the request entirely: a message is shown and the spinner is
            // stopped, and songs and the list stay as they were.
            if (utils.isVpnConnected()) {
                utils.showMessage(this.linearLayout,getResources().getString(R.string.vpn_detected));
                swipeRefreshLayout.setRefreshing(false);
            } else {
                this.progressDialog.show();
                ApiRequestTask task = new ApiRequestTask(Constant.GetAppPackage(context),this.app.getApiKey(), singerName,
                        Constant.GetSongBySingerName(),Integer.toString(Constant.PAGE_SIZE),Integer.toString(loadedCount),Constant.LOAD_FROM_SERVER_METHOD);
                task.callback = this;
                // No next page is asked for while the first one loads.
                isLoading = true;
                task.execute();
            }
        } else {
            // Offline: fall back to the songs stored locally
            utils.showMessage(this.linearLayout, getResources().getString(R.string.no_internet));
            // The local songs replace songs. showSongList draws only a non-empty list, so if
            // nothing is stored locally the list view is left as it was.
            songs = localDb.getSongsBySingerName(singerName);
            swipeRefreshLayout.setRefreshing(false);
            showSongList();
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBack(){
        onBackPressed();
    }

    /**
     * Requests the next page at offset loadedCount. If nothing has been counted yet, the offset
     * starts after the songs stored locally: for example, 25 stored songs make this request use
     * offset 25. A failed count lookup is printed and leaves the offset at 0.
     */
    public void loadMoreSongs() {
        try {
            if (loadedCount == 0) {
                loadedCount = localDb.getSongsBySingerName(singerName).size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                isLoading=true;
                loadingView.setVisibility(View.VISIBLE);
                ApiRequestTask task = new ApiRequestTask(Constant.GetAppPackage(context),app.getApiKey(), singerName,
                        Constant.GetSongBySingerName(),Integer.toString(Constant.PAGE_SIZE),Integer.toString(loadedCount),Constant.LOAD_MORE_DATA_METHOD);
                task.callback = this;
                task.execute();
            }
        } else {
            // Offline: clears the flag and hides the footer, so the next scroll to the end tries
            // again.
            isLoading=false;
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter on songs, then attaches the footer and the scroll listener. An empty
     * songs list changes nothing. The click listener passed to the adapter has an empty body.
     */
    private void showSongList() {
        if (songs.size() > 0) {
            adapter = new SongAdapter(songs, context, new SongClickListener() {
                @Override
                public void onSongClick(Song song, int position) {
                }
            });
            listview.setAdapter(adapter);
            // The check keeps repeated calls, for example after a refresh, from adding a second
            // footer.
            if (listview.getFooterViewsCount() <= 0) {
                listview.addFooterView(loadingView);
            }

            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // The end check counts the footer too. With 12 songs plus the footer,
                    // totalItemCount is 13, so firstVisibleItem 5 with 8 visible rows triggers a
                    // load once the footer is on screen. onScroll fires often, and the isLoading
                    // check keeps it to one request at a time.
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        if(!isLoading) {
                            loadMoreSongs();
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_retry)
    public void setRetry(){
        // Like a refresh, the retry asks for the first page again.
        loadedCount = 0;
        loadSongs();
    }

    @Override
    public void onError(String response, int requestType, ResponseInfo responseInfo) {
        loadingView.setVisibility(View.GONE);
        isLoading=false;
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        utils.reportError(app.getApiKey(),response,"OnError",responseInfo);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onProcessFinish(String response, int requestType, ResponseInfo responseInfo) {
        try {
            loadingView.setVisibility(View.GONE);
            isLoading=false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            // requestType is the method constant that was passed to the ApiRequestTask, so it
            // chooses whether the reply replaces or appends.
            switch (requestType) {
                case Constant.LOAD_FROM_SERVER_METHOD:
                    // The text is checked before parsing, so a "No Record Found" reply never
                    // reaches the JSON parser.
                    if (response.contains("No Record Found")) {
                        utils.showMessage(linearLayout,getResources().getString(R.string.no_match_record_found));
                        loadingView.setVisibility(View.GONE);
                        isLoading=true;
                    } else {
                        // A reply that is not a JSON array throws here and is handled by the catch
                        // below.
                        songsArray = new JSONArray(response);
                        songs = new ArrayList<>();
                        for (int i = 0; i < songsArray.length(); i++) {
                            JSONObject jsonObject = songsArray.getJSONObject(i);
                            lastSongObject=jsonObject;
                            if(jsonObject!=null) {
                                Song s = SongParser.parseSong(jsonObject);
                                songs.add(s);
                                // Each parsed song advances the offset. A first page of 10 songs
                                // moves loadedCount from 0 to 10.
                                loadedCount++;
                            }
                        }
                        showSongList();
                    }
                    break;
                // Appends to the list from the first page instead of replacing it, so it relies on
                // a type 1 response having run first.
                case Constant.LOAD_MORE_DATA_METHOD:
                    if (response.contains("No Record Found")) {
                        loadingView.setVisibility(View.GONE);
                        isLoading=true;
                    } else {
                        songsArray = new JSONArray(response);
                        for (int i = 0; i < songsArray.length(); i++) {
                            JSONObject jsonObject = songsArray.getJSONObject(i);
                            lastSongObject=jsonObject;
                            if(jsonObject!=null) {
                                Song s = SongParser.parseSong(jsonObject);
                                songs.add(s);
                                loadedCount++;
                            }
                        }
                        // Keep the scroll position after re-setting the adapter
                        int currentPosition = listview.getFirstVisiblePosition();
                        View v = listview.getChildAt(0);
                        // top is negative when the first row is partly scrolled off, e.g. -40 for
                        // a row 40 px above the edge. setAdapter resets the scroll, and
                        // setSelectionFromTop restores both values.
                        int top = (v == null) ? 0 : v.getTop();

                        // Re-sets the same adapter object, which already holds the appended songs.
                        listview.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        listview.setSelectionFromTop(currentPosition, top);
                        isLoading = false;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as a JSON parse failure, hides the list, shows the no-data panel
            // and is reported. The loading flags were already reset at the top of the try.
            e.printStackTrace();
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            utils.reportError(app.getApiKey(),e.toString(),"OnProcessFinish",responseInfo);
        }
    }
}
