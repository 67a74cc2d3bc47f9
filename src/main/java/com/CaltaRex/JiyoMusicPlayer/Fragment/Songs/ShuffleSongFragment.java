/*
 * Shows a list of shuffled songs fetched by a network request, caches them in a local database,
 * and falls back to that cache when offline. Setup is deferred: setMenuVisibility raises
 * pendingInit, and initialize runs once both that flag and the inflated view exist, from whichever
 * of setMenuVisibility or onCreateView comes second. initialize builds the helpers and progress
 * dialog, starts the first load, and wires pull-to-refresh and device shake to reload. The loading
 * flag is set when a request starts and cleared in onResponse or onError, so refresh and shake
 * cannot stack requests. Results reach a filterable adapter through showSongList, and the list,
 * no-record, no-data and no-internet panels are toggled so one of them shows.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Songs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Activity.SongsTabActivity;
import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.SongListCustomAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.Tooltip;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.SensorShakeBase;

import app.music.core.ui.fragment.ArtistsFragment;
import lib.app.core.database.DatabaseHelper;
import shared.app.core.model.ResponseInfo;
import media.lyrics.data.model.Song;
import app.music.core.model.SongParser;
import app.music.core.network.SongsRequestTask;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShuffleSongFragment extends Fragment implements SongsRequestTask.Callback, ArtistsFragment {
    public static String shuffleTag = "Shuffle";
    Context context;
    MyApplication app;
    JSONArray songsArray;
    JSONObject currentSong;
    /**
     * Stays null until initViews runs, so setMenuVisibility uses null here to mean "not yet
     * initialized"; afterwards each load replaces the list rather than appending.
     */
    ArrayList<Song> songs ;
    /**
     * True only while a SongsRequestTask is outstanding; the refresh and shake listeners check it,
     * the retry buttons do not.
     */
    boolean loading = false;
    SongsTabActivity tabActivity;
    AppUtils appUtils;
    /**
     * Created only in showShakeTutorial and reused by showSwipeDownTip, so the swipe tip cannot
     * appear before the shake tutorial has built it.
     */
    Tooltip.TipPopup tutorialTooltip;
    ProgressDialog progressDialog;
    DatabaseHelper database;
    SongListCustomAdapter songAdapter;
    private SensorShakeBase.ShakeDetector shakeDetector;
    private SensorManager sensorManager;
    private Sensor accelerometer;


    @BindView(R.id.rv_shuffle_song)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_song)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_shuffle_song)
    LinearLayout linearLayout;
    @BindView(R.id.dummy_view)
    View dummy_view;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.btn_okay)
    Button btn_okay;

    private View rootView;
    View focusedView;
    InputMethodManager inputMethodManager;

    /**
     * Records that the page has become visible at least once; onCreateView reads it to decide
     * whether to initialize immediately.
     */
    boolean pendingInit = false;


    /**
     * Reached only from the shake tutorial's next button and outside-touch listener. The 24dp
     * margin becomes pixels by density, e.g. 24 × 2.0 = 48. Returning false from the touch
     * listener lets the touch continue to the views underneath.
     */
    private void showSwipeDownTip() {
        tutorialTooltip
                .target(dummy_view)
                .setContent(R.layout.description_swip_down, Gravity.BOTTOM)
                .setOutsideTouchable(true)
                .setMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tutorialTooltip.dismiss();
                        return false;
                    }
                })
                .setChildClickListener(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tutorialTooltip.dismiss();
                    }
                }).show();
    }

    private void initApplication() {
        // Requires an attached activity whose application is MyApplication; app supplies the API
        // key for requests and error reports.
        app = (MyApplication) getActivity().getApplication();
    }

    public static ShuffleSongFragment newInstance() {
        return new ShuffleSongFragment();
    }

    private void initViews() {
        context = getActivity();
        database = new DatabaseHelper(context);
        appUtils = new AppUtils(context);
        // Cancelable, so back dismisses the dialog without stopping any request already running.
        progressDialog  = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Setting songs here marks initialization as done for the check in setMenuVisibility.
        songs = new ArrayList<Song>();
        btn_okay.setVisibility(View.GONE);

    }


    /**
     * Order matters: setupListeners calls loadSongs, which needs app, appUtils, database and
     * progressDialog from the two calls before it. The tutorial runs only while the stored flag is
     * unset.
     */
    private void initialize() {
        initApplication();
        initViews();
        setupListeners();
        if (!AppHelper.isShakeTutorialShown(getActivity())) {
            showShakeTutorial();
        }
    }

    private void setupListeners() {

        progressDialog.show();
        loadSongs();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(!loading)
                    loadSongs();
            }
        });

        // The shake listener is registered only in onResume, which checks sensorManager. If
        // initialization happens while the fragment is already resumed, shaking has no effect
        // until the next resume.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Shaking the device reloads the shuffled list
        shakeDetector = new SensorShakeBase.ShakeDetector();
        shakeDetector.setOnShakeListener(new SensorShakeBase.ShakeDetector.OnShakeListener() {
            @Override
            public void onShake(int count) {
                if(!loading) {
                    progressDialog.show();
                    loadSongs();
                }
            }
        });
    }

    /**
     * Hides every status panel, then takes one of three paths. With a VPN connected it shows a
     * message, stops both spinners and sends nothing. Online, it starts a request whose result
     * arrives in onResponse or onError. Offline, it shows cached songs or the no-internet panel.
     */
    private void loadSongs() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        if (appUtils.isNetworkAvailable()) {
            if(appUtils.isVpnConnected()){
                appUtils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
            else {
                // Sends the app package, the API key and the current calendar year as a decimal
                // string; callback = this routes the reply back to this fragment.
                SongsRequestTask task = new SongsRequestTask(Constant.GetAppPackage(context), app.getApiKey(), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                task.callback = this;
                task.execute();
                loading = true;
            }
        } else {
            // Offline: fall back to the songs cached in the database
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            // Replaces songs with the cached copy before testing its size, so an empty cache
            // leaves songs as an empty list.
            if ((songs = database.getShuffleSongs()).size() > 0) {
                showSongList();
            } else {
                ll_no_internet.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showSongList() {
        // Builds a fresh adapter over the current songs list on every call.
        songAdapter = new SongListCustomAdapter(getActivity(), songs, false,false, new SongListCustomAdapter.OnSongClickListener() {
            @Override
            public void onSongClick(Song song, int position) {
            }
        });
        recyclerView.setAdapter(songAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // The watcher reads the songAdapter field, so it filters whichever adapter is
                // newest. Input is lowercased and trimmed, e.g. "  Rock " becomes "rock".
                songAdapter.getFilter().filter(s.toString().toLowerCase().trim());
            }
        });

    }

    /**
     * The shown flag is saved before the popup appears, so the tutorial does not come back even if
     * it is dismissed at once. Skip only closes it, while next and an outside touch both chain to
     * the swipe-down tip. Corner radius and padding are 5dp and 8dp, converted by density.
     */
    private void showShakeTutorial() {
        tutorialTooltip = Tooltip.TipPopup.create(getActivity());
        AppHelper.setShakeTutorialShown(getActivity() , true);
        tutorialTooltip
                .target(dummy_view)
                .setBackgroundColor(0xEE4D4D4D)
                .setOverlayColor(0xCC8E8E8E)
                .setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
                .setPadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()))
                .setContent(R.layout.description_shake_device, Gravity.BOTTOM)
                .setOutsideTouchable(false)
                .setMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setOutSideTouchHideListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        tutorialTooltip.dismiss();
                        showSwipeDownTip();
                        return false;
                    }
                })
                .setChildClickListener(R.id.tv_skip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tutorialTooltip.dismiss();
                    }
                })
                .setChildClickListener(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tutorialTooltip.dismiss();
                        showSwipeDownTip();
                    }
                }).show();
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        // Force-toggles the soft keyboard only when some view already holds focus.
        focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
        }
    }

    /**
     * Both retry ids land here. It shows the dialog and reloads without checking loading.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public  void  SetRetry()
    {
        progressDialog.show();
        loadSongs();
    }

    @OnClick(R.id.iv_search_cancel)
    public  void  SetSearchClear()  {

       // Tapping clear works in two steps: the first tap empties the text, and a tap on an empty
       // box hides the search bar and the keyboard.
       if(et_search.getText().toString().length() >0 )
        {et_search.setText("");}
        else
        {
            AppUtils.hideView(getActivity(),ll_search);
            hideKeyboard();
        }
    }

    @Override
    public void onSearchClick() {
        // Acts only while the bar is hidden. showKeyboard runs before et_search takes focus, so it
        // checks whichever view held focus before.
        if(ll_search.getVisibility() == View.GONE)
        {
            AppUtils.showView(getActivity(),ll_search);
            showKeyboard();et_search.requestFocus();
        }
    }

    @Override
    public void onResponse(String response, ResponseInfo responseInfo) {
        // Clears loading and resets the panels and spinners before parsing, so each later branch
        // only has to reveal its own panel.
        loading = false;
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        try {
            songs = new ArrayList<Song>();
            songs.clear();
            // Compares the whole body literally. The second form includes its quotes, being a JSON
            // string, so any other variant goes to the JSON parse.
            if(response.equals("[]") || response.equals("\"No Record Found\""))
            {
                ll_no_record.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            else{
                // The array is parsed before the cache is cleared, so a body that is not a JSON
                // array leaves the previous cache intact.
                songsArray = new JSONArray(response);
                database.clearShuffleSongs();
                for (int i = 0; i < songsArray.length(); i++) {
                    // getJSONObject throws for an element that is not an object, which sends the
                    // whole response to the catch branch.
                    currentSong = songsArray.getJSONObject(i);
                    if (currentSong != null) {
                        Song song = SongParser.parseSong(currentSong);
                        songs.add(song);
                        // Stores each song as it is parsed, passing a single space for the two
                        // positional columns the parser does not supply.
                        database.insertShuffleSong(song.id, song.title, song.album,song.artist, song.duration, song.thumbnail, " ", " ", song.url,song.downloadUrl, song.views, song.category, song.language, song.likes,song.uploadDate);
                    }
                }
                showSongList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            appUtils.reportError(app.getApiKey(), e.toString(), "OnResponse",  responseInfo);
        }
    }

    @Override
    public void onError(String error , ResponseInfo responseInfo) {
        loading = false;
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        progressDialog.dismiss();
        swipeRefreshLayout.setRefreshing(false);
        appUtils.reportError(app.getApiKey(), error , "OnError",  responseInfo);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a SongsTabActivity, then hands the host
        // this fragment through its artistsFragment field.
        tabActivity = (SongsTabActivity) activity;
        tabActivity.artistsFragment = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept and returned again on later calls, so binding and initialization
        // happen at most once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shuffle_song, container, false);
            ButterKnife.bind(this, rootView);
            if (pendingInit){
                initialize();
            }
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // sensorManager is set only after initialization, so the pause and resume handlers do
        // nothing before it.
        if (rootView != null && sensorManager != null)
            sensorManager.unregisterListener(shakeDetector);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null && sensorManager != null)
            sensorManager.registerListener(shakeDetector, accelerometer,  SensorManager.SENSOR_DELAY_UI);
    }

    // Initialise lazily once the page becomes visible
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Initializes here only when the view already exists and songs is still null. Otherwise
        // onCreateView does it later, because pendingInit is now set.
        if (menuVisible) {
            pendingInit = true;
            if (rootView != null && songs == null) {
                initialize();
            }
        }
    }
}
