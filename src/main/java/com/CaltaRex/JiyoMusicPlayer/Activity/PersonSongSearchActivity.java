/*
 * Runs a two-level search. loadNames asks the names endpoint, and onResult parses the reply into
 * NameCountItem entries for a PinnedItemAdapter. A tap on a name stores it in chosen, swaps the
 * names panel for the songs panel and calls loadSongs. Songs come from ApiRequestTask through
 * onProcessFinish or onError, or, with no network, from storedSongs. filterNames both applies the
 * search text and switches back to the names panel, so typing, clearing the search and the back
 * button all return to the names.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.PinnedItemAdapter;
import com.CaltaRex.JiyoMusicPlayer.Adapter.SongAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderListView;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import app.data.common.model.NameCountItem;
import app.music.core.listener.SongClickListener;
import app.music.core.model.SongParser;
import app.music.core.task.ApiRequestTask;
import core.app.data.task.ProfileTask;
import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Song;
import shared.app.core.model.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Song search by person (the subclass says actors or singers): the names with their song counts in
 * an A-Z list with pinned letters, which the search bar filters; choosing a name lists that
 * person's songs in its place (offline, the stored ones), and a song opens its lyrics. Back from
 * the songs returns to the names. Each level has its panels: could not load, offline, nothing found.
 */
public abstract class PersonSongSearchActivity extends BaseActivity implements ProfileTask.Listener, ApiRequestTask.Callback {
    @BindView(R.id.lv_dialogues)
    ListView lv_dialogues;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @BindView(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @BindView(R.id.swipe_refresh_hint)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.pin_listview)
    PinnedHeaderListView pinnedHeaderListView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;

    MyApplication app;
    AppUtils utils;
    DatabaseHelper dbHelper;
    /**
     * Null until the first names reply arrives; filterNames returns early until then.
     */
    PinnedItemAdapter adapter;
    /** The name whose songs are listed, or were last. */
    NameCountItem chosen;

    /**
     * The layout set in onCreate; it must hold every view bound above for ButterKnife's bind to
     * succeed.
     */
    abstract int layout();

    /** The header of the names list. */
    abstract int header();

    /** The endpoint of the names with their song counts. */
    abstract String namesEndpoint();

    /** The endpoint of a person's songs. */
    abstract String songsEndpoint();

    /**
     * The songs kept on the device for a name, used only when offline; an empty list shows the
     * offline panel.
     */
    abstract ArrayList<Song> storedSongs(String name);

