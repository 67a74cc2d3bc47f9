/*
 * Shows one movie's dialogues, reading rows stored in the local database and asking the server
 * only when none are stored or the user retries or refreshes. onCreate binds the views, and
 * initViews reads the movie id and name from the intent. loadDialogues then either builds the list
 * or calls fetchDialogues. The service replies through onResultOk or onErrorResult, and a good
 * reply replaces the stored rows and calls loadDialogues again, so the list is always built from
 * the database. On failure a status panel replaces the list, and a search bar can swap in for
 * ll_main to filter it.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import com.CaltaRex.JiyoMusicPlayer.Adapter.DialogueAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;

import lib.app.core.database.DatabaseHelper;
import app.core.data.model.Dialogue;
import shared.app.core.model.ResponseInfo;
import core.app.common.service.DialoguesService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialoguesActivity extends BaseActivity implements DialoguesService.MovieServiceCallback {
    ArrayList<Dialogue> dialogues;
    DialogueAdapter adapter;
    InputMethodManager inputMethodManager;
    View currentFocus;
    ProgressDialog progressDialog;
    /**
     * The movie id from the intent, 0 if the extra is absent; it keys both the stored rows and the
     * service request.
     */
    int dialoguesListId = 0;
    String movieName = "";
    Context context;
    /**
     * Taken from the adapter in setupList; it stays null until a list has been built.
     */
    Filter filter;
    MyApplication app;
    AppUtils appUtils;
    DatabaseHelper dbHelper;
    JSONArray jsonArray;
    JSONObject jsonObject;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.swipe_refresh_dialogues)
    SwipeRefreshLayout swipRefresh;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.lv_dialog)
    ListView listView;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;


    // create inits
    private void initViews() {
        context = this;
        app = (MyApplication) getApplication();
        appUtils = new AppUtils(this);
        dbHelper = new DatabaseHelper(this);
        //get the intent values
        dialoguesListId = getIntent().getIntExtra("DialoguesList", 0);
        movieName = getIntent().getStringExtra("Movie_name");

        // Shown only by fetchDialogues and dismissed by either callback.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        // The extra may be absent and give null; the header then keeps its layout text until
        // loadDialogues sets it from stored rows.
        if (movieName != null && movieName.length() > 0) {
            tv_header_name.setText(movieName + " " + getResources().getString(R.string.s_movie_dialogues));
        }
        // Pull-to-refresh sends the same request as fetchDialogues, but it shows no progress
        // dialog and does not reset the status panels. When a VPN is detected, only a message is
        // shown and no request is sent.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (appUtils.isNetworkAvailable()) {
                    if (appUtils.isVpnConnected()) {
                        appUtils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    } else {
                        // The callback is set before execute, so the reply reaches this activity.
                        DialoguesService dialoguesService = new DialoguesService(Constant.GetAppPackage(context), app.getApiKey(), Integer.toString
                                (dialoguesListId));
                        dialoguesService.callback = DialoguesActivity.this;
                        dialoguesService.execute();
                    }
                } else {
                    // No request is made offline, so no callback will arrive to stop the spinner;
                    // it is stopped here.
                    swipRefresh.setRefreshing(false);
                    appUtils.showMessage(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        });
    }

    // request for dialogues
    private void fetchDialogues() {
        // The panels are reset first, so a retry from the no-internet or no-data screen brings
        // back the list area.
        swipRefresh.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        //No Record Found
        ll_no_record.setVisibility(View.GONE);

        if (appUtils.isNetworkAvailable()) {
            if (appUtils.isVpnConnected()) {
                appUtils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                DialoguesService dialoguesService = new DialoguesService(Constant.GetAppPackage(context), app.getApiKey(), Integer.toString
                        (dialoguesListId));
                dialoguesService.callback = DialoguesActivity.this;
                dialoguesService.execute();
                // The dialog is shown after the request starts and is dismissed in onResultOk or
                // onErrorResult.
                progressDialog.show();
            }
        } else {
            // Offline, the list area is hidden and the no-internet panel, with its retry button,
            // takes its place.
            progressDialog.dismiss();
            swipRefresh.setRefreshing(false);
            ll_no_internet.setVisibility(View.VISIBLE);
            swipRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * An empty cache starts a fetch, and a successful fetch stores rows and calls this again. For
     * example: the first open finds 0 rows, fetchDialogues runs, onResultOk inserts 5 rows, and
     * this call then finds 5 and builds the list.
     */
    private void loadDialogues() {
        //load dialogues from the database

        dialogues = dbHelper.getDialoguesByMovieId(dialoguesListId);
        if (dialogues.size() > 0) {
            setupList();
            // Runs after setupList and replaces the bare movie name it set with the name plus the
            // dialogues suffix.
            tv_header_name.setText(dialogues.get(0).movieName + " " + getResources().getString(R.string.s_movie_dialogues));
        } else {
            fetchDialogues();
        }
    }

    // setup the dialogues list
    private void setupList() {
        // Reads row 0 for the header and the adapter title, so at least one row is needed;
        // loadDialogues checks that before calling.
        tv_header_name.setText(dialogues.get(0).movieName);
        adapter = new DialogueAdapter(this, dialogues, dialogues.get(0).movieName + " " + getResources().getString(R
                .string.s_movie_dialogues));
        listView.setAdapter(adapter);
        listView.setDivider(null);
        filter = adapter.getSearchFilter();
        //filter
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter gets lowercased, trimmed text, so "  Dil " becomes "dil", while the
                // list's filter text gets the raw input.
                filter.filter(charSequence.toString().toLowerCase().trim());
                listView.setFilterText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    // Handle the callback function
    @Override
    public void onErrorResult(String result, ResponseInfo connectionInfo) {
        // Hides the list, shows the no-data panel with its okay and retry buttons, and reports the
        // failure with the API key.
        progressDialog.dismiss();
        swipRefresh.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipRefresh.setVisibility(View.GONE);
        //report the error
        appUtils.reportError(app.getApiKey(), result, "OnErrorResult", connectionInfo);
    }

    @Override
    public void onResultOk(String result, ResponseInfo connectionInfo) {
        // Every panel is cleared first, and the branches below show again only the one that
        // applies.
        swipRefresh.setRefreshing(false);
        progressDialog.dismiss();
        swipRefresh.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        //No Record Found
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);

        try {
            // A "No Record Found" reply is plain text, not JSON, so it is checked before parsing,
            // and the stored rows are left as they are. An empty array says the same: stored, it
            // would leave the database empty and start another fetch.
            if (result.contains("No Record Found") || result.replaceAll("\\s", "").equals("[]")) {
                ll_no_record.setVisibility(View.VISIBLE);
                swipRefresh.setVisibility(View.GONE);
                return;
            }

            // Parsing comes before the delete, so a reply that is not valid JSON falls to the
            // catch and leaves the stored rows in place.
            jsonArray = new JSONArray(result);
            dialogues = new ArrayList<>();
            // Old rows for this movie are deleted before inserting, so a refresh replaces the
            // stored set instead of adding duplicates.
            dbHelper.deleteDialogues(dialoguesListId);

            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject != null) {
                    //initialize a model dialogue
                    Dialogue dialogue = new Dialogue();
                    // optInt returns 0 and optString returns "" for a missing key, so an absent
                    // field gives a default instead of throwing.
                    dialogue.id = jsonObject.optInt("Dia_Id");
                    dialogue.movieId = jsonObject.optInt("MovieId");
                    // Html.fromHtml turns tags and entities into plain text, so "&amp;" becomes
                    // "&". MovieType and Release_Date are stored as received.
                    dialogue.movieName = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                    dialogue.movieType = jsonObject.optString("MovieType");
                    dialogue.hindiDialogue = Html.fromHtml(jsonObject.optString("Dialogues_Hindi")).toString();
                    dialogue.englishDialogue = Html.fromHtml(jsonObject.optString("Dialogues_English")).toString();
                    dialogue.star = Html.fromHtml(jsonObject.optString("Star")).toString();
                    dialogue.category = Html.fromHtml(jsonObject.optString("Category")).toString();
                    dialogue.modifiedDate = Html.fromHtml(jsonObject.optString("ModifiedDate")).toString();
                    dialogue.releaseDate = jsonObject.optString("Release_Date");
                    //adding dialoguie in the Arraylist
                    dialogues.add(dialogue);
                    //inserting  dialogue in the database
                    dbHelper.insertDialogue(dialogue.id, dialogue.movieId,
                            dialogue.movieName, dialogue.movieType, dialogue.hindiDialogue, dialogue.englishDialogue, dialogue.star, dialogue.category,
                            dialogue.modifiedDate, dialogue.releaseDate);
                }
            }

            // The list is rebuilt from the database, not from the in-memory list, so what is shown
            // matches what was stored.
            loadDialogues();

        } catch (Exception e) {
            // Catches JSON errors and failures from the database calls alike, reports them, and
            // shows the no-data panel instead of the list.
            e.printStackTrace();
            //report the error
            appUtils.reportError(app.getApiKey(), e.toString(), "OnResultOk DialoguesService", connectionInfo);
            ll_no_data.setVisibility(View.VISIBLE);
            swipRefresh.setVisibility(View.GONE);
        }
    }


    // hide the keyboard
    public void hideKeyboard() {
        currentFocus = getCurrentFocus();
        // Both keyboard methods act only when some view has focus; with none focused, nothing
        // happens.
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    //show the keyboard
    public void showKeyboard() {
        currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard
            // does.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
    // listener for search layout
    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // Focus is requested before showKeyboard because that method does nothing when no view has
        // focus.
        et_search.requestFocus();
        showKeyboard();
    }

    // listener for retry
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        fetchDialogues();
    }

    // listener for normal layout
    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        hideKeyboard();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text fires the watcher with an empty string, which resets the filter once
        // setupList has attached it.
        et_search.setText("");
    }
    // listener for cancel search layout
    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // The first tap clears typed text, and a tap on an empty box leaves search mode.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }


    // listener for no data layout
    @OnClick({R.id.btn_okay, R.id.iv_back_home})
    public void ok_press() {
        // Both the okay button and the back arrow leave the screen the same way a back press does.
        onBackPressed();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues);
        // Binding must come before initViews, which sets up listeners on the bound views.
        ButterKnife.bind(this);
        initViews();
        //load dialogues from server if not in database
        loadDialogues();
    }
}
