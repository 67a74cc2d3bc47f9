/*
 * Shows a paged list of movies for a date window between today and a day offset, with
 * pull-to-refresh, load-more on scroll and a text filter, all fed by MovieRequestTask. Setup waits
 * until the fragment is both visible (setMenuVisibility) and has its view (onCreateView);
 * whichever comes second calls initialize, which runs setupData, then setupRefresh and the first
 * load. Replies arrive in onResultReceive or onErrorCome, tagged by method: a full load rebuilds
 * the list and adapter, a next-page load appends to it. The loading and searching flags gate the
 * scroll listener, and itemCount is the offset sent with each page request.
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
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import app.music.core.model.SongParser;
import app.base.core.network.MovieRequestTask;
import app.base.core.ui.search.AlbumsFragment;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself with MoviesTabActivity in onAttach so the activity can call showSearch, and
 * takes its own request callbacks through MovieRequestListener.
 */
public class NewReleaseMoviesFragment extends Fragment implements AlbumsFragment, MovieRequestTask.MovieRequestListener {



    public static String newReleaseTitle = "New Release";
    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and stay null until
     * then.
     */
    @BindView(R.id.swipe_refresh_new_release_movies)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_new_release_movies)
    RecyclerView recyclerView;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    AppUtils utils;
    /**
     * Count of movies parsed so far, sent as the offset of the next page; loadMovies resets it to
     * 0 before a full load.
     */
    int itemCount = 0;
    private LinearLayoutManager layoutManager;
    /**
     * True while a page request is in flight, and also set by a "No Record Found" reply so that
     * scrolling stops asking for pages until a later reply clears it.
     */
    boolean loading = false;
    boolean searching = false;
    /**
     * With threshold 1, a page is requested once the last item is visible: total 20 and last
     * visible position 19 gives 20 <= 20.
     */
    int threshold = 1;
    MovieListCustomAdapter adapter;
    ArrayList<Movie> movies;
    MoviesTabActivity activity;
    ProgressDialog progressDialog;
    Calendar calendar;
    MyApplication app;
    Context context;
    String startDate, endDate;
    private View rootView;
    /**
     * Set once the fragment has been visible, so a view created later still triggers initialize.
     */
    boolean pendingInit = false;
    View focusedView;
    InputMethodManager inputMethodManager;
    JSONObject jsonObject;
    JSONArray jsonArray;

    public static NewReleaseMoviesFragment newInstance() {
        return new NewReleaseMoviesFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a MoviesTabActivity.
        this.activity = (MoviesTabActivity) activity;
        this.activity.secondTabSearch = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // The view is inflated and bound only once; later calls return the cached rootView
            // without binding again.
            rootView = inflater.inflate(R.layout.fragment_new_release_movies, container, false);
            ButterKnife.bind(this,rootView);
            // The fragment became visible before it had a view, so initialize was deferred to
            // here.
            if (pendingInit)
                initialize();
        }
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean visible)
    {
        super.setMenuVisibility(visible);
        if (visible)
        {
            // movies is null until setupData runs, so later visibility changes do not initialize a
            // second time.
            pendingInit = true;
            if (rootView != null && movies == null)
                initialize();
        }
    }

    private void initialize() {
        // setupData must run first: it creates utils, app, the progress dialog and the dates that
        // loadMovies uses.
        setupData();
        setupRefresh();
    }

    private void setupData()
    {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        utils = new AppUtils(getActivity());
        new DatabaseHelper(getActivity());
        // The dialog is shown at once and dismissed by loadMovies on its early exits, by
        // setupList, or by either callback.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        calendar = Calendar.getInstance();
        // startDate is today; the same Calendar is then shifted by NEW_RELEASE_DAY_OFFSET days to
        // give endDate.
        startDate  = utils.formatDate(calendar.getTime());
        calendar.add(Calendar.DATE, Constant.NEW_RELEASE_DAY_OFFSET);
        endDate  = utils.formatDate(calendar.getTime());
        movies = new ArrayList<>();
        // setupList reads this manager back and casts it to LinearLayoutManager, so it must be set
        // here first.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupRefresh()
    {
        // The first load runs right away; the same loadMovies is reused for pull-to-refresh and
        // both retry buttons.
        loadMovies();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMovies();
            }
        });
    }

    private void loadMovies()
    {
        // Resets the panels so only the list shows while the request runs.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if(utils.isNetworkAvailable()){

            // With a VPN, no request is sent; the dialog and refresh spinner are closed here
            // because no callback will come.
            if(utils.isVpnConnected()) {
                utils.showMessage(frameLayout,getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                return;
            }

            // A full load starts from offset 0; onResultReceive counts parsed items back up.
            itemCount = 0;
            // Arguments are page size, offset, endDate then startDate, and the method tag that
            // comes back in the callback.
            MovieRequestTask task = new MovieRequestTask(Constant.GetAppPackage(context), app.getApiKey(),String.valueOf(Constant.PAGE_SIZE),String.valueOf(itemCount),
                    endDate,startDate, Constant.LOAD_FROM_SERVER_METHOD);
            // The listener is set before execute so the reply reaches this fragment.
            task.listener = this;
            task.execute();
        }
        else
        {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the scroll listener from setupList calls this, so adapter is set by then.
     */
    private void loadNextPage() {

        if(utils.isNetworkAvailable()){
            if(utils.isVpnConnected()) {
                utils.showMessage(frameLayout,getResources().getString(R.string.vpn_detected));
                // Returning with loading still false lets the next scroll try again.
                return;
            }
            progressDialog.show();
            // Set before the request so further scroll events do not start more pages.
            loading = true;
            adapter.showFooter();
            MovieRequestTask task = new MovieRequestTask(Constant.GetAppPackage(context), app.getApiKey(),String.valueOf(Constant.PAGE_SIZE)
                    ,String.valueOf(itemCount),endDate,startDate, Constant.LOAD_MORE_DATA_METHOD);
            task.listener = this;
            task.execute();
        }
        else
        {
            // Clearing loading lets a later scroll retry once the network is back.
            loading = false;
            adapter.hideFooter();
            utils.showMessage(frameLayout,getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Runs after each full load that parses: a new adapter replaces the old one, and the scroll
     * and text listeners are attached.
     */
    private void setupList()
    {
        progressDialog.dismiss();
        adapter = new MovieListCustomAdapter(getActivity(), movies,false, true);
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 20 items with position 19 visible triggers a page if no load or search
                // is active.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Request the next page once the end of the list comes into view
                if (!loading && !searching && (totalItemCount <= lastVisibleItem + threshold)) {
                    loadNextPage();
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The typed text is lower-cased before it reaches the adapter's filter.
                adapter.getFilter().filter(s.toString().toLowerCase());
                if (s.length() > 0) {
                    // While filtering, paging stops, since the end of a short filtered list would
                    // otherwise keep asking for pages.
                    searching = true;
                    adapter.hideFooter();
                } else {
                    searching = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void hideKeyboard() {
        // The focused view supplies the window token; with no focus nothing happens.
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open; the focus check only gates it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Both retry buttons run a full load from offset 0.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry()
    {

        loadMovies();
    }

    @OnClick(R.id.iv_search_cancel)
    public void SetSearchClear()
    {
        // A first tap clears the text, which resets the filter through onTextChanged; a tap on
        // empty text hides the search bar and keyboard.
        if(et_search.getText().toString().length() > 0) {
            et_search.setText("");
        }
        else
        {
            AppUtils.hideView(getActivity() ,ll_search);
            hideKeyboard();
        }
    }

    @Override
    public void showSearch() {
        // Only acts when the bar is hidden, so repeated calls do nothing.
        if(ll_search.getVisibility() == View.GONE) {
            AppUtils.showView(getActivity(), ll_search);
            // showKeyboard checks focus before et_search takes it, so it uses whatever view had
            // focus before.
            showKeyboard();
            et_search.requestFocus();
        }
    }

    @Override
    public void onResultReceive(String result, int method, ResponseInfo responseInfo) {
        // Every reply clears the dialog, spinner, panels and loading flag before the
        // method-specific handling.
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        switch (method)
        {
            case Constant.LOAD_FROM_SERVER_METHOD:

                // The server marks an empty result with this quoted JSON string; setting loading
                // blocks paging from an empty list.
                if (result.equals("\"No Record Found\"")) {
                    loading = true;
                    ll_no_record.setVisibility(View.VISIBLE);
                    break;
                }
                try {
                    // A full load replaces the list; with 20 objects parsed, itemCount becomes 20
                    // and the next page is asked from offset 20.
                    movies = new ArrayList<>();
                    jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length();  i++) {

                        jsonObject = jsonArray.getJSONObject(i);

                        if (jsonObject != null) {

                            Movie movie = SongParser.parseMovie(jsonObject);
                            movies.add(movie);
                            itemCount++;
                        }

                    }
                    // Dismisses the dialog and shows the new list with a fresh adapter.
                    setupList();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure swaps the list for the no-data panel and reports the error
                    // with the response details.
                    ll_no_data.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    utils.reportError(app.getApiKey(),
                            e.toString(), "OnResultReceive -> case Constant.LOAD_FROM_SERVER_METHOD:",responseInfo);
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                // An empty page means the end was reached: loading stays true, so scrolling sends
                // no more requests until the next reply clears it.
                if(result.equals("\"No Record Found\""))
                {
                    loading = true;
                    adapter.hideFooter();
                }

                else {
                    try {
                        jsonArray = new JSONArray(result);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {

                                Movie movie = SongParser.parseMovie(jsonObject);
                                movies.add(movie);
                                itemCount++;
                            }

                        }
                        // Asks the adapter to redraw after the appended movies.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // A bad page keeps the items already shown; loading is already false, so
                        // the next scroll tries again.
                        e.printStackTrace();
                        utils.reportError(app.getApiKey(),
                                e.toString(), "OnResultReceive -> case Constant.LOAD_MORE_DATA_METHOD:",responseInfo);
                    }
                }
                break;
        }

    }

    @Override
    public void onErrorCome(String error, int method, ResponseInfo responseInfo) {
        progressDialog.dismiss();
        // Clearing loading lets paging retry after a failed page.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        // Only a failed full load swaps in the no-data panel; a failed page keeps the list shown.
        if (method == Constant.LOAD_FROM_SERVER_METHOD) {
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            // After a failed page, the footer shown by loadNextPage is removed.
            adapter.hideFooter();
        }
        // Every failure is reported with the method-independent tag OnErrorCome and the response
        // details.
        utils.reportError(app.getApiKey(),
                error, "OnErrorCome",responseInfo);
    }


}