    /** Tells whether the search text matches no name; a subclass with a panel for it shows it. */
    void showNoMatch(boolean noMatch) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        utils = new AppUtils(this);
        dbHelper = new DatabaseHelper(this);
        tv_header.setText(header());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNames();
            }
        });
        pinnedHeaderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // chosen is set before loadSongs, which reads both its name and its count.
                chosen = adapter.getItemAt(position);
                // The keyboard is hidden so the songs list is not covered.
                hideKeyboard();
                ll_hint_list.setVisibility(View.GONE);
                ll_dialog_list.setVisibility(View.VISIBLE);
                tv_header.setText(chosen.getName() + getString(R.string.s_song_list));
                loadSongs();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including the clearing done by the back and cancel buttons, goes
                // back to the names panel.
                filterNames();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadNames();
    }

    private void loadNames() {
        // All names-level panels are reset first, so a retry or a refresh starts from a clean
        // state.
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);
        showNoMatch(false);
        if (!utils.isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet_name.setVisibility(View.VISIBLE);
        } else if (utils.isVpnConnected()) {
            // Behind a VPN, only the spinner stops and the message shows; any list already shown
            // stays.
            swipeRefreshLayout.setRefreshing(false);
            utils.showMessage(linearlayout, getString(R.string.vpn_detected));
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            // The name argument is null for this request; the reply comes back in onResult, which
            // turns the spinner off.
            new ProfileTask(Constant.GetAppPackage(this), namesEndpoint(), null, this).execute();
        }
    }

    /** Back to the names, filtered by the search text. */
    private void filterNames() {
        ll_dialog_list.setVisibility(View.GONE);
        ll_hint_list.setVisibility(View.VISIBLE);
        tv_header.setText(header());
        if (adapter == null) {
            return;
        }
        // Trimmed, so spaces alone count as no search and never bring up the no-match panel.
        final String text = et_search.getText().toString().trim();
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                // No match is reported only for a non-empty search with no result. An empty list
                // with empty search text shows no panel.
                showNoMatch(adapter.getCount() == 0 && text.length() > 0);
            }
        });
    }

    @Override
    public void onResult(String response, ResponseInfo responseInfo) {
        swipeRefreshLayout.setRefreshing(false);
        ArrayList<NameCountItem> names = new ArrayList<>();
        try {
            // A no-record reply gives an empty names list instead of an error, so an empty adapter
            // is still installed.
            if (!response.contains("No Record Found")) {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    // getString throws for an entry without a name, which sends the whole reply to
                    // onErrorOccur; a missing songCount just reads 0.
                    names.add(new NameCountItem(entry.getString("name"), entry.optInt("songCount"), 0));
                }
            }
        } catch (JSONException e) {
            onErrorOccur(e.toString(), responseInfo);
            return;
        }
        adapter = new PinnedItemAdapter(this, names, getLayoutInflater(), false);
        pinnedHeaderListView.setAdapter(adapter);
        // Reapplies any text typed while the names were loading, and returns to the names panel.
        filterNames();
    }

    @Override
    public void onErrorOccur(String error, ResponseInfo responseInfo) {
        swipeRefreshLayout.setRefreshing(false);
        // The list is hidden so that only the could-not-load panel, with its retry button, shows.
        swipeRefreshLayout.setVisibility(View.GONE);
        ll_no_data_name.setVisibility(View.VISIBLE);
        utils.reportError(app.getApiKey(), error, "OnErrorOccur", responseInfo);
    }

    private void loadSongs() {
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        // Cleared so the previous person's songs are gone while this one loads, or when the
        // request is not made.
        lv_dialogues.setAdapter(null);
        if (!utils.isNetworkAvailable()) {
            ArrayList<Song> songs = storedSongs(chosen.getName());
            if (songs.isEmpty()) {
                lv_dialogues.setVisibility(View.GONE);
                ll_no_internet.setVisibility(View.VISIBLE);
            } else {
                showSongs(songs);
            }
        } else if (utils.isVpnConnected()) {
            // Behind a VPN, the songs list stays visible but empty, with only the message shown.
            utils.showMessage(linearlayout, getString(R.string.vpn_detected));
        } else {
            // All the person's songs at once: as many as the names list counts.
            ApiRequestTask task = new ApiRequestTask(Constant.GetAppPackage(this), app.getApiKey(), chosen.getName(), songsEndpoint(),
                    String.valueOf(chosen.getCount()), "0", Constant.LOAD_FROM_SERVER_METHOD);
            task.callback = this;
            task.execute();
        }
    }

    private void showSongs(ArrayList<Song> songs) {
        lv_dialogues.setAdapter(new SongAdapter(songs, this, new SongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {
            }
        }));
    }

    @Override
    public void onProcessFinish(String response, int requestType, ResponseInfo responseInfo) {
        // The same substring check as for names, but here it hides the list and shows the
        // no-record panel.
        if (response.contains("No Record Found")) {
            lv_dialogues.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.VISIBLE);
            return;
        }
        try {
            JSONArray array = new JSONArray(response);
            ArrayList<Song> songs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                songs.add(SongParser.parseSong(array.getJSONObject(i)));
            }
            showSongs(songs);
        } catch (JSONException e) {
            // A malformed reply is handled as a failed request: the list is hidden and the
            // could-not-load panel is shown.
            onError(e.toString(), requestType, responseInfo);
        }
    }

    @Override
    public void onError(String error, int requestType, ResponseInfo responseInfo) {
        lv_dialogues.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        utils.reportError(app.getApiKey(), error, "OnError", responseInfo);
    }

    /**
     * Used when a name is chosen and when the search closes, keyed to the search field's window.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // Focus is requested first, so the keyboard opens onto the search field.
        et_search.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        hideKeyboard();
        ll_search.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
        // Clearing the text fires onTextChanged, which runs filterNames and so also returns to the
        // names panel.
        et_search.setText("");
    }

    /** The first tap clears the text; a tap on an empty field leaves the search. */
    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        if (et_search.getText().length() == 0) {
            setIvSearchBack();
        } else {
            et_search.setText("");
        }
    }

    /** From a person's songs back to the names; from the names, out. */
    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        if (ll_dialog_list.getVisibility() == View.VISIBLE) {
            // filterNames is the way back, since it swaps the panels and restores the names
            // header.
            filterNames();
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.btn_retry_name)
    public void SetRetryName() {
        loadNames();
    }

    @OnClick(R.id.btn_retry_internet_name)
    public void SetRetryInternetName() {
        loadNames();
    }

    @OnClick(R.id.btn_retry)
    public void setRetry() {
        // Retries with the same chosen name and count.
        loadSongs();
    }
}
