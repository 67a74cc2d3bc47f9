/*
 * Shows a paged list of upcoming movies in one tab of the movies screen, and loads it the first
 * time the tab becomes visible. Setup fixes a date window that starts today. fetchFirstPage then
 * sends a MoviesTask, whose answer comes back through onResultReceived or onError and is keyed by
 * the request id. The first-page result builds the list and its adapter. Scrolling near the end
 * calls loadMore, which asks for the next page with movieCount as the offset and appends to the
 * same list. The isLoading and isSearching flags gate paging, and a search box filters the adapter
 * in place.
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
import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.MovieListCustomAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import app.music.core.model.SongParser;
import app.lib.core.network.MoviesTask;
import app.lib.core.ui.listener.SearchListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpcomingMoviesFragment extends Fragment implements MoviesTask.Listener, SearchListener {

    public static String upcomingTitle = "Upcoming";
    View rootView;


    MyApplication app;
    Context context;
    AppUtils utils;

    @BindView(R.id.et_search)
    EditText et_search;
    ProgressDialog progressDialog;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Both fields hold only the latest parse and are reassigned for each response and each array
     * element.
     */
    JSONArray movieArray;
    JSONObject currentMovie;
    private LinearLayoutManager layoutManager;
    MoviesTabActivity tabActivity;
    MovieListCustomAdapter adapter;

    View focusedView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    InputMethodManager inputMethodManager;
    Calendar calendar;
    @BindView(R.id.rv_upcoming_movies)
    RecyclerView recyclerView;
    /**
     * startDate and endDate bound every request and are computed once in initData, so a
     * pull-to-refresh reuses the same window.
     */
    String startDate;
    @BindView(R.id.swipe_refresh_upcoming_movies)
    SwipeRefreshLayout swipeRefreshLayout;
    String endDate;
    /**
     * movies stays null until initData runs, and setMenuVisibility relies on that null to tell
     * that setup has not happened yet; a first-page result replaces it with a new list.
     */
    ArrayList<Movie> movies;
    /**
     * Number of movies parsed so far, sent as the offset of the next page request; fetchFirstPage
     * resets it to 0.
     */
    int movieCount = 0;

    public static UpcomingMoviesFragment newInstance() {
        return new UpcomingMoviesFragment();
    }

    /**
     * isLoading is set when a page request goes out and is cleared by either callback, and it
     * blocks scroll-triggered loads in between; isSearching blocks them while the search box has
     * text.
     */
    boolean isLoading=false;
    boolean isSearching=false;
    int visibleThreshold=1;
    /**
     * Must run after ButterKnife.bind, because it sets the layout manager on recyclerView, and
     * while the fragment is attached, because it uses getActivity.
     */
    private void initData() {

        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        utils = new AppUtils(getActivity());
        new DatabaseHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog
                .setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // calendar is advanced in place, so startDate has to be formatted before adding
        // Constant.DAYS_AHEAD days for endDate.
        calendar=Calendar.getInstance();
        startDate = utils.formatDate(calendar.getTime());
        calendar.add(Calendar.DATE, Constant.DAYS_AHEAD);
        endDate=utils.formatDate(calendar.getTime());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        movies=new ArrayList<>();
    }

    private void setup() {
        initData();
        setupRefresh();
    }

    /**
     * Loads once right away and lets a swipe reload page one.
     */
    private void setupRefresh() {
        fetchFirstPage();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchFirstPage();
            }
        });
    }

    private void fetchFirstPage() {
        // Resets every status panel so that only the list shows until the result decides what to
        // display.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        if (utils.isNetworkAvailable()) {
            // With a VPN active no request is sent, and the refresh spinner is stopped so the
            // swipe indicator does not stay on.
            if (utils.isVpnConnected()) {
                utils.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            progressDialog.show();
            // A fresh first page restarts counting, so the request sends offset 0.
            movieCount=0;
            MoviesTask moviesTask = new MoviesTask(Constant.GetAppPackage(context), app.getApiKey(), String.valueOf(Constant.PAGE_SIZE), String.valueOf(movieCount), startDate, endDate, Constant.LOAD_FROM_SERVER_METHOD);
            moviesTask.listener = this;
            moviesTask.execute();
        } else {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }



    /**
     * Only the scroll listener calls this, and that listener exists only after setupRecyclerView,
     * so adapter is set here. movieCount is kept, so the request asks for items after those
     * already shown.
     */
    private void loadMore() {
        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                return;
            }
            // Set before the request so further scroll events do not start a second load for the
            // same page.
            isLoading=true;
            adapter.showFooter();
            MoviesTask moviesTask = new MoviesTask(Constant.GetAppPackage(context), app.getApiKey(), String.valueOf(Constant.PAGE_SIZE), String.valueOf(movieCount), startDate, endDate, Constant.LOAD_MORE_DATA_METHOD);
            moviesTask.listener = this;
            moviesTask.execute();
        } else {
            adapter.hideFooter();
        }
    }

    private void setupRecyclerView() {
        // The adapter gets the same movies list, so later appends show up after
        // notifyDataSetChanged without a new adapter.
        adapter = new MovieListCustomAdapter(getActivity(), movies, false,true);
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount=layoutManager.getItemCount();
                int lastVisibleItemPosition=layoutManager.findLastVisibleItemPosition();
                // With visibleThreshold 1 and 20 items (positions 0 to 19), seeing position 19
                // gives 20 <= 20 and triggers loadMore; at position 18 it gives 20 <= 19 and
                // waits.
                if(!isLoading &&!isSearching && totalItemCount<=lastVisibleItemPosition+visibleThreshold){ //taking account on the +1 here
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
                // filter your list from your input
                adapter.getFilter().filter(s.toString().toLowerCase().trim());
                // While a query is typed, paging and the footer are off; emptying the box clears
                // isSearching so scrolling can load again.
                if (s.length() > 0) {
                    isSearching=true;
                    adapter.hideFooter();
                } else {
                    isSearching=false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    public void hideKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Same focus check as hideKeyboard; the keyboard is forced open through toggleSoftInput.
     */
    public void showKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Both retry buttons restart from the first page.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        fetchFirstPage();
    }

    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear() {
        // A tap with text only clears it, which also resets the filter and isSearching through the
        // text watcher; a tap on an empty box hides the search bar and the keyboard.
        if (et_search.getText().toString().length() > 0) {
            et_search.setText("");
        } else {
            AppUtils.hideView(getActivity(), ll_search);
            hideKeyboard();
        }
    }

    @Override
    public void onSearchRequested() {
        // Acts only when the bar is hidden, so repeated requests do not toggle the keyboard again.
        if (ll_search.getVisibility() == View.GONE) {
            AppUtils.showView(getActivity(), ll_search);
            showKeyboard();
            et_search.requestFocus();
        }
    }


    @Override
    public void onResultReceived(String response, int requestId, ResponseInfo responseInfo) {
        // Runs for both request ids, so the loading state and panels are reset before the switch
        // picks what to show.
        progressDialog.dismiss();
        isLoading=false;
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        switch (requestId) {

            case Constant.LOAD_FROM_SERVER_METHOD:
                // The server reports an empty result as this quoted JSON string rather than an
                // empty array. isLoading is left true, so scrolling sends no requests until
                // another result or error clears it.
                if(response.equals("\"No Record Found\"")){
                    isLoading=true;
                    ll_no_record.setVisibility(View.VISIBLE);
                }else {

                    try {
                        // A new list replaces the old one and setupRecyclerView builds a new
                        // adapter around it, so a refresh drops earlier pages.
                        movies=new ArrayList<>();
                        movieArray=new JSONArray(response);
                        for (int i=0;i< movieArray.length();i++){
                            currentMovie= movieArray.getJSONObject(i);
                            // Null elements are skipped and not counted, so movieCount matches the
                            // number of movies added.
                            if(currentMovie!=null) {
                                Movie movie = SongParser.parseMovie(currentMovie);
                                movies.add(movie);
                                movieCount++;
                            }
                        }
                        setupRecyclerView();
                    } catch (Exception e) {
                        swipeRefreshLayout.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        utils.reportError(
                                app.getApiKey(),
                                e.toString(),
                                "OnResultReceive -> case Constant.LOAD_FROM_SERVER_METHOD:",
                                responseInfo);
                    }
                }
                break;
            case Constant.LOAD_MORE_DATA_METHOD:
                // No further pages: the footer is hidden and isLoading stays true so scrolling
                // stops asking.
                if(response.equals("\"No Record Found\"")){
                    isLoading=true;
                    adapter.hideFooter();
                }else {
                    try {
                        movieArray=new JSONArray(response);
                        for (int i=0;i< movieArray.length();i++){
                            currentMovie= movieArray.getJSONObject(i);
                            if(currentMovie!=null) {
                                Movie movie = SongParser.parseMovie(currentMovie);
                                movies.add(movie);
                                movieCount++;
                            }
                        }
                        // Items were appended to the list the adapter already holds, so one notify
                        // refreshes the view.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        utils.reportError(
                                app.getApiKey(),
                                e.toString(),
                                "OnResultReceive -> case Constant.LOAD_MORE_DATA_METHOD:",
                                responseInfo);
                    }
                }
                break;

        }
    }

    @Override
    public void onError(String error, int requestId, ResponseInfo responseInfo) {

        progressDialog.dismiss();
        isLoading=false;
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);

        utils.reportError(app.getApiKey(), error, "OnErrorCome",responseInfo);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host is any other activity.
        tabActivity = (MoviesTabActivity) activity;

        // Makes this fragment reachable through the activity's firstTabSearch field.
        tabActivity.firstTabSearch = this;
    }

    /**
     * Records that the tab has been shown at least once; nothing sets it back to false.
     */
    boolean isMenuVisible=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated, so binding and setup happen only
        // on the first call.
        if(rootView==null){
            rootView=inflater.inflate(R.layout.fragment_upcoming_movies,container, false);
            ButterKnife.bind(this, rootView);
            // If the tab was shown before the view existed, setup runs here; otherwise
            // setMenuVisibility runs it later.
            if (isMenuVisible) {
                setup();
            }
        }
        return rootView;
    }

    // Data is loaded lazily, the first time this tab becomes visible.
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            isMenuVisible = true;
            // movies is null only until initData, so this starts setup at most once, and only
            // after the view is bound.
            if (rootView != null && movies == null) {
                setup();
            }
        }
    }

}
