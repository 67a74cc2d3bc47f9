/*
 * Lists the dialogues for the actor named in the launching intent, fetching pages through
 * ActorDialoguesTask, which reports back through onResult or onErrorOccur. A first request, made
 * at creation and again on pull-to-refresh or retry, rebuilds the list and its adapter. Scrolling
 * to the end sends a follow-up request that appends to the same list, using loadedCount as the
 * offset. isLoading gates overlapping page requests and is left true after an empty page so that
 * paging stops. When offline, the list comes from the local database, and a search box filters the
 * adapter as the text changes.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import shared.app.core.network.ActorDialoguesTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one actor's dialogues page by page from the network, and falls back to the local database
 * when offline. Request type 1 is the first page and 2 is the next page.
 */
public class ActorDialoguesActivity extends BaseActivity implements ActorDialoguesTask.Listener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_movie_list)
    ListView listview;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.linearlayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    MyApplication myApplication;
    JSONArray jsonArray;
    JSONObject jsonObject;
    ArrayList<Dialogue> dialogues;

    DatabaseHelper dbHelper;
    AppUtils utils;
    ProgressDialog progressDialog;
    LayoutInflater layoutInflater;

    DialogueAdapter adapter;
    View loadingFooterView;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.iv_search)
    ImageView iv_search;

    @BindView(R.id.et_search)
    EditText et_search;
    Filter filter;

    InputMethodManager inputMethodManager;
    View currentFocusView;

    /**
     * This is the offset sent as the start of the next page. It grows by one for each parsed item
     * and is reset to 0 on pull-to-refresh and on retry.
     */
    int loadedCount = 0;
    boolean isLoading = false;
    Context context;
    String actorName = "";

    private void initViews() {
        myApplication = (MyApplication) getApplication();
        context = ActorDialoguesActivity.this;
        // The actor name from the "Actor_name" extra feeds the header, both kinds of request and
        // the database lookup.
        actorName = getIntent().getStringExtra("Actor_name");

        utils = new AppUtils(this);
        dbHelper = new DatabaseHelper(this);
        tv_header_name.setText(actorName + getResources().getString(R.string.s_as_dialogues));

        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated once and reused; its visibility serves as the loading indicator
        // for follow-up pages.
        loadingFooterView = layoutInflater.inflate(R.layout.listview_loading_layout, null);

        progressDialog = new ProgressDialog(ActorDialoguesActivity.this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The dialog is shown before the first request. onResult, onErrorOccur or the offline or
        // VPN branch dismisses it.
        progressDialog.show();
    }

    /**
     * Maps one reply object to a Dialogue. optInt and optString give 0 or an empty string for
     * absent keys instead of throwing, and the text fields are HTML-decoded to plain strings.
     */
    private Dialogue parseDialogue(JSONObject obj) {
        Dialogue dia = new Dialogue();
        dia.id = obj.optInt("Dia_Id");
        dia.movieId = obj.optInt("MovieId");
        dia.movieName = Html.fromHtml(obj.optString("MovieName")).toString();
        dia.movieType = obj.optString("MovieType");
        dia.hindiDialogue = Html.fromHtml(obj.optString("Dialogues_Hindi")).toString();
        dia.englishDialogue = Html.fromHtml(obj.optString("Dialogues_English")).toString();
        dia.star = Html.fromHtml(obj.optString("Star")).toString();
        dia.category = Html.fromHtml(obj.optString("Category")).toString();
        dia.releaseDate = Html.fromHtml(obj.optString("Release_Date")).toString();
        dia.modifiedDate = Html.fromHtml(obj.optString("ModifiedDate")).toString();
        dia.releaseDate = obj.optString("Release_Date");
        return dia;
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Zeroing the offset makes the first-page reply start the list from the beginning
                // instead of continuing after the old items.
                loadedCount = 0;
                loadDialogues();
            }
        });
        // The initial load runs only after the refresh listener is in place.
        loadDialogues();
    }

    // Requests the next page, starting after the dialogues already loaded.
    private void loadMoreDialogues() {
        try {
            // When nothing has been counted yet, the offset is set to the number of dialogues
            // stored locally for this actor. A database failure is only logged and leaves the
            // offset at 0.
            if (loadedCount == 0)
                loadedCount = dbHelper.getDialoguesByActor(actorName).size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                // Set before the task starts, so further scroll callbacks near the end queue no
                // duplicate request until onResult or onErrorOccur clears it.
                isLoading = true;
                loadingFooterView.setVisibility(View.VISIBLE);
                ActorDialoguesTask task = new ActorDialoguesTask(Constant.GetAppPackage(context), myApplication.getApiKey(),
                        actorName, String.valueOf(Constant.PAGE_SIZE), String.valueOf(loadedCount), Constant.LOAD_MORE_DATA_METHOD);
                task.listener = this;
                task.execute();
            }
        } else {
            // When offline, paging is released and the footer hidden, so the next scroll to the
            // end can try again.
            isLoading = false;
            loadingFooterView.setVisibility(View.GONE);
        }
    }

    private void loadDialogues() {
        // Returns to the list with every placeholder hidden before the chosen branch shows what it
        // needs.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);

        if (utils.isNetworkAvailable()) {
            if (utils.isVpnConnected()) {
                utils.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            } else {
                // Request type 1 tells onResult to build a new list from the reply.
                ActorDialoguesTask task = new ActorDialoguesTask(Constant.GetAppPackage(context), myApplication.getApiKey(),
                        actorName, String.valueOf(Constant.PAGE_SIZE), String.valueOf(loadedCount), Constant.LOAD_FROM_SERVER_METHOD);
                task.listener = this;
                // No next page is asked for while the first one loads.
                isLoading = true;
                task.execute();
            }
        } else {
            // Offline: fall back to the locally stored dialogues.
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            dialogues = dbHelper.getDialoguesByActor(actorName);
            swipeRefreshLayout.setRefreshing(false);
            // If the database holds no dialogues for the actor, showDialogues changes nothing and
            // the no-internet view stays up.
            showDialogues();
        }
    }

    /**
     * Builds a fresh adapter over the current list and wires paging and search to it. With an
     * empty list it does nothing, leaving whatever placeholder the caller set.
     */
    private void showDialogues() {
        if (dialogues.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            ll_no_internet.setVisibility(View.GONE);
            ll_no_record.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.GONE);

            adapter = new DialogueAdapter(ActorDialoguesActivity.this, dialogues, actorName + getResources().getString(R.string.s_as_dialogues));
            listview.setAdapter(adapter);

            // The count check keeps repeated calls, such as one per refresh, from stacking extra
            // loading footers.
            if (listview.getFooterViewsCount() <= 0)
                listview.addFooterView(loadingFooterView);

            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Fires when the last visible row is the last item, counting the footer.
                    // Example: a first visible item of 12 plus 8 visible rows equals a total of
                    // 20, so the next page loads unless one is already pending.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && !isLoading) {
                        loadMoreDialogues();
                    }
                }
            });

            filter = adapter.getSearchFilter();
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The adapter filter receives the lower-cased, trimmed text, while the list's
                    // filter text keeps the case as typed.
                    filter.filter(s.toString().toLowerCase().trim());
                    listview.setFilterText(s.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        // Like a refresh, the retry asks for the first page again.
        loadedCount = 0;
        // The dialog is shown again because every outcome of the new request dismisses it.
        progressDialog.show();
        loadDialogues();
    }

    @OnClick(R.id.iv_search)
    public void SetSearch() {
        // Swaps the header row for the search row and focuses the field, so showKeyboard has a
        // focused view to act on.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        showKeyboard();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        hideKeyboard();
        // Clearing the field fires the text watcher, which passes an empty query to the adapter
        // filter.
        et_search.setText("");
    }

    @OnClick({R.id.iv_back_home, R.id.btn_okay})
    public void back_home() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView and come before initViews, which reads the bound
        // views; setupSwipeRefresh then makes the first request.
        setContentView(R.layout.activity_actor_movies);
        ButterKnife.bind(this);
        initViews();
        setupSwipeRefresh();
    }


    @Override
    public void onResult(String result, int requestType, ResponseInfo responseInfo) {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_internet.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);

        try {
            loadingFooterView.setVisibility(View.GONE);
            isLoading = false;
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            ll_no_data.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);

            // A first-page reply replaces the list. loadedCount is not reset here, so refresh and
            // retry zero it beforehand.
            if (requestType == Constant.LOAD_FROM_SERVER_METHOD) {
                // The server reports an empty result with this text rather than an empty array.
                // The no-record view replaces the list, and isLoading stays true so scrolling asks
                // for nothing more.
                if (result.contains("No Record Found")) {
                    ll_no_record.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    loadingFooterView.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    jsonArray = new JSONArray(result);
                    dialogues = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            Dialogue dia = parseDialogue(jsonObject);
                            dialogues.add(dia);
                            // Example: a first page of 20 objects fetched from offset 0 leaves
                            // loadedCount at 20, which becomes the offset of the next request.
                            loadedCount++;
                        }
                    }
                    showDialogues();
                }
            } else if (requestType == Constant.LOAD_MORE_DATA_METHOD) {
                // An empty follow-up page ends paging by leaving isLoading true until a refresh or
                // retry makes a new first request.
                if (result.contains("No Record Found")) {
                    loadingFooterView.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            Dialogue dia = parseDialogue(jsonObject);
                            dialogues.add(dia);
                            loadedCount++;
                        }
                    }
                    // Keep the current scroll position while refreshing the list.
                    int currentPosition = listview.getFirstVisiblePosition();
                    View topView = listview.getChildAt(0);
                    int topOffset = (topView == null) ? 0 : topView.getTop();
                    // Setting the adapter again scrolls back to the top, which is why the position
                    // and the top row's pixel offset are saved first and restored right after.
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    listview.setSelectionFromTop(currentPosition, topOffset);
                    isLoading = false;
                }
            }

        } catch (Exception e) {
            // Any parsing failure, such as a reply that is neither the no-record text nor a JSON
            // array, shows the no-data view and reports the exception along with the response
            // info.
            e.printStackTrace();
            ll_no_data.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            utils.reportError(myApplication.getApiKey(), e.toString(), "OnResult", responseInfo);
        }
    }

    @Override
    public void onErrorOccur(String errorMessage, int requestType, ResponseInfo responseInfo) {
        // Clears isLoading so that a later scroll or retry can request again, and swaps the list
        // for the no-data view.
        progressDialog.dismiss();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        utils.reportError(myApplication.getApiKey(), errorMessage, "OnErrorOccur", responseInfo);
    }


    public void hideKeyboard() {
        // The soft keyboard is closed through the focused view's window token, so nothing happens
        // when no view has focus.
        currentFocusView = this.getCurrentFocus();
        if (currentFocusView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        currentFocusView = this.getCurrentFocus();
        if (currentFocusView != null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // matches("") is true only for empty text. An empty box leaves search mode; otherwise the
        // first tap only clears the text.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }
}
