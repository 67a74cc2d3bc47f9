/*
 * Shows the songs of one actor, whose name comes from the launching intent, as a paged list.
 * onCreate binds the views and builds the helpers and a progress dialog. loadSongs then asks the
 * server for the first page through ApiRequestTask, with loadedCount as the offset, and scrolling
 * to the end of the list calls loadMoreSongs for the next page. Both requests report to
 * onProcessFinish or onError, which parse the JSON reply into Song objects, advance loadedCount,
 * switch the empty-state panels and clear isLoading. Without a network the list is filled from the
 * local database instead.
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
import app.music.core.model.SongParser;
import media.lyrics.data.model.Song;
import app.music.core.task.ApiRequestTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorSongsActivity extends BaseActivity implements ApiRequestTask.Callback {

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
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;

    /**
     * The actor name from the Actor_name intent extra. It is the search key for both the server
     * request and the local database lookup.
     */
    String actorName = "";
    SongAdapter adapter;
    /**
     * The offset of the next page to request. It counts the songs parsed so far, is reset to 0 by
     * refresh and retry, and is sent as text with each request.
     */
    int loadedCount = 0;
    /**
     * The songs the adapter shows. A first page or the local fallback replaces this list, and
     * later pages are appended to it.
     */
    ArrayList<Song> songs;
    MyApplication app;
    View loadingView;
    LayoutInflater inflater;
    /**
     * Guards the scroll listener against overlapping requests. It is set before each server
     * request and cleared when a reply or error arrives. It stays set after a No Record Found
     * reply, so paging stops until the next refresh or retry.
     */
    boolean isLoading = false;
    JSONObject currentJson;
    AppUtils utils;
    ProgressDialog progressDialog;
    Context context;
    JSONArray jsonArray;
    DatabaseHelper localDb;

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_okay)
    public void SetOkay() {

        onBackPressed();

    }

    /**
     * Both retry buttons land here. Like a refresh, the retry asks for the first page again.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {


        loadedCount = 0;
        // loadSongs only ever dismisses the dialog and never shows it. A retry therefore shows it
        // here to get the same spinner as at start-up.
        progressDialog.show();
        loadSongs();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_actor_movies);
        // The content view must be set and bound before initViews, which reads tv_header_name and
        // iv_search. initViews must in turn run before setupRefresh, whose first loadSongs call
        // uses utils, app, progressDialog and the swipe layout.
        ButterKnife.bind(this);

        initViews();
        setupRefresh();

    }

    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        utils = new AppUtils(this);
        localDb = new DatabaseHelper(this);
        // A missing extra leaves actorName null, which the string concatenation below renders as
        // the word null.
        actorName = getIntent().getStringExtra("Actor_name");
        // The suffix is appended with no separator, so any spacing has to come from the string
        // resource.
        tv_header_name.setText(actorName + getResources().getString(R.string.s_song_list));
        iv_search.setVisibility(View.GONE);
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once with no parent and reused as the list footer. Its visibility is toggled to
        // show that a next page is loading.
        loadingView = inflater.inflate(R.layout.listview_loading_layout, null);


        progressDialog = new ProgressDialog(this,R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Shown at start-up, and dismissed by onProcessFinish, onError or the offline and VPN
        // branches of loadSongs.
        progressDialog.show();

    }

    private void setupRefresh() {
        // A pull fetches the first page again, and the reply to that first-page request replaces
        // the list instead of extending it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadedCount = 0;
                loadSongs();
            }
        });

        // The first load runs with loadedCount 0, so it fetches the first page.
        loadSongs();
    }

    private void loadSongs() {
        // Each attempt starts with the list visible and all three empty-state panels hidden. The
        // branches below, or the reply, bring back whichever panel applies.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (utils.isNetworkAvailable()) {
            // With a VPN active no request is made. The spinner and the refresh indicator are
            // stopped so the screen does not stay busy, and the current list stays as it was.
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            } else {
                // The page size and the current offset are sent as strings. onProcessFinish
                // handles replies of type LOAD_FROM_SERVER_METHOD as a first page, so this request
                // replaces the list. After a refresh the offset sent is 0.
                ApiRequestTask task = new ApiRequestTask(Constant.GetAppPackage(context), app.getApiKey(), actorName, Constant.GetSongByActorName(), Integer.toString(Constant.PAGE_SIZE), Integer.toString(loadedCount), Constant.LOAD_FROM_SERVER_METHOD);
                task.callback = this;
                // No next page is asked for while the first one loads.
                isLoading = true;
                task.execute();
            }
        } else {
            // Offline: fall back to the songs stored locally
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            // The local songs decide what is seen. If at least one song is stored, showSongs makes
            // the list visible and hides the no-internet panel; if none are stored, the panel
            // stays on screen.
            songs = localDb.getSongsByActor(actorName);
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            showSongs();
        }

    }

    private void showSongs() {
        // An empty list leaves the views as the caller set them and installs no adapter and no
        // scroll listener.
        if (songs.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            // A new adapter is built on every call, so a first page or a refresh replaces whatever
            // the list showed before.
            adapter = new SongAdapter(songs, this, new SongClickListener() {
                @Override
                public void onSongClick(Song song, int position) {
                }
            });
            listview.setAdapter(adapter);

            // The footer is added only once, because showSongs runs again on every refresh and on
            // every first page.
            if (listview.getFooterViewsCount() <= 0) {
                listview.addFooterView(loadingView);
            }

            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Request the next page once the end of the list is visible
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        // totalItemCount includes the footer. For example, 20 songs plus the
                        // footer make 21 items, so a first visible row of 13 with 8 rows visible
                        // gives 13 + 8 = 21 and reaches the end. onScroll keeps firing while the
                        // end is in view, and this flag limits that to one request at a time.
                        if (!isLoading) {
                            loadMoreSongs();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onProcessFinish(String response, int requestType, ResponseInfo responseInfo) {
        try {
            // Runs for both request types. Each reply first resets the panels, the spinner, the
            // refresh indicator and isLoading, so it starts from a visible list; the branches
            // below then override that.
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            isLoading = false;
            ll_no_record.setVisibility(View.GONE);
            progressDialog.dismiss();
            ll_no_data.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            // Request type 1 loads the first page, 2 appends the next page
            if (requestType == Constant.LOAD_FROM_SERVER_METHOD) {
                // A No Record Found reply to the first page hides the list and shows the no-record
                // panel. isLoading stays true, so no further pages are requested.
                if (response.contains("No Record Found")) {
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    // A reply that is not a JSON array throws here. The catch below then hides the
                    // list and shows the no-data panel.
                    jsonArray = new JSONArray(response);
                    // A fresh list replaces the old one, while loadedCount keeps counting from its
                    // current value. Refresh and retry set it to 0 before their request.
                    songs = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        currentJson = jsonArray.getJSONObject(i);
                        if (currentJson != null) {
                            Song song = SongParser.parseSong(currentJson);
                            songs.add(song);
                            // The offset counts only parsed objects. A first page of 20 songs
                            // leaves loadedCount at 20, so the next page starts from 20.
                            loadedCount++;
                        }
                    }

                    showSongs();
                }

            } else if (requestType == Constant.LOAD_MORE_DATA_METHOD) {
                // There are no more pages. The footer is hidden and isLoading stays true, so
                // further scrolling makes no request until a refresh or retry.
                if (response.contains("No Record Found")) {
                    loadingView.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        currentJson = jsonArray.getJSONObject(i);
                        if (currentJson != null) {
                            Song song = SongParser.parseSong(currentJson);
                            // The song is appended to the list already shown, and loadedCount
                            // advances by one per parsed song. For example, a second page of 20
                            // songs moves it from 20 to 40.
                            songs.add(song);
                            loadedCount++;
                        }
                    }

                    // Keep the scroll position while the adapter is reset
                    int index = listview.getFirstVisiblePosition();
                    // The list can have no child views yet, in which case the offset from the top
                    // of the list is taken as 0.
                    int top;
                    View v = listview.getChildAt(0);
                    top = (v == null) ? 0 : v.getTop();
                    // The position is read before setAdapter because setting an adapter moves the
                    // list back to the top. For example, if row 18 is first with its top 40 pixels
                    // above the list, setSelectionFromTop(18, -40) puts it back in place.
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    listview.setSelectionFromTop(index, top);
                    // Paging resumes only after the new rows are in place.
                    isLoading = false;
                }
            }
        } catch (Exception e) {
            // Any failure while parsing, whether from JSONArray or from SongParser, hides the list
            // and shows the no-data panel. The failure is reported together with the request's
            // ResponseInfo.
            e.printStackTrace();
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            utils.reportError(app.getApiKey(), e.toString(), "OnProcessFinish", responseInfo);
        }

    }

    /**
     * Called from the scroll listener. Unlike loadSongs, it leaves the progress dialog alone and
     * uses the list footer as its loading sign.
     */
    public void loadMoreSongs() {
        try {
            // When no offset has been counted yet, the number of songs stored locally for the
            // actor becomes the offset. For example, 12 stored songs make the request start at 12.
            // If that lookup throws, the offset stays 0.
            if (loadedCount == 0) {
                loadedCount = localDb.getSongsByActor(actorName).size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                // No request is made and isLoading is not set, so the next scroll event at the end
                // of the list checks again.
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                isLoading = true;
                loadingView.setVisibility(View.VISIBLE);
                ApiRequestTask task = new ApiRequestTask(Constant.GetAppPackage(context), app.getApiKey(), actorName, Constant.GetSongByActorName(), Integer.toString(Constant.PAGE_SIZE), Integer.toString(loadedCount), Constant.LOAD_MORE_DATA_METHOD);
                task.callback = this;
                task.execute();
            }

        } else {
            // Offline, the footer is hidden and the flag cleared, so scrolling back to the end
            // tries again.
            isLoading = false;
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message, int requestType, ResponseInfo info) {
        // Failures of either request type end the same way. Paging is unlocked, the spinner and
        // refresh indicator stop, the error is reported, and the list gives way to the no-data
        // panel.
        loadingView.setVisibility(View.GONE);
        isLoading = false;
        progressDialog.dismiss();
        utils.reportError(app.getApiKey(), message, "OnError", info);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

}
