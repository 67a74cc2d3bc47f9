/*
 * Drives a two-level browse screen: a grid of category names fetched from the server, and, after a
 * tap, a list of that category's dialogues fetched for the chosen name. The level on screen is
 * read from ll_dialog_list's visibility, and the search watcher, the header back button and the
 * search back button all branch on it. loadCategories and loadDialogues each reset their own
 * panels, check connectivity and VPN, then start a request whose listener either fills an adapter
 * or shows the could-not-load panel. The field category is set by a grid tap before loadDialogues
 * runs, and both loadDialogues and openSwipeStack read it.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import app.core.data.model.Dialogue;
import core.app.common.service.CategoryDialoguesRequest;
import core.app.common.service.DialogueCategoriesRequest;
import shared.app.core.model.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialogues by category (the Lyrics hub's "Dialogues by Category"): the categories in a grid;
 * choosing one lists its dialogues as cards in its place, and a card opens them as a stack to swipe
 * through (SwipeStackActivity). The search bar filters the level shown; back from the dialogues
 * returns to the categories. Each level has its panels: could not load, offline (and for the
 * dialogues, nothing found).
 */
public class DialoguesByCategoryActivity extends BaseActivity {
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
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.gv_category_list)
    GridView gv_category_list;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.ll_no_data_name)
    LinearLayout ll_no_data_name;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_internet_name)
    LinearLayout ll_no_internet_name;

    MyApplication app;
    AppUtils utils;
    /**
     * Stays null until the first successful category reply, so the search watcher checks it before
     * filtering.
     */
    ArrayAdapter<String> categoryAdapter;
    /**
     * Set to null at the start of every loadDialogues and set again only by showDialogues, so it
     * is null while a request is in flight, after a failure, or after "No Record Found"; the
     * watcher skips filtering in those cases.
     */
    DialogueAdapter dialogueAdapter;
    /** The category whose dialogues are listed, or were last. */
    String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_category);
        ButterKnife.bind(this);
        app = (MyApplication) getApplication();
        utils = new AppUtils(this);
        tv_header.setText(R.string.dialogues_categories_header);
        // A pull to refresh reloads only the categories, whichever level is on screen.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });
        gv_category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the adapter's current, possibly filtered list, so position maps to
                // the name the user actually tapped.
                category = categoryAdapter.getItem(position);
                // The search is cleared while ll_dialog_list is still hidden, so if this change
                // reaches the watcher it takes the category branch and resets the grid's filter.
                et_search.setText("");
                hideKeyboard();
                ll_hint_list.setVisibility(View.GONE);
                ll_dialog_list.setVisibility(View.VISIBLE);
                // For a category "Romantic" the header becomes "Romantic" followed by a space and
                // the s_movie_dialogues string.
                tv_header.setText(category + " " + getString(R.string.s_movie_dialogues));
                loadDialogues();
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                // A visible dialogue list means the text filters dialogue cards; otherwise it
                // filters category names.
                if (ll_dialog_list.getVisibility() == View.VISIBLE) {
                    if (dialogueAdapter != null) {
                        dialogueAdapter.getSearchFilter().filter(text);
                    }
                } else if (categoryAdapter != null) {
                    categoryAdapter.getFilter().filter(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        // Both category panels are hidden first, so a retry never leaves an old error panel
        // showing alongside the new result.
        ll_no_data_name.setVisibility(View.GONE);
        ll_no_internet_name.setVisibility(View.GONE);
        // When offline, no request is sent: the refresh spinner stops, the refresh layout is
        // hidden and the offline panel is shown.
        if (!utils.isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet_name.setVisibility(View.VISIBLE);
        } else if (utils.isVpnConnected()) {
            swipeRefreshLayout.setRefreshing(false);
            utils.showMessage(linearlayout, getString(R.string.vpn_detected));
        } else {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(true);
            new DialogueCategoriesRequest(Constant.GetAppPackage(this), app.getApiKey(), new DialogueCategoriesRequest.Listener() {
                @Override
                public void onResult(String response, ResponseInfo responseInfo) {
                    swipeRefreshLayout.setRefreshing(false);
                    ArrayList<String> categories = new ArrayList<>();
                    try {
                        // The server's "No Record Found" text is not JSON, so it is checked first;
                        // the list then stays empty and an empty adapter is set, with no error
                        // panel.
                        if (!response.contains("No Record Found")) {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                // Each element must be an object with a "name" string; a missing
                                // key throws JSONException, which is handled as an error.
                                categories.add(array.getJSONObject(i).getString("name"));
                            }
                        }
                    } catch (JSONException e) {
                        onError(e.toString(), responseInfo);
                        // Returning here keeps the previous adapter on the grid instead of
                        // replacing it with a partial list.
                        return;
                    }
                    // A successful load always replaces the adapter, even with an empty list.
                    categoryAdapter = new ArrayAdapter<>(DialoguesByCategoryActivity.this, R.layout.single_raw_category, categories);
                    gv_category_list.setAdapter(categoryAdapter);
                }

                @Override
                public void onError(String error, ResponseInfo responseInfo) {
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    ll_no_data_name.setVisibility(View.VISIBLE);
                    utils.reportError(app.getApiKey(), error, "DialogueCategoriesRequest", responseInfo);
                }
            }).execute();
        }
    }

    private void loadDialogues() {
        // All three dialogue panels are hidden and the list is emptied first, so the previous
        // category's cards never appear while the new one loads.
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        lv_dialogues.setVisibility(View.VISIBLE);
        lv_dialogues.setAdapter(null);
        dialogueAdapter = null;
        if (!utils.isNetworkAvailable()) {
            lv_dialogues.setVisibility(View.GONE);
            ll_no_internet.setVisibility(View.VISIBLE);
        } else if (utils.isVpnConnected()) {
            utils.showMessage(linearlayout, getString(R.string.vpn_detected));
        } else {
            new CategoryDialoguesRequest(Constant.GetAppPackage(this), app.getApiKey(), category, new DialogueCategoriesRequest.Listener() {
                @Override
                public void onResult(String response, ResponseInfo responseInfo) {
                    try {
                        // This sets ll_no_record visible, and setIvSearchBack checks that panel to
                        // decide whether to return to the categories.
                        if (response.contains("No Record Found")) {
                            lv_dialogues.setVisibility(View.GONE);
                            ll_no_record.setVisibility(View.VISIBLE);
                            return;
                        }
                        JSONArray array = new JSONArray(response);
                        ArrayList<Dialogue> dialogues = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // parseDialogue uses opt* reads, so missing keys become 0 or ""
                            // instead of throwing; only a malformed array or a non-object element
                            // reaches the catch.
                            dialogues.add(parseDialogue(array.getJSONObject(i)));
                        }
                        showDialogues(dialogues);
                    } catch (JSONException e) {
                        // This is the listener's own onError: the list is hidden, the
                        // could-not-load panel is shown and the error is reported.
                        onError(e.toString(), responseInfo);
                    }
                }

                @Override
                public void onError(String error, ResponseInfo responseInfo) {
                    lv_dialogues.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    utils.reportError(app.getApiKey(), error, "CategoryDialoguesRequest", responseInfo);
                }
            }).execute();
        }
    }

    /** A dialogue of the server's reply (the keys DialoguesActivity reads). */
    private static Dialogue parseDialogue(JSONObject object) {
        // Missing keys give 0 for the numbers and "" for the strings, so a partial record still
        // yields a Dialogue.
        Dialogue dialogue = new Dialogue();
        dialogue.id = object.optInt("Dia_Id");
        dialogue.movieId = object.optInt("MovieId");
        // Html.fromHtml turns HTML entities and tags in the server's text into plain characters.
        dialogue.movieName = Html.fromHtml(object.optString("MovieName")).toString();
        dialogue.movieType = object.optString("MovieType");
        dialogue.hindiDialogue = Html.fromHtml(object.optString("Dialogues_Hindi")).toString();
        dialogue.englishDialogue = Html.fromHtml(object.optString("Dialogues_English")).toString();
        dialogue.star = Html.fromHtml(object.optString("Star")).toString();
        dialogue.category = Html.fromHtml(object.optString("Category")).toString();
        dialogue.modifiedDate = object.optString("ModifiedDate");
        dialogue.releaseDate = object.optString("Release_Date");
        return dialogue;
    }

    /** The cards keep their actions; a tap on one opens the dialogues shown as a stack. */
    private void showDialogues(ArrayList<Dialogue> dialogues) {
        // The anonymous subclass keeps DialogueAdapter's card layout and only adds a tap handler
        // to each card's ll_dialog_box.
        dialogueAdapter = new DialogueAdapter(this, dialogues, category) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View card = super.getView(position, convertView, parent);
                // The listener is set again on every getView, including for recycled views, so
                // each card's handler captures its current position.
                card.findViewById(R.id.ll_dialog_box).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSwipeStack(position);
                    }
                });
                return card;
            }
        };
        lv_dialogues.setAdapter(dialogueAdapter);
    }

    private void openSwipeStack(int position) {
        ArrayList<Dialogue> shown = new ArrayList<>();
        // The list is rebuilt through the adapter's getCount and getItem, the same indexing that
        // getView's position uses, so position points at the tapped card within it.
        for (int i = 0; i < dialogueAdapter.getCount(); i++) {
            shown.add(dialogueAdapter.getItem(i));
        }
        Intent intent = new Intent(this, SwipeStackActivity.class);
        // The list, the tapped index and the category go to SwipeStackActivity under these three
        // keys.
        intent.putParcelableArrayListExtra("Parcel_key_of_intent", shown);
        intent.putExtra("Selected_position", position);
        intent.putExtra("Selected_category", category);
        startActivity(intent);
    }

    private void showCategories() {
        // No reload happens here; the grid keeps its existing adapter and data.
        ll_dialog_list.setVisibility(View.GONE);
        ll_hint_list.setVisibility(View.VISIBLE);
        tv_header.setText(R.string.dialogues_categories_header);
        // The text is cleared after ll_dialog_list is hidden, so the watcher resets the category
        // filter rather than the dialogue one.
        et_search.setText("");
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        // Search mode swaps the header row ll_main for the search row ll_search.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Leaves the search; the okay of "nothing found" also goes back to the categories. */
    @OnClick({R.id.iv_search_back, R.id.btn_okay})
    public void setIvSearchBack() {
        hideKeyboard();
        ll_search.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
        et_search.setText("");
        // Only when the "nothing found" panel is showing does leaving search also return to the
        // categories; otherwise the current level stays.
        if (ll_no_record.getVisibility() == View.VISIBLE) {
            showCategories();
        }
    }

    /** The first tap clears the text; a tap on an empty field leaves the search. */
    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        // An empty field means the text was already cleared, so the second tap leaves search mode.
        if (et_search.getText().length() == 0) {
            setIvSearchBack();
        } else {
            et_search.setText("");
        }
    }

    /** From a category's dialogues back to the categories; from the categories, out. */
    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        // The visibility of ll_dialog_list is the only record of which level is on screen.
        if (ll_dialog_list.getVisibility() == View.VISIBLE) {
            showCategories();
        } else {
            onBackPressed();
        }
    }

    @OnClick({R.id.btn_retry_name, R.id.btn_retry_internet_name})
    public void SetRetryName() {
        // Retry buttons on the category panels reload the grid.
        loadCategories();
    }

    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void setRetry() {
        // Retry buttons on the dialogue panels fetch the same category again, because category
        // still holds the last choice.
        loadDialogues();
    }
}
