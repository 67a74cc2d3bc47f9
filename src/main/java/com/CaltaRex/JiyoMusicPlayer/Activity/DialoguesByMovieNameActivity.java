/*
 * Provides a movie search screen. An autocomplete field offers past searches from the local
 * database, and a valid query loads results either from the server through MovieServiceTask or,
 * when offline, from the database cache. Server replies come back through onTaskFinished or
 * onTaskError, and requestType tells them apart: a first page replaces the list, while a next page
 * is appended without moving the scroll position. The scroll listener, the callbacks and
 * loadMoreMovies share offset, isLoading, movies and searchQuery. isLoading is what stops a second
 * page request while one is already running.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.SearchMovieAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import shared.app.common.model.SearchHistoryItem;
import app.music.core.model.SongParser;
import shared.app.common.task.MovieServiceTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesByMovieNameActivity extends BaseActivity implements MovieServiceTask.MovieServiceCallback {

    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;

    @BindView(R.id.lv_movie_list)
    ListView listView;

    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.llMovieListActivity)
    LinearLayout linearLayout;

    @BindView(R.id.ll_empty_diaplay)
    LinearLayout ll_empty_display;

    @BindView(R.id.ac_textview)
    AutoCompleteTextView ac_textview;

    MyApplication app;
    Context context;
    AppUtils utils;
    /**
     * Set to true while a next-page request is running, or once the server has reported no more
     * records; while it is true, the scroll listener requests nothing.
     */
    boolean isLoading = false;
    /**
     * A footer row at the bottom of the list. It is hidden when offline, or when the server has no
     * more records for the current query.
     */
    View loadingView;
    /**
     * The number of movies already in the list, sent as the paging offset. It is reset to 0 for a
     * new search and set to movies.size() before and after each appended page.
     */
    int offset = 0;
    LayoutInflater layoutInflater;
    SearchMovieAdapter movieAdapter;
    ArrayList<Movie> movies;
    ProgressDialog progressDialog;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * The last submitted query, spaces kept. Later page requests and cache lookups reuse it, so
     * editing the field does not change them until the next search.
     */
    String searchQuery = "";
    DatabaseHelper database;
    InputMethodManager inputMethodManager;
    View currentFocus;
    String logTag = "_dialoguesByMovie_";
    ArrayList<String> suggestions;
    ArrayList<SearchHistoryItem> searchHistory;

    @OnClick(R.id.iv_search_cancel)
    public void setSearchCancel() {
        // Clearing the text and reloading suggestions makes the dropdown show the newest history.
        ac_textview.setText("");
        loadSuggestions();
    }

    @OnClick(R.id.iv_back_home)
    public void setSearchBack() {
        onBackPressed();
    }

    private void searchMovies() {
        // Spaces are removed only for the length checks. For example, "a b" becomes "ab" (length
        // 2) and passes, while "a " becomes "a" (length 1) and gets the character-limit message.
        String query = ac_textview.getText().toString().replace(" ", "");
        if (query.length() == 0) {
            utils.showMessage(linearLayout, getResources().getString(R.string.movie_name_error));
        } else if (query.length() < 2) {
            utils.showMessage(linearLayout, getResources().getString(R.string.movie_character_limit));
        } else {
            hideKeyboard();
            // The stored query is the raw text with spaces, not the stripped string used for the
            // checks.
            searchQuery = ac_textview.getText().toString();

            if (utils.isNetworkAvailable()) {
                // With a VPN connected, no request is sent and no cache is read; the user only
                // sees a message.
                if (utils.isVpnConnected()) {
                    utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                } else {
                    // A new search starts paging at 0; the list itself is replaced in
                    // onTaskFinished.
                    offset = 0;
                    fetchMovies();
                }
            } else {
                try {
                    // Offline, the search is answered from the movies cached by earlier server
                    // results. An empty result and a database exception both lead to the
                    // no-internet message.
                    movies = database.getMoviesByName(searchQuery);
                    if (movies.size() > 0) {
                        showMovieList();
                    } else {
                        utils.showMessage(linearLayout, getResources().getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                    utils.showMessage(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press clears a non-empty query and restores suggestions; only a back
        // press on an empty field leaves the screen.
        if (ac_textview.getText().length() > 0) {
            ac_textview.setText("");
            loadSuggestions();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);
        ButterKnife.bind(this);
        initViews();
        setupSearchView();
    }

    private void initViews() {
        app = (MyApplication) getApplication();
        context = DialoguesByMovieNameActivity.this;
        // The SwipeRefreshLayout is disabled, so pull-to-refresh never fires; it serves only as
        // the container that gets shown or hidden.
        swipeRefreshLayout.setEnabled(false);
        utils = new AppUtils(DialoguesByMovieNameActivity.this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        database = new DatabaseHelper(context);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = layoutInflater.inflate(R.layout.listview_loading_layout, null);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        listView.setDivider(null);
        // The count check makes sure the loading footer is added only once, even if this runs
        // again.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(loadingView);
        }
    }

    private void loadSuggestions() {
        suggestions = new ArrayList<String>();

        try {
            // getSearchHistory is called twice, once for the size check and once for the data, so
            // each suggestion load reads the database twice.
            if (database.getSearchHistory().size() > 0) {
                searchHistory = database.getSearchHistory();
                for (int i = 0; i < searchHistory.size(); i++)
                    suggestions.add(0, searchHistory.get(i).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no history, no adapter is set and any earlier adapter stays on the field. A
        // threshold of 1 shows matches after the first typed character.
        if (suggestions.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(DialoguesByMovieNameActivity.this, R.layout.single_raw_suggestion, suggestions);
            ac_textview.setAdapter(adapter);
            ac_textview.setThreshold(1);
        }
    }

    private void setupSearchView() {
        loadSuggestions();
        ac_textview.setHint(getResources().getString(R.string.movie_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    try {
                        // Gaining focus opens the suggestion list at once, before anything is
                        // typed.
                        ac_textview.showDropDown();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        ac_textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AutoCompleteTextView has already put the chosen suggestion into the field, so
                // searchMovies reads it from there.
                searchMovies();
            }
        });

        ac_textview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMovies();
                }
                // Returning false lets the default editor action handling run after the search.
                return false;
            }
        });
    }

    private void loadMoreMovies() {
        AppUtils.log(logTag, "Offset :" + offset);
        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                // isLoading is set before the task starts and reset in both callbacks, so only one
                // next-page request is active at a time.
                isLoading = true;
                // 2: load the next page
                MovieServiceTask serviceTask = new MovieServiceTask(Constant.GetAppPackage(context), app.getApiKey(), searchQuery,
                        Integer.toString(Constant.PAGE_SIZE), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
                serviceTask.callback = this;
                serviceTask.execute();
            }
        } else {
            // Offline, the footer is hidden but isLoading stays false, so the next scroll to the
            // bottom tries again.
            loadingView.setVisibility(View.GONE);
        }
    }

    private void fetchMovies() {
        // The progress dialog covers only first-page loads; both callbacks close it.
        progressDialog.show();
        AppUtils.log(logTag, "ServiceCallTask offset: " + offset);
        // 1: load the first page from the server
        MovieServiceTask serviceTask = new MovieServiceTask(Constant.GetAppPackage(context), app.getApiKey(), searchQuery,
                Integer.toString(Constant.PAGE_SIZE), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
        serviceTask.callback = this;
        serviceTask.execute();
    }

    private void showMovieList() {
        ll_empty_display.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // A new adapter is built over the current movies list. Later pages add to that list and
        // call notifyDataSetChanged on this adapter.
        movieAdapter = new SearchMovieAdapter(movies, DialoguesByMovieNameActivity.this);
        listView.setAdapter(movieAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer counts in totalItemCount. For example, 20 movies plus the footer make
                // 21 rows, and with first row 15 and 6 rows visible, 15 + 6 = 21, so the next page
                // is requested from offset 20.
                if ((((firstVisibleItem + visibleItemCount) == totalItemCount))
                        && (!isLoading)) {
                    offset = movies.size();
                    loadMoreMovies();
                }
            }
        });
    }

    private void hideKeyboard() {
        AppUtils.log(logTag, "method call close keyboard");
        currentFocus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so the keyboard is left alone.
        if (currentFocus != null) {
            AppUtils.log(logTag, "close keyboard");
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * A failed first page falls back to cached movies, and a failed next
     * page only shows a message. isLoading is reset so scrolling can retry.
     */
    @Override
    public void onTaskError(String message, int requestType, ResponseInfo responseInfo) {
        isLoading = false;
        progressDialog.dismiss();
        // The failure is reported before the switch, so both request types report it.
        utils.reportError(app.getApiKey(), message, "OnError", responseInfo);
        switch (requestType) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // This fallback uses the same cache lookup as the offline path in
                    // searchMovies.
                    movies = database.getMoviesByName(searchQuery);
                    if (movies.size() > 0) {
                        showMovieList();
                    } else {
                        utils.showMessage(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    utils.showMessage(linearLayout, getResources().getString(R.string.something_went_wrong));
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                utils.showMessage(linearLayout, getResources().getString(R.string.something_went_wrong));
                break;
        }
    }

    @Override
    public void onTaskFinished(String result, int requestType, ResponseInfo responseInfo) {
        AppUtils.log(logTag, "OnProcessFinish");
        isLoading = false;
        progressDialog.cancel();
        // The footer is shown again on every reply; the branches below hide it when there is
        // nothing more to load.
        loadingView.setVisibility(View.VISIBLE);

        switch (requestType) {
            case Constant.LOAD_FROM_SERVER_METHOD: {
                // The server marks an empty result with this quoted JSON string instead of an
                // array, so the comparison includes the quote characters.
                if (!result.equals("\"No Record Found\"")) {
                    try {
                        // On the first search movies is still null, so clear() throws and the
                        // catch creates the list.
                        movies.clear();
                    } catch (Exception e) {
                        movies = new ArrayList<Movie>();
                    }

                    try {
                        jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = SongParser.parseMovie(jsonObject);
                                movies.add(movie);
                                // A movie is inserted only when the database counts no row
                                // matching all of these fields, and its "Movie" type entry is
                                // added once per id. This cache is what the offline search and the
                                // error fallbacks read.
                                if (database.getMovieCount(movie.id, movie.movieName, movie.title, movie.actors, movie.imageUrl, movie.songUrl, movie.category, movie.language, movie.duration,
                                        movie.fileSize, movie.likes, movie.views, movie.downloads, movie.shares, movie.tags, movie.plot, movie.createdAt, movie.updatedAt,
                                        movie.status, movie.sortOrder) == 0) {
                                    database.insertMovie(movie.id, movie.movieName, movie.title, movie.actors, movie.imageUrl, movie.songUrl, movie.category, movie.language, movie.duration,
                                            movie.fileSize, movie.likes, movie.views, movie.downloads, movie.shares, movie.tags, movie.plot, movie.createdAt, movie.updatedAt,
                                            movie.status, movie.sortOrder);
                                }
                                if (!database.containsTypeEntry(movie.id, "Movie")) {
                                    database.insertTypeEntry(movie.id, "Movie");
                                }
                            }
                        }
                        showMovieList();
                    } catch (Exception e) {
                        utils.reportError(app.getApiKey(), e.toString(), "OnProcessFinish -> case:LOAD_FROM_SERVER_METHOD", responseInfo);
                        e.printStackTrace();
                        try {
                            movies = database.getMoviesByName(searchQuery);
                            if (movies.size() > 0) {
                                showMovieList();
                            } else {
                                utils.showMessage(linearLayout, getResources().getString(R.string.something_went_wrong));
                            }
                        } catch (Exception e2) {
                            utils.showMessage(linearLayout, getResources().getString(R.string.something_went_wrong));
                        }
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                    utils.showMessage(linearLayout, getResources().getString(R.string.no_match_record_found));
                    // isLoading stays true, so scrolling sends no page request until a new search
                    // gets a reply that resets it.
                    isLoading = true;
                }
                break;
            }
            case Constant.LOAD_MORE_DATA_METHOD: {
                if (!result.equals("\"No Record Found\"")) {
                    try {
                        jsonArray = new JSONArray(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        utils.reportError(app.getApiKey(), e.toString(), "OnProcessFinish -> case:LOAD_MORE_DATA_METHOD", responseInfo);
                        // If the page does not parse, an empty array is used, so nothing is added
                        // but the list is still refreshed and offset recomputed.
                        jsonArray = new JSONArray();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each item has its own try, so one bad entry is reported and skipped
                        // while the rest of the page is still added.
                        try {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Movie movie = SongParser.parseMovie(jsonObject);
                                movies.add(movie);
                                if (database.getMovieCount(movie.id, movie.movieName, movie.title, movie.actors, movie.imageUrl, movie.songUrl, movie.category, movie.language, movie.duration,
                                        movie.fileSize, movie.likes, movie.views, movie.downloads, movie.shares, movie.tags, movie.plot, movie.createdAt, movie.updatedAt,
                                        movie.status, movie.sortOrder) == 0) {
                                    database.insertMovie(movie.id, movie.movieName, movie.title, movie.actors, movie.imageUrl, movie.songUrl, movie.category, movie.language, movie.duration,
                                            movie.fileSize, movie.likes, movie.views, movie.downloads, movie.shares, movie.tags, movie.plot, movie.createdAt, movie.updatedAt,
                                            movie.status, movie.sortOrder);
                                }
                                if (!database.containsTypeEntry(movie.id, "Movie")) {
                                    database.insertTypeEntry(movie.id, "Movie");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            utils.reportError(app.getApiKey(), e.toString(), "OnProcessFinish -> case:LOAD_MORE_DATA_METHOD", responseInfo);
                        }
                    }

                    // The adapter position and pixel top of the first visible row are saved and
                    // restored around notifyDataSetChanged, so the view stays where the user was
                    // when rows are added below.
                    int index = listView.getFirstVisiblePosition();
                    View view = listView.getChildAt(0);

                    int top = view == null ? 0 : view.getTop();
                    movieAdapter.notifyDataSetChanged();

                    listView.setSelectionFromTop(index, top);
                    offset = movies.size();
                    AppUtils.log(logTag, "movieList.size" + movies.size());
                } else {
                    // No more pages for this query: the footer is hidden and isLoading stays true
                    // to stop further requests.
                    loadingView.setVisibility(View.GONE);
                    isLoading = true;
                }
            }
        }
    }
}
