/*
 * Shows one movie's dialogues. It reads them from the local database first and falls back to a
 * server request when none are stored. setMovie must supply the movie before loading starts.
 * Loading starts from onCreateView if setMenuVisibility(true) came first, or from
 * setMenuVisibility once the view exists and nothing is loaded. fetchDialogues parses the reply,
 * writes each dialogue to the database and calls showDialogues again, which then finds rows and
 * builds the RecyclerView. Swipe refresh and both retry buttons re-run the fetch. The no-internet,
 * no-record and no-data panels replace the list when a fetch produces nothing.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.DialoguesListRvAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import shared.app.core.listener.SongsErrorListener;
import shared.app.core.listener.SongsResponseListener;
import lib.app.core.database.DatabaseHelper;
import app.core.data.model.Dialogue;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;
import shared.app.core.request.DialoguesRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieDialoguesFragment extends Fragment {

    View rootView;
    /**
     * Bound fields are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.rv_movie_dialogues)
    RecyclerView recyclerView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.swipe_refresh_movie_dialogues)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.btn_okay)
    Button btn_back;
    ProgressDialog progressDialog;
    Context context;
    MyApplication application;
    AppUtils helper;
    DatabaseHelper dialogueHelper;
    JSONArray dialogueArray;
    JSONObject dialogueObject;
    ArrayList<Dialogue> dialogues;
    DialoguesListRvAdapter dialoguesAdapter;
    Movie movie;

    /**
     * Becomes true once setMenuVisibility(true) arrives and is never reset here; onCreateView
     * reads it to decide whether to load at once.
     */
    boolean menuVisible = false;


    public MovieDialoguesFragment() {
        // Required empty public constructor
    }


    /**
     * Needs initFields to have run and movie to be set, since dialogueHelper and movie.id are used
     * immediately.
     */
    private void showDialogues() {

        dialogues = dialogueHelper.getDialoguesByMovieId(movie.id);

        // A non-empty store skips the network entirely. Only an empty one triggers fetchDialogues,
        // whose success path calls back here with the rows now stored.
        if (dialogues.size() > 0) {
            setupRecyclerView();
        } else {
            fetchDialogues();
        }


        // Registered on every call; SwipeRefreshLayout keeps one listener, so this replaces the
        // previous one instead of adding a second.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (helper.isNetworkAvailable()) {
                    if (helper.isVpnConnected()) {
                        helper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    } else {
                        fetchDialogues();
                    }
                } else {
                    // Offline, the spinner is stopped here directly because fetchDialogues is not
                    // called.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * Creates application, helper, dialogueHelper and progressDialog, which showDialogues and
     * fetchDialogues both use, so it must run before either. It dereferences getActivity(), so the
     * fragment must be attached.
     */
    private void initFields() {
        application = (MyApplication) getActivity().getApplication();
        context = getActivity();
        helper = new AppUtils(context);
        dialogueHelper = new DatabaseHelper(context);

        progressDialog = new ProgressDialog(context, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // Only the two retry buttons act on this screen; the okay button is hidden.
        btn_back.setVisibility(View.GONE);
    }


    private void fetchDialogues() {

        if (helper.isNetworkAvailable()) {

            if (helper.isVpnConnected()) {
                helper.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {

                // A swipe refresh already shows the layout's own spinner, so the modal dialog
                // appears only for first loads and retry clicks.
                if (!swipeRefreshLayout.isRefreshing()) {
                    progressDialog.show();
                }
                // Every error panel is hidden and the list container shown before the request, so
                // a retry after an error starts from a clear screen.
                ll_no_internet.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ll_no_record.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                new DialoguesRequest(Constant.GetAppPackage(context),
                        application.getApiKey(), String.valueOf(movie.id),
                        new SongsResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestType, ResponseInfo responseInfo) {
                                // Both indicators are cleared before any branch runs, including
                                // the parse-failure path below.
                                progressDialog.cancel();
                                swipeRefreshLayout.setRefreshing(false);

                                try {
                                    // The server reports an empty result with this text instead of
                                    // a JSON array (an empty array means the same: stored, it would
                                    // start another fetch). The check must come before parsing.
                                    if (response.toString().contains("No Record Found") || response.toString().replaceAll("\\s", "").equals("[]")) {
                                        swipeRefreshLayout.setVisibility(View.GONE);
                                        ll_no_record.setVisibility(View.VISIBLE);
                                    } else {
                                        // Each object becomes one Dialogue and is inserted into
                                        // the database in the same pass; a reply of two objects
                                        // adds two rows.
                                        dialogueArray = new JSONArray(response.toString());
                                        dialogues = new ArrayList<>();

                                        for (int i = 0; i < dialogueArray.length(); i++) {
                                            dialogueObject = dialogueArray.getJSONObject(i);
                                            if (dialogueObject != null) {

                                                Dialogue dialogue = new Dialogue();

                                                // optInt and optString give 0 and an empty string
                                                // for absent keys, so an incomplete object still
                                                // yields a Dialogue instead of throwing.
                                                dialogue.id = dialogueObject.optInt("Dia_Id");
                                                dialogue.movieId = dialogueObject.optInt("MovieId");
                                                // Display text goes through Html.fromHtml, so markup
                                                // and entities in the server strings become plain
                                                // text before they are shown and stored. Type and
                                                // dates are kept as received.
                                                dialogue.movieName = Html.fromHtml(dialogueObject.optString("MovieName")).toString();
                                                dialogue.movieType = dialogueObject.optString("MovieType");
                                                dialogue.hindiDialogue = Html.fromHtml(dialogueObject.optString("Dialogues_Hindi")).toString();
                                                dialogue.englishDialogue = Html.fromHtml(dialogueObject.optString("Dialogues_English")).toString();
                                                dialogue.star = Html.fromHtml(dialogueObject.optString("Star")).toString();
                                                dialogue.category = Html.fromHtml(dialogueObject.optString("Category")).toString();
                                                dialogue.modifiedDate = dialogueObject.optString("ModifiedDate");
                                                dialogue.releaseDate = dialogueObject.optString("Release_Date");

                                                dialogues.add(dialogue);

                                                dialogueHelper.insertDialogue(dialogue.id, dialogue.movieId, dialogue.movieName, dialogue.movieType,
                                                        dialogue.hindiDialogue, dialogue.englishDialogue, dialogue.star,
                                                        dialogue.category, dialogue.modifiedDate, dialogue.releaseDate);
                                            }
                                        }

                                        // Re-enters showDialogues, which reloads from the database
                                        // instead of using the list just built, and registers the
                                        // refresh listener again.
                                        showDialogues();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    helper.reportError(application.getApiKey(), e.toString(),
                                            "LoadFromServerDialogues", responseInfo);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    ll_no_data.setVisibility(View.VISIBLE);
                                }
                            }
                        }, new SongsErrorListener() {
                    @Override
                    public void onErrorResponse(String error, int requestType, ResponseInfo responseInfo) {
                        // A request error shows the no-record panel, not the no-data one.
                        progressDialog.cancel();
                        helper.reportError(application.getApiKey(), error, "ErrorListener > MovieDialogues Fragment", responseInfo);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        ll_no_record.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        } else {
            // Offline: no request is sent, and the no-internet panel's retry button calls
            // fetchDialogues again.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_no_internet.setVisibility(View.VISIBLE);
            progressDialog.cancel();
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Reached only after a size check above zero, so dialogues.get(0) exists. The title is the
        // first dialogue's movieType, a space, then the localized label.
        dialoguesAdapter = new DialoguesListRvAdapter(getActivity(), dialogues,
                dialogues.get(0).movieType + " " + getResources().getString(R.string.s_movie_dialogues));

        recyclerView.setAdapter(dialoguesAdapter);
    }

    /**
     * Bound to both retry buttons. It goes straight to the server, skipping the database check in
     * showDialogues.
     */
    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        fetchDialogues();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_movie_dialogues, container, false);
        ButterKnife.bind(this, rootView);

        // If the page was marked visible before its view existed, loading happens here; otherwise
        // setMenuVisibility triggers it later.
        if (menuVisible) {
            initFields();
            showDialogues();
        }

        return rootView;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            menuVisible = true;
            if (rootView != null) {
                // dialogues stays null only until the first showDialogues call, so this loads once
                // and later visibility changes do not reload.
                if (dialogues == null) {
                    initFields();
                    showDialogues();
                }
            }
        }
    }
}
