/*
 * Searches songs by the text typed in an auto-complete field, loading results page by page from a
 * server through AsyncSongTask and falling back to the local song database. performSearch checks
 * the text, then either asks the server for the first page with offset 0 or, offline, searches the
 * database directly. Replies come back to onProcessFinish or onError with a request type that
 * tells a first page from a later one: a first page refills songList and rebuilds the adapter
 * through showSongList, while later pages are appended in place. The scroll listener set in
 * showSongList starts each next page, and the shared offset and isLoading fields decide what is
 * asked for and when.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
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
import player.music.core.task.AsyncSongTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives AsyncSongTask replies through onProcessFinish and onError; the requestType passed back
 * is the method constant given when the task was built.
 */
public class SongSearchActivity extends BaseActivity implements AsyncSongTask.SongTaskListener {

    // binding views
    @BindView(R.id.llMovieListActivity) LinearLayout linearLayout;
    @BindView(R.id.ac_textview) AutoCompleteTextView ac_textview;
    @BindView(R.id.lv_movie_list) ListView listView;
    @BindView(R.id.ll_empty_diaplay) LinearLayout ll_empty_display;
    @BindView(R.id.swipe_refresh_movie_list) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_back_home) ImageView iv_back_home;

    // object and variable
    MyApplication app;
    InputMethodManager inputMethodManager;
    JSONArray songsJsonArray;
    JSONObject songJsonObject;
    SongAdapter adapter;
    DatabaseHelper songRepository;
    ArrayList<Song> songList;
    ProgressDialog progressDialog;
    AppUtils utils;
    View focusedView;
    private Context context;

    /**
     * Number of songs already in songList, sent to the server as the paging offset; it is 0 for a
     * new search and songList.size() before and after each appended page.
     */
    int offset = 0;
    View loadingFooter;
    LayoutInflater layoutInflater;
    /**
     * Reset to false on every response; set true while a next page is asked for and when the
     * server answers "No Record Found". While true, scrolling to the end fetches nothing.
     */
    boolean isLoading = false; // for song pagination
    /**
     * Trimmed query of the last accepted search, so every later page asks about the same text even
     * if the field has since been edited.
     */
    String searchText = "";
    String TAG = "_song_search_activity__";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        ButterKnife.bind(this);
        context = this;


        initViews();            // init views and object
        setupSearchView();     // set autocompelete view
    }


    // Method initialize view and object
    private void initViews() {

        app = (MyApplication) getApplication();
        // Pull-to-refresh stays off; the layout is only shown or hidden around the list.
        swipeRefreshLayout.setEnabled(false);
        utils = new AppUtils(context);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        songRepository = new DatabaseHelper(context);

        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loadingFooter = layoutInflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        listView.setDivider(null);

        // The footer is added once, before any adapter is set, and so counts as one extra row in
        // totalItemCount in the scroll check.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(loadingFooter);
        }
    }

    // Method initialize autoComplete view
    private void setupSearchView() {
        ac_textview.setHint(getResources().getString(R.string.song_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Gaining focus opens the suggestion drop-down at once, without waiting for typed text.
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    ac_textview.showDropDown();
            }
        });

        ac_textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                performSearch();
            }
        });

        ac_textview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs after the search starts.
                return false;
            }
        });

    }

    // Method to validate the search query and search songs
    private void performSearch() {

        // Only spaces are removed before counting, so "   " has length 0 and shows the empty-name
        // message, while " a " has length 1 and shows the character-limit message; two or more
        // non-space characters pass.
        if (ac_textview.getText().toString().replace(" ", "").length() == 0) {
            utils.showMessage(linearLayout, getResources().getString(R.string.song_name_error));
        } else if (ac_textview.getText().toString().replace(" ", "").length() < 2) {
            utils.showMessage(linearLayout, getResources().getString(R.string.movie_character_limit));
        } else {
            hideKeyboard();
            // trim drops only outer whitespace; inner spaces stay in the query sent to the server
            // or the database.
            searchText = ac_textview.getText().toString().trim();
            if (utils.isNetworkAvailable()) {
                // With a VPN connected no search runs at all, neither remote nor local.
                if (utils.isVpnConnected()){
                    utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    return;
                }
                // A new search always starts again from the first page.
                this.offset = 0;
                fetchSongsFromServer();
            } else {
                // Offline results come straight from the database; if searchSongs returns nothing
                // or throws, the same no-internet message is shown.
                try {
                    songList = songRepository.searchSongs(this.searchText);
                    if (songList.size() > 0) {
                        showSongList();
                    } else {
                        utils.showMessage(linearLayout, getResources().getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                    utils.showMessage(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        }
    }

    // Method to load more songs
    private void loadMoreSongs() {
        // Offline the rows are the stored songs, and there is no next page to ask for.
        if (!utils.isNetworkAvailable()) {
            // Hiding the footer here keeps the loading row from showing while offline.
            loadingFooter.setVisibility(View.GONE);
            return;
        }

        Log.d(TAG, "Offset :" + this.offset);
        AsyncSongTask task = new AsyncSongTask(Constant.GetAppPackage(context), app.getApiKey(), this.searchText, Integer.toString(Constant.PAGE_SIZE), Integer.toString(this.offset), Constant.LOAD_MORE_DATA_METHOD);
        // isLoading is set before the task starts, so scroll events during the request do not
        // start a second page request; onProcessFinish or onError resets it.
        this.isLoading = true;
        task.listener = this;
        task.execute();
    }

    // Method to get songs from server
    private void fetchSongsFromServer() {
        // Only the first page shows the dialog; later pages rely on the footer row.
        progressDialog.show();
        Log.d(TAG, "ServiceCallTask offset: " + this.offset);
        AsyncSongTask task = new AsyncSongTask(Constant.GetAppPackage(context), app.getApiKey(), this.searchText, Integer.toString(Constant.PAGE_SIZE), Integer.toString(this.offset), Constant.LOAD_FROM_SERVER_METHOD);
        task.listener = this;
        task.execute();
    }

    // Method to intialize and display songs
    private void showSongList() {
        ll_empty_display.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // A new adapter wraps the current songList each time; later pages are added to that same
        // list and shown through notifyDataSetChanged. The click callback is empty, so tapping a
        // row does nothing here.
        adapter = new SongAdapter(songList, context, new SongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {

            }
        });

        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer makes totalItemCount one more than the song count: with 20 songs, 21
                // rows, and first visible 15 with 6 visible, 15 + 6 = 21 and the next page is
                // asked for. A list short enough to show every row fires this at once.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoading) {
                    // The next page starts right after the songs already held, e.g. offset 20 when
                    // 20 are loaded.
                    offset = songList.size();
                    loadMoreSongs();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    // Method to hide softkeypad
    private void hideKeyboard() {
        Log.d(TAG, "method call close keyboard");
        // getCurrentFocus is null when no view has focus, and then the keyboard is left as it is.
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            Log.d(TAG, "close keyboard");
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public void onProcessFinish(String result, int requestType, ResponseInfo responseInfo) {
        Log.d(this.TAG, "OnProcessFinish");
        this.isLoading = false;
        this.progressDialog.cancel();
        // The footer is shown again on every response and hidden only by the
        // no-record branches.
        this.loadingFooter.setVisibility(View.VISIBLE);
        switch (requestType) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // The server reports no results as a JSON string literal, quotes included, rather
                // than as an empty array.
                if (result.equals("\"No Record Found\"")) {
                    loadingFooter.setVisibility(View.GONE);
                    ll_empty_display.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    this.utils.showMessage(this.linearLayout, getResources().getString(R.string.no_match_record_found));
                    this.isLoading = true;
                    return;
                }
                try {
                    // If songList was never set, clear throws and the catch puts a new empty list
                    // in its place before parsing.
                    this.songList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.songList = new ArrayList<>();
                }
                try {
                    this.songsJsonArray = new JSONArray(result);
                    for (int i = 0; i < this.songsJsonArray.length(); i++) {
                        this.songJsonObject = this.songsJsonArray.getJSONObject(i);
                        // Only non-null objects are parsed, so a page can add fewer songs than the
                        // array holds.
                        if (this.songJsonObject != null) {
                            this.songList.add(SongParser.parseSong(this.songJsonObject));
                        }
                    }
                    // The first page always rebuilds the adapter and the scroll listener, so the
                    // list shows only the new search's results.
                    showSongList();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.utils.reportError(this.app.getApiKey(), e.toString(), " OnTrueResult -> " + "case: LOAD_FROM_SERVER_METHOD ", responseInfo);
                    // On a parse failure the error is reported and a message shown; the list on
                    // screen is not rebuilt.
                    utils.showMessage(this.linearLayout, getResources().getString(R.string.something_went_wrong));
                    return;
                }
            case Constant.LOAD_MORE_DATA_METHOD:
                if (result.equals("\"No Record Found\"")) {
                    loadingFooter.setVisibility(View.GONE);
                    // With no more records, paging stops until a later response resets isLoading.
                    this.isLoading = true;
                    return;
                }
                try {
                    this.songsJsonArray = new JSONArray(result);
                    int index = 0;
                    int top = 0;
                    // The first visible position and its pixel top are saved, so
                    // setSelectionFromTop can put the list back where it was after new rows
                    // arrive; e.g. index 12 with top -40 returns to row 12, shifted 40 pixels up.
                    index = listView.getFirstVisiblePosition();
                    View view = listView.getChildAt(0);
                    top = (view == null) ? 0 : view.getTop();
                    for (int i = 0; i < this.songsJsonArray.length(); i++) {
                        this.songJsonObject = this.songsJsonArray.getJSONObject(i);
                        if (this.songJsonObject != null) {
                            this.songList.add(SongParser.parseSong(this.songJsonObject));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    listView.setSelectionFromTop(index, top);
                    // The offset follows the actual list size, so skipped null objects do not
                    // leave a gap in later pages.
                    this.offset = this.songList.size();
                    Log.d(this.TAG, "songList.size" + this.songList.size());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.utils.reportError(this.app.getApiKey(), e.toString(), " OnTrueResult -> " + "case: LOAD_MORE_DATA_METHOD ", responseInfo);
                    utils.showMessage(this.linearLayout, getResources().getString(R.string.something_went_wrong));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onError(String response, int requestType, ResponseInfo responseInfo) {
        // Resetting isLoading lets the next scroll to the end try the failed page again.
        this.isLoading = false;
        this.progressDialog.dismiss();
        switch (requestType) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // A failed first page falls back to the database, like the offline path in
                    // performSearch.
                    this.songList = this.songRepository.searchSongs(this.searchText);
                    if (this.songList.size() > 0) {
                        showSongList();
                    } else {
                        utils.showMessage(this.linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    utils.showMessage(this.linearLayout, getResources().getString(R.string.something_went_wrong));
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                this.utils.showMessage(this.linearLayout, getResources().getString(R.string.something_went_wrong));
                break;
        }
        // Every error is reported, including request types the switch does not handle.
        this.utils.reportError(this.app.getApiKey(), response, "OnError", responseInfo);
    }

    @OnClick(R.id.iv_back_home)
    public void setSearchBack() {
        onBackPressed();
    }


    /**
     * Clears only the typed text; the shown results and paging state stay as they are.
     */
    @OnClick(R.id.iv_search_cancel)
    public void setSearchCancel() {
        ac_textview.setText("");
    }

}
