/*
 * Lists movie releases for a chosen day of the month. It fetches them through a server task when
 * AppUtils reports a network and no VPN, and reads a local database when no network is reported.
 * onCreate binds views, initViews seeds the shared day and month fields from today's date, and
 * setupDatePicker runs the first load. Picking a new date later rewrites those fields and reloads.
 * Server results come back through the MovieReleaseTask.Callback methods onResponse and onError,
 * and the load paths end in showMovieList or showNoRelease, which swap which container is visible.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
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

import com.CaltaRex.JiyoMusicPlayer.Adapter.MovieListAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import app.music.core.model.SongParser;
import lib.app.core.task.MovieReleaseTask;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayReleaseActivity extends BaseActivity implements MovieReleaseTask.Callback {


    /**
     * Holds the date last chosen in the picker: initViews sets it to now, onDateSet overwrites
     * year, month and day, and ShowDatePicker reads it back as the dialog's starting date.
     */
    Calendar calendar;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_back_home)
    ImageView iv_back_home;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.lv_movie_list)
    ListView listView;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.llMovieListActivity)
    LinearLayout linearLayout;
    AppUtils utility;
    DatePickerDialog.OnDateSetListener dateSetListener;
    View focusedView;
    InputMethodManager inputMethodManager;
    Context context;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_nointernet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_release)
    LinearLayout ll_no_release;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    ArrayList<Movie> movieList;
    JSONArray jsonArray;
    JSONObject jsonObject;
    MovieListAdapter adapter;
    ProgressDialog progressDialog;
    DatabaseHelper database;
    MyApplication app;
    @BindView(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;
    Filter filter;

    /**
     * Day of month (1-31) and calendar month (1-12, already shifted from Calendar's 0-based
     * value), used both as server request parameters and to build the database key; both are 0
     * until initViews runs.
     */
    int day = 0, month = 0;

    private void initViews() {
        app = (MyApplication) getApplication();
        context = this;
        // The pull-to-refresh gesture is off; this layout serves as the list container whose
        // visibility marks the list state, and reloads come from the retry and refresh buttons
        // instead.
        swipeRefreshLayout.setEnabled(false);
        utility = new AppUtils(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        database = new DatabaseHelper(this);
        tv_header_name.setText(getResources().getString(R.string.today_release_header));
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The dialog is shown at once and dismissed in the load paths below: the database lookup,
        // showMovieList, onError, or the VPN and offline branches of fetchReleasesFromServer.
        progressDialog.show();
        listView.setDivider(null);
        iv_search_back.setImageResource(R.drawable.ic_arrow_back);

        // A local Calendar supplies today's values, and the field is set separately on the next
        // lines; Calendar.MONTH is 0-based, so January gives 0 + 1 = 1.
        Calendar calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH) + 1;
        this.calendar = Calendar.getInstance();

        iv_search.setImageResource(R.drawable.vac_moive_calender);
    }

    private void showContentView() {
        ll_no_release.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Installs the listener that ShowDatePicker hands to every date dialog, then does the first
     * load for today's date using the same network and VPN checks as a later pick.
     */
    private void setupDatePicker() {
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // Picker months are 0-based like Calendar, so picking March (month 2) stores 3 in
                // the field while calendar keeps the raw 2.
                TodayReleaseActivity.this.day = day;
                TodayReleaseActivity.this.month = month + 1;

                // When a VPN is reported only a message appears and neither source is queried, so
                // whatever list was showing stays on screen.
                if (utility.isNetworkAvailable()) {
                    if (utility.isVpnConnected()) {
                        utility.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    } else fetchReleasesFromServer();
                } else {
                    loadReleasesFromDatabase();
                }
            }
        };

        if (utility.isNetworkAvailable()) {
            if (utility.isVpnConnected()) {
                utility.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else
                fetchReleasesFromServer();
        } else
            loadReleasesFromDatabase();
    }

    /**
     * Looks up releases for the current day and month in the local DatabaseHelper and shows either
     * the list or the empty-day panel.
     */
    private void loadReleasesFromDatabase() {
        progressDialog.dismiss();
        // Date key in MM-dd form
        String date = month < 10
                ? "0" + month + "-"
                : month + "-";
        // Day is padded the same way as month, so month 3 and day 7 give "03-07" while month 11
        // and day 25 give "11-25".
        date += (day < 10) ? "0" + day : day;

        movieList = database.getReleasesByDate(date);
        try {
            // A null or empty result from the database shows the no-release panel instead of the
            // list.
            if (movieList != null && movieList.size() > 0) {
                showMovieList();
            } else {
                showNoRelease();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a MovieReleaseTask for the current day and month. It repeats the network and VPN
     * checks itself because the retry and refresh buttons call it directly. The error panels are
     * hidden first, so only the outcome of this attempt shows.
     */
    private void fetchReleasesFromServer() {
        progressDialog.show();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);

        if (utility.isNetworkAvailable()) {
            if (utility.isVpnConnected()) {
                utility.showMessage(linearLayout,
                        getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
            } else {
                // Arguments go as strings: package name, API key, day, month, app id and a fixed
                // 0. Day and month are unpadded here, unlike the database key, so 7 March is sent
                // as "7" and "3".
                MovieReleaseTask task = new MovieReleaseTask(
                        Constant.GetAppPackage(context),
                        app.getApiKey(),
                        Integer.toString(day),
                        Integer.toString(month),
                        Integer.toString(Constant.APP_ID),
                        Integer.toString(0));
                // The callback is set before execute so that this activity's onResponse or onError
                // receives the result.
                task.callback = this;
                task.execute();
            }
        } else {
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh adapter over movieList and wires the search box to its filter; both the
     * database and server paths reach here, so movieList must already hold the rows to show.
     */
    private void showMovieList() {
        progressDialog.dismiss();
        showContentView();
        adapter = new MovieListAdapter(movieList, this);
        filter = adapter.getSearchFilter();
        listView.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter filter gets a lower-cased, trimmed query while the list's filter
                // text gets the raw input, so typing " Ab" filters on "ab".
                filter.filter(s.toString().toLowerCase().trim());
                listView.setFilterText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Empty state for a date with no releases: the no-release panel replaces the list container,
     * and showContentView reverses it.
     */
    private void showNoRelease() {
        ll_no_release.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Closes the search bar by hiding the keyboard, restoring the main header row and clearing the
     * query; clearing the text also fires the search watcher if one was attached.
     */
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    /**
     * The calendar icon bound to iv_search opens a date picker that starts from the last picked
     * date and reports through dateSetListener, so setupDatePicker must already have run.
     */
    @OnClick(R.id.iv_search)
    public void ShowDatePicker() {
        new DatePickerDialog(
                this,
                R.style.date_picker_theme,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    @OnClick(R.id.btn_change_date)
    public void change_date() {
        ShowDatePicker();
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    /**
     * Both the retry and refresh buttons repeat the server fetch for the day and month currently
     * stored.
     */
    @OnClick({R.id.btn_retry, R.id.btn_refresh})
    public void setRetry() {
        fetchReleasesFromServer();
    }

    /**
     * The first press on cancel clears a non-empty query; a press while the query is already empty
     * closes the search bar.
     */
    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        if (et_search.getText().toString().matches(""))
            SetSearchBack();
        else et_search.setText("");
    }

    /**
     * Shows the no-data panel and passes the failure text and response info to
     * utility.reportError, tagged "OnErrorReceive".
     */
    @Override
    public void onError(String result, ResponseInfo responseInfo) {
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        utility.reportError(app.getApiKey(), result, "OnErrorReceive", responseInfo);
    }

    @Override
    public void onResponse(String result, ResponseInfo responseInfo) {
        ll_no_data.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        progressDialog.dismiss();

        // A result equal to the JSON string literal "No Record Found", quote characters included,
        // counts as an empty day; any other result is parsed as a JSON array of movie objects.
        if (result.equals("\"No Record Found\"")) {
            showNoRelease();
        } else {
            try {
                movieList = new ArrayList<>();
                jsonArray = new JSONArray(result);
                // Each array element becomes a Movie through SongParser.parseMovie; an element
                // that is not an object makes getJSONObject throw, so control jumps to the catch
                // and showMovieList is skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        Movie movie = SongParser.parseMovie(jsonObject);
                        movieList.add(movie);
                    }
                }
                showMovieList();
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                utility.reportError(app.getApiKey(), e.toString(), "OnResponse", responseInfo);
            }
        }
    }

    /**
     * ButterKnife.bind must run before initViews because initViews uses the bound views;
     * setupDatePicker then starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        ButterKnife.bind(this);
        initViews();
        setupDatePicker();
    }

    /**
     * Does nothing when no view has focus, since the window token used to close the keyboard comes
     * from the focused view.
     */
    public void hideKeyboard() {
        focusedView = getCurrentFocus();
        if (null != focusedView) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
