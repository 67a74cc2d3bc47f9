/*
 * Shows a scrollable, indexed list of actor names that is cached in a local database and filled
 * page by page from the server. onCreateView binds the views once and calls setup. setup builds
 * the progress dialog and refresh handler, then either shows the cached rows or creates an
 * ActorTask for the first page. Results come back through onResult: request code 11 replaces the
 * cache and code 22 appends a page, and both rebuild the list from the database through
 * setupRecyclerView. Every path shares the fields offset (start row of the next page) and loading
 * (blocks scroll-triggered requests).
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Activity.ActorProfileActivity;
import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.ActorListAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.PinHeader.IndexLayoutManager;

import core.app.data.listener.ResultListener;
import lib.app.core.database.DatabaseHelper;
import core.app.data.model.Actor;
import shared.app.core.model.ResponseInfo;
import core.app.data.task.ActorTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActorNameListFragment extends Fragment implements ActorTask.Listener, ResultListener {
    public static String actorType = "Actor";
    View rootView;
    /**
     * Local store of actor rows; the list adapter is always built from its getActors result, never
     * from parsed server data directly.
     */
    DatabaseHelper actorDb;
    JSONArray jsonArray;
    JSONObject actorJson;
    ActorListAdapter adapter;
    ArrayList<Actor> actors;
    ProgressDialog progressDialog;
    MyApplication app;
    Context context;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.index_layout)
    IndexLayoutManager indexLayoutManager;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.frameLayout_name_list_fragment)
    FrameLayout frameLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_no_internet)
    LinearLayout ll_no_internet;
    @BindView(R.id.ll_no_record)
    LinearLayout ll_no_record;

    LinearLayoutManager layoutManager;
    /**
     * True while a page request is outstanding, and also left true after an empty page or an error
     * so that scrolling stops asking; onResult sets it back to false before it looks at the
     * response.
     */
    boolean loading = false;
    AppUtils networkUtil;

    /**
     * Number of actor rows held so far and the start row sent with the next request; each parsed
     * actor adds one, and a refresh or retry resets it to zero.
     */
    int offset = 0;
    public ActorNameListFragment() {
    }

    public static ActorNameListFragment newInstance() {
        return new ActorNameListFragment();
    }


    /**
     * Needs the fragment attached and the views already bound, since it reads getActivity() and
     * swipeRefreshLayout. The dialog is shown at once and stays up until loadData, onResult or
     * onError dismisses it.
     */
    private void initialize() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        networkUtil = new AppUtils(context);
        actorDb = new DatabaseHelper(context);
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCancelable(true);
        progressDialog.show();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks again from the first row with code 11, whose result clears the
                // cached actors; with a VPN or no network it only stops the spinner and keeps the
                // current list.
                if (networkUtil.isNetworkAvailable()) {
                    if(networkUtil.isVpnConnected()) {
                        networkUtil.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                    }else {
                        offset = 0;
                        loading = true;
                        new ActorTask(Constant.GetAppPackage(context), app.getBaseUrl(), Constant.AllProfileActorNameByType(), Integer.toString(offset), 11, ActorNameListFragment.this);
                        AppHelper.setActorListLoaded(getActivity(), true);
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setup(){
        // initialize must come first because loadData uses the dialog, networkUtil and actorDb it
        // creates.
        initialize();
        loadData();
    }

    private void loadData() {
        // The cache is used only when the loaded flag is set and the database is non-empty; offset
        // then equals the cached count, so with 120 cached rows the next scroll page is asked from
        // row 120.
        if (AppHelper.isActorListLoaded(getActivity()) && actorDb.getActors().size() > 0) {
            progressDialog.dismiss();
            offset = actorDb.getActors().size();
            setupRecyclerView();
        } else if(networkUtil.isNetworkAvailable()) {
            if(networkUtil.isVpnConnected()){
                networkUtil.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
            }else {
                new ActorTask(Constant.GetAppPackage(context), app.getBaseUrl(), Constant.AllProfileActorNameByType(), Integer.toString(offset), 11, this);
                loading = true;
            }
        } else {
            // No result will arrive to close the dialog on this path, so it is closed here and the
            // no-internet panel replaces the list.
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the scroll listener after it has set the loading field to true. The local flag is
     * copied into the field at the end, so with no network loading becomes false and the next
     * scroll tries again. The VPN path returns before that copy and leaves the field true.
     */
    private void loadMore() {
        boolean loading = false;
        if (networkUtil.isNetworkAvailable()) {
            if(networkUtil.isVpnConnected()){
                networkUtil.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                return;
            }else {
                loading = true;
                // Code 22 marks this as an append page, handled by the second branch of onResult.
                new ActorTask(Constant.GetAppPackage(context), app.getBaseUrl(), Constant.AllProfileActorNameByType(), Integer.toString(offset), 22, this);
            }
        } else {
            loading = false;
        }
     this.loading = loading;
    }

    /**
     * Rebuilds the layout manager and adapter from the current database contents every time, so
     * any earlier scroll position is lost; the append branch of onResult saves and restores it
     * around this call. Item clicks reach this fragment through adapter.itemClickListener.
     */
    private void setupRecyclerView() {
        actors = actorDb.getActors();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ActorListAdapter(getActivity(), actors);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = this;
        indexLayoutManager.attach(recyclerView);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fires once the last item is on screen: with 40 items and last visible position
                // 39, 40 <= 40 holds and a page is requested. Setting loading first keeps the
                // following scroll events from asking for the same page again.
                if (!loading && (totalItemCount <= lastVisibleItem + 1)) {
                    loading = true;
                    loadMore();

                    Log.d("ActorNameListFrag","off"+offset);
                }
            }
        });
    }

    @OnClick({R.id.btn_retry, R.id.btn_retry_internet})
    public void SetRetry() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        if (networkUtil.isNetworkAvailable()) {
            if(networkUtil.isVpnConnected()) {
                networkUtil.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
            }else {
                // Like a refresh, the retry starts again from the first row.
                offset = 0;
                progressDialog.show();
                new ActorTask(Constant.GetAppPackage(context), app.getBaseUrl(), Constant.AllProfileActorNameByType(), Integer.toString(offset), 11, this);
                loading = true;
            }
        } else {
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(String response, int request_type, ResponseInfo responseInfo) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        progressDialog.dismiss();
        loading = false;
        if (request_type == 11) {
            try {
                // An empty array means there is nothing to show; loading stays true so scrolling
                // does not keep asking, and the cached rows are left untouched.
                if (response.equals("[]\n")) {
                    loading = true;
                    return;
                } else {
                    // The text is parsed before the cache is cleared, so malformed text leaves the
                    // cached rows in place; a failure inside the loop leaves only the rows
                    // inserted up to that point.
                    jsonArray = new JSONArray(response);
                    actorDb.clearActors();

                    for (int j = 0; j < jsonArray.length(); j++) {
                        actorJson = jsonArray.getJSONObject(j);
                        if (actorJson != null) {
                            Actor actor = new Actor();

                            // Html.fromHtml turns any markup or entities in the name into plain
                            // text; optString and optInt give an empty string and 0 for missing
                            // keys rather than throwing.
                            actor.name = Html.fromHtml(actorJson.optString("ActorName")).toString();
                            actor.dateOfBirth = actorJson.optString("DateOfBirth");
                            actor.id = actorJson.optInt("ActorID");

                            actorDb.insertActor(actor);
                            offset++;
                        }
                    }
                    setupRecyclerView();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure on a first page swaps the list for the no-data panel and reports
                // the error with a tag naming this path.
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkUtil.reportError(app.getBaseUrl(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_FROM_SERVER_ACTOR", responseInfo);
            }
        }

        if (request_type == 22) {
            try {
                if (response.equals("[]\n")) {
                    // An empty append page marks the list as fully loaded, so a later loadData
                    // shows the cached rows instead of going to the server.
                    AppHelper.setActorListLoaded(getActivity(), true);
                    loading = true;
                    return;
                } else {
                    jsonArray = new JSONArray(response);

                    for (int j = 0; j < jsonArray.length(); j++) {
                        actorJson = jsonArray.getJSONObject(j);
                        if (actorJson != null) {
                            Actor actor = new Actor();

                            actor.name = Html.fromHtml(actorJson.optString("ActorName")).toString();
                            actor.dateOfBirth = actorJson.optString("DateOfBirth");
                            actor.id = actorJson.optInt("ActorID");

                            actorDb.insertActor(actor);
                            offset++;
                            //add more data to existing arraylist
                            actors.add(actor);
                        }
                    }
                    // The first visible position is read before the rebuild because
                    // setupRecyclerView installs a new layout manager; scrolling back to it keeps
                    // the user on the same row after a page is appended.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    setupRecyclerView();
                    recyclerView.scrollToPosition(position);
                }
            } catch (Exception e) {
                // A failing append page is only reported; the list and the panels stay as they
                // are.
                e.printStackTrace();
                networkUtil.reportError(app.getBaseUrl(), e.toString(), "OnActorProfileResultCome -> Constant.LOAD_MORE_DATA_ACTOR", responseInfo);
            }
        }
    }

    @Override
    public void onError(String error, int request_type, ResponseInfo responseInfo) {
        // An error replaces the list with the no-data panel and sets loading to true, so scroll
        // requests stop until a refresh or retry brings a result that clears it.
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        loading = true;
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        networkUtil.reportError(app.getBaseUrl(), error, "OnErrorThrow", responseInfo);
    }

    @Override
    public void onItemClick(String actor_name) {
        // Opens the actor profile screen and passes the clicked name under the extra key
        // Actor_name.
        Intent intent = new Intent(getContext(), ActorProfileActivity.class);
        intent.putExtra("Actor_name", actor_name);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, so binding and setup run only on the first call;
        // later calls return the same view with its list and state intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_name_list, container, false);
            ButterKnife.bind(this, rootView);
            setup();
        }
        return rootView;
    }
}
