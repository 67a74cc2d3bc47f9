/*
 * Lists calendar movies in a paged, searchable, pull-to-refresh list, showing the database copy
 * when one exists and otherwise loading the first page from the server. Data loads once, when the
 * page both has a view and has been shown; loadData runs initViews before setupListeners.
 * CalendarMoviesTask replies arrive in onResultReceived or onRequestFailure, told apart by the
 * method code: a first-page reply replaces both the list and the database table, and a load-more
 * reply appends to them. offset counts parsed rows and is sent as the next page's start. Scrolling
 * near the end calls loadMore unless a request is running, the last page was reached, or a search
 * filter is active.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Movies;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Activity.MoviesTabActivity;
import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.MovieCalendarCustomAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import music.player.core.listener.search.SearchListener;
import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import app.music.core.model.SongParser;
import music.player.core.task.CalendarMoviesTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarMoviesFragment extends Fragment implements CalendarMoviesTask.ResultListener, SearchListener {
    public static String screenTitle = "Movies Calendar";
    @BindView(R.id.rv_calendar_movie)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_calendar_movies)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    MyApplication app;
    View rootView;
    Context context;
    private AppUtils utils;
    private DatabaseHelper dbHelper;
    private ProgressDialog progressDialog;
    private JSONObject currentJsonObject;
    private JSONArray jsonArray;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onAttach; the cast there ties this fragment to MoviesTabActivity.
     */
    MoviesTabActivity tabActivity;
    MovieCalendarCustomAdapter adapter;
    InputMethodManager inputMethodManager;
    View focusedView;

    private Calendar calendar;
    private Date currentDate;
    private DateFormat dateFormat;
    /**
     * Taken once in initViews, so every first-page reply stores the time the page was first
     * loaded, not the time of the reply.
     */
    private String formattedDate;
    /**
     * Calendar movies shown in the list.
     */
    private ArrayList<Movie> movies;
    /**
     * Number of movie objects parsed so far, counting ones the database refused; loadFromCache
     * sets it to the cached count instead.
     */
    private int offset = 0;
    /**
     * loading blocks overlapping page requests. It stays true after a "No Record Found" reply,
     * which stops further paging; a failed request clears it.
     */
    boolean loading = false;
    /**
     * Set when the server has no further page, which leaves loading true; a refresh may still start
     * over then.
     */
    boolean lastPage = false;
    /**
     * True while the search box holds text; it stops paging so a filtered list doesn't trigger
     * fetches.
     */
    boolean searching = false;
    /**
     * How near the end the last visible row must be to load more: with 20 rows, reaching position
     * 19 gives 20 <= 19 + 1, so loadMore runs.
     */
    int visibleThreshold = 1;
    /**
     * Latches true the first time the page is shown, so a later onCreateView loads at once.
     */
    boolean menuVisible = false;

    /**
     * Builds a new adapter over the current movies list and attaches the scroll and search
     * listeners. It casts the layout manager that initViews set, so it must run after initViews.
     */
    private void setupAdapter() {
        adapter = new MovieCalendarCustomAdapter(getActivity(), movies, false, true);
        recyclerView.setAdapter(adapter);

        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (!loading && !searching && totalItemCount <= lastVisibleItem + visibleThreshold) {
                    loadMore();
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on each keystroke with the lowercased text; the adapter decides
                // how entries match.
                adapter.getFilter().filter(s.toString().toLowerCase());

                // The footer is hidden while a filter is active and shown again once the box is
                // empty.
                if (s.length() > 0) {
                    searching = true;
                    adapter.hideFooter();
                } else {
                    searching = false;
                    adapter.showFooter();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static CalendarMoviesFragment newInstance() {
        return new CalendarMoviesFragment();
    }

    /**
     * Creates the helpers and shows the dialog straight away; the dialog stays up until a cache
     * load or a server reply or failure closes it.
     */
    private void initViews() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();

        utils = new AppUtils(getActivity());
        dbHelper = new DatabaseHelper(getActivity());

        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        formattedDate = dateFormat.format(currentDate);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Assigning movies here is also what marks the page as loaded for setMenuVisibility.
        movies = new ArrayList<>();
    }

    private void loadData() {
        initViews();

        setupListeners();
    }

    /**
     * Picks the source for the first fill: a non-empty cached table is shown as it is with no
     * server call, and only an empty table triggers fetchFromServer.
     */
    private void setupListeners() {
        try {
            if (dbHelper.getCalendarMovies().size() > 0)
                loadFromCache();
            else fetchFromServer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh runs when no request is pending or after the last page, whose reply
                // leaves loading true; while a request is in flight the pull only stops the
                // spinner.
                offset = 0;

                if (!loading || lastPage) fetchFromServer();
                else swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Uses the cached rows as the list, e.g. 25 cached movies make the next loadMore ask for rows
     * from 25 on.
     */
    private void loadFromCache() {
        progressDialog.cancel();

        try {
            movies = dbHelper.getCalendarMovies();

            setupAdapter();

            offset = movies.size();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restarts paging: offset, loading and lastPage are reset before the first-page request goes
     * out. With a VPN or no network it closes the spinner and dialog and shows a message instead.
     */
    private void fetchFromServer() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);

        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                swipeRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                return;
            }

            // Reset here so the request below always asks from zero, even when called by retry
            // rather than refresh.
            offset = 0;
            loading = true;
            lastPage = false;
            CalendarMoviesTask calendarMoviesTask = new CalendarMoviesTask(Constant.GetAppPackage(context), app.getApiKey(), Integer.toString(Constant.APP_ID), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            calendarMoviesTask.listener = this;
            calendarMoviesTask.execute();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            progressDialog.dismiss();

            utils.showMessage(frameLayout, getString(R.string.no_internet));
        }
    }

    /**
     * Asks for the page starting at offset and sets loading to block overlapping scroll-triggered
     * calls.
     */
    private void loadMore() {
        if (utils.isNetworkAvailable()) {
            // Returns with loading still false, so the next scroll event tries again and shows the
            // message again.
            if (utils.isVpnConnected()) {
                utils.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                return;
            }

            loading = true;
            CalendarMoviesTask calendarMoviesTask = new CalendarMoviesTask(Constant.GetAppPackage(context), app.getApiKey(), Integer.toString(Constant.APP_ID), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            calendarMoviesTask.listener = this;
            calendarMoviesTask.execute();
        } else {
            // Offline the footer is hidden, and loading stays false so a later scroll can retry.
            loading = false;

            adapter.hideFooter();

            utils.showMessage(frameLayout, getString(R.string.no_internet));
        }
    }

    /**
     * Does nothing unless some view in the activity holds focus.
     */
    public void hideKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * The focused view is only a gate; toggleSoftInput flips the keyboard's state for the window,
     * so it opens the keyboard only when it was closed.
     */
    public void showKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Shows the dialog first, since fetchFromServer doesn't show it, then reloads from the first
     * page.
     */
    @OnClick(R.id.btn_retry)
    public void setRetry() {
        progressDialog.show();

        fetchFromServer();
    }

    /**
     * A tap with text clears the box, which fires the TextWatcher and restores the full list; a
     * tap on an empty box hides the search bar and keyboard.
     */
    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {
        if (et_search.getText().toString().length() > 0) et_search.setText("");
        else {
            AppUtils.hideView(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    /**
     * Registered with the activity in onAttach; does nothing while the search bar is already open.
     */
    @Override
    public void onSearchOpened() {
        if (ll_search.getVisibility() == View.GONE) {
            AppUtils.showView(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }

    /**
     * Keeps the first inflated view and returns it on later calls, so binding and loading happen
     * once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_calendar_movies, container, false);
            ButterKnife.bind(this, rootView);

            if (menuVisible) {
                loadData();
            }
        }

        return rootView;
    }

    /**
     * Registers this fragment as the activity's fourth-tab search handler; attaching to any other
     * activity throws ClassCastException at the cast.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        tabActivity = (MoviesTabActivity) activity;
        tabActivity.fourthTabSearch = this;
    }

    @Override
    public void onRequestFailure(String message, int method, ResponseInfo responseInfo) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        // The request is over, so paging and a refresh may ask again.
        loading = false;

        // Only a failed first-page request swaps the list for the no-data panel; a failed
        // load-more keeps the rows already shown.
        if (method == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }

        utils.reportError(app.getApiKey(), message, "OnFailure", responseInfo);
    }

    /**
     * Every reply ends the spinner and dialog and clears loading first; the branches below may set
     * it again.
     */
    @Override
    public void onResultReceived(String data, int method, ResponseInfo responseInfo) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();

        loading = false;
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);

        switch (method) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // The list is emptied before the check, so a first page with no records shows
                    // nothing while the database table stays as it was.
                    movies.clear();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    movies = new ArrayList<>();
                }

                if (data.equals("\"No Record Found\"")) {
                    loading = lastPage = true;
                    return;
                }

                try {
                    jsonArray = new JSONArray(data);

                    // The table is cleared before the inserts, so after this reply the cache holds
                    // only the rows just parsed.
                    dbHelper.setUpdateTime(1, formattedDate);
                    dbHelper.clearCalendarMovies();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        currentJsonObject = jsonArray.getJSONObject(i);

                        if (currentJsonObject != null) {
                            Movie movie = SongParser.parseMovie(currentJsonObject);

                            // A movie joins the list only when the insert returns 1, yet offset
                            // still counts it: 10 objects with 2 refused give 8 rows and offset
                            // 10.
                            if (dbHelper.insertCalendarMovie(movie) == 1)
                                movies.add(movie);

                            offset++;
                        }
                    }

                    setupAdapter();

                } catch (Exception ex) {
                    // Shows the no-data panel even though rows parsed before the error may already
                    // be in the table.
                    ex.printStackTrace();

                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);

                    utils.reportError(app.getApiKey(), ex.toString(), "OnResultReceive -> case Constant.LOAD_FROM_SERVER_METHOD:", responseInfo);
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                // At the end of the data loading stays true so the scroll listener stops asking,
                // and the footer is hidden.
                if (data.equals("\"No Record Found\"")) {
                    loading = lastPage = true;
                    adapter.hideFooter();
                    return;
                }

                try {
                    jsonArray = new JSONArray(data);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        currentJsonObject = jsonArray.getJSONObject(i);

                        if (currentJsonObject != null) {
                            Movie movie = SongParser.parseMovie(currentJsonObject);

                            if (dbHelper.insertCalendarMovie(movie) == 1)
                                movies.add(movie);

                            offset++;
                        }
                    }

                    adapter.notifyDataSetChanged();
                    layoutManager.findFirstCompletelyVisibleItemPosition();
                    adapter.notifyDataSetChanged();
                    loading = false;
                } catch (Exception ex) {
                    ex.printStackTrace();

                    utils.reportError(app.getApiKey(), ex.toString(), "OnResultReceive -> case Constant.LOAD_MORE_DATA_METHOD:", responseInfo);

                    loading = false;
                }
                break;
        }
    }

    /**
     * movies stays null until initViews runs, so this loads only on the first showing after the
     * view exists.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        if (visible) {
            menuVisible = true;

            if (rootView != null && movies == null) {
                loadData();
            }
        }
    }
}
