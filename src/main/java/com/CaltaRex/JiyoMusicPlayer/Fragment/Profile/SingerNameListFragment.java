/*
 * Shows a scrollable, indexed list of singer names, kept in a local database and filled page by
 * page from the server. onCreateView binds the views once and runs setup, which builds the dialog
 * and refresh handler and then shows the cache or executes a SingerTask for the first page.
 * onResult handles request code 33 by replacing the cached singers and code 44 by appending a
 * page; both rebuild the list from the database. The offset and loading fields tie the paths
 * together: offset is the next start row and loading gates scroll-triggered requests.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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

import com.CaltaRex.JiyoMusicPlayer.Activity.SingerProfileActivity;
import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.SingerListAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.PinHeader.IndexLayoutManager;

import core.app.data.listener.ResultListener;
import lib.app.core.database.DatabaseHelper;
import shared.app.core.model.ResponseInfo;
import core.app.data.model.Singer;
import core.app.data.task.SingerTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingerNameListFragment extends Fragment implements SingerTask.Listener, ResultListener {
    public static String singerType = "Singer";
    View rootView;
    JSONArray jsonArray;
    JSONObject singerJson;
    ProgressDialog progressDialog;
    /**
     * Local store of singer rows; setupRecyclerView always builds the adapter from its getSingers
     * result.
     */
    DatabaseHelper singerDb;
    MyApplication app;

    SingerListAdapter adapter;
    ArrayList<Singer> singers;
    LinearLayoutManager layoutManager;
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

    /**
     * Guards scroll-triggered requests: true while a request is out, and left true after an empty
     * page or an error so scrolling stops asking; onResult clears it before reading the response.
     */
    boolean loading = false;
    AppUtils networkUtil;
    /**
     * Count of singer rows held so far and the start row sent with the next request; it grows by
     * one per parsed singer and is reset to zero by a refresh or retry.
     */
    int offset = 0;

    public SingerNameListFragment() {
        // Required empty public constructor
    }

    public static SingerNameListFragment newInstance() {
        return new SingerNameListFragment();
    }

    /**
     * Needs an attached fragment and bound views, since it reads getActivity() and
     * swipeRefreshLayout. The dialog is shown at once and stays up until a later step dismisses
     * it.
     */
    private void initialize() {
        app = (MyApplication) getActivity().getApplication();
        context = getActivity();
        networkUtil = new AppUtils(getActivity());
        singerDb = new DatabaseHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCancelable(true);
        progressDialog.show();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks again from row zero with code 33 and clears the loaded flag.
                // Until an empty append page sets the flag again, a new view goes to the server
                // instead of the cache. With a VPN or no network only the spinner is stopped.
                if (networkUtil.isNetworkAvailable()) {
                    if(networkUtil.isVpnConnected()) {
                        networkUtil.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                        swipeRefreshLayout.setRefreshing(false);
                    }else {
                        offset = 0;
                        loading = true;
                        new SingerTask(Constant.GetAppPackage(context), app.getBaseUrl(), Constant.AllProfileSingerNameByType(), Integer.toString(offset), 33, SingerNameListFragment.this).execute();
                        AppHelper.setSingerListLoaded(getActivity(), false);
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setup() {
        // loadData relies on the dialog, networkUtil and singerDb that initialize creates, so the
        // order matters.
        initialize();
        loadData();
    }

    private void loadData() {
        // The cache is shown only when the loaded flag is set and rows exist; offset is set to the
        // cached count, so 80 cached singers make the next page start at row 80.
        if (AppHelper.isSingerListLoaded(getActivity()) && singerDb.getSingers().size() > 0) {
            progressDialog.dismiss();
            offset = singerDb.getSingers().size();
            setupRecyclerView();
        } else if (networkUtil.isNetworkAvailable()) {
            if(networkUtil.isVpnConnected()) {
                networkUtil.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
                progressDialog.dismiss();
            }else {
                new SingerTask(Constant.GetAppPackage(context), app.getBaseUrl(), Constant.AllProfileSingerNameByType(), Integer.toString(offset), 33, SingerNameListFragment.this).execute();
                loading = true;
            }
        } else {
            // No request is made here, so the dialog is closed directly; the no-internet panel
            // replaces the list and a message is shown.
            progressDialog.dismiss();
            ll_no_internet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            networkUtil.showMessage(frameLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Runs after the scroll listener has set loading to true. With no network it clears loading so
     * a later scroll tries again; the VPN path only shows a message and leaves loading true.
     */
    private void loadMore() {
        if (networkUtil.isNetworkAvailable()) {
            if(networkUtil.isVpnConnected()){
                networkUtil.showMessage(frameLayout, getResources().getString(R.string.vpn_detected));
            }else {
                loading = true;
                // Code 44 routes the result to the append branch of onResult.
                new SingerTask(Constant.GetAppPackage(context), app.getBaseUrl(), Constant.AllProfileSingerNameByType(), Integer.toString(offset), 44, this).execute();
            }
        } else {
            loading = false;
        }
    }

    /**
     * Builds a new layout manager and adapter from the database each time it runs, so the scroll
     * position resets; the append branch of onResult saves and restores it around this call. The
     * fragment receives item clicks through adapter.itemClickListener.
     */
    private void setupRecyclerView() {
        singers = singerDb.getSingers();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SingerListAdapter(getActivity(), singers);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = this;
        indexLayoutManager.attach(recyclerView);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Requests the next page once the last item is visible: with 25 items and last
                // visible position 24, 25 <= 25 holds. Setting loading first stops the following
                // scroll events from repeating the request.
                if (!loading && (totalItemCount <= lastVisibleItem + 1)) {
                    loading = true;
                    loadMore();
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
                progressDialog.show();
                // Like a refresh, the retry starts again from the first row.
                offset = 0;
                new SingerTask(Constant.GetAppPackage(context), app.getBaseUrl(), Constant.AllProfileSingerNameByType(), Integer.toString(offset), 33, this).execute();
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
        progressDialog.dismiss();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_no_record.setVisibility(View.GONE);
        ll_no_internet.setVisibility(View.GONE);
        loading = false;
        if (request_type == 33) {
            try {
                // An empty array leaves the cached singers untouched and keeps loading true, so
                // scrolling stops asking for pages.
                if (response.equals("[]\n")) {
                    loading = true;
                    return;
                } else {
                    // Parsing happens before the clear, so unparseable text keeps the old cache; a
                    // failure partway through the loop leaves only the singers inserted so far.
                    jsonArray = new JSONArray(response);
                    singerDb.clearSingers();

                    for (int j = 0; j < jsonArray.length(); j++) {
                        singerJson = jsonArray.getJSONObject(j);
                        if (singerJson != null) {
                            Singer singer = new Singer();

                            // Html.fromHtml reduces any markup or entities in the name to plain
                            // text; missing keys give an empty string or 0 through optString and
                            // optInt.
                            singer.name = Html.fromHtml(singerJson.optString("SingerName")).toString();
                            singer.dateOfBirth = singerJson.optString("DateOfBirth");
                            singer.id = singerJson.optInt("SingerID");

                            singerDb.insertSinger(singer);
                            offset++;
                        }
                    }
                    setupRecyclerView();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed first page replaces the list with the no-data panel and reports the
                // error tagged with this path.
                ll_no_data.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkUtil.reportError(app.getBaseUrl(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_FROM_SERVER_SINGER", responseInfo);
            }
        }

        if (request_type == 44) {
            try {
                if (response.equals("[]\n")) {
                    // An empty append page means every singer has been fetched; the loaded flag
                    // lets the next loadData show the cache instead of calling the server.
                    AppHelper.setSingerListLoaded(getActivity(), true);
                    loading = true;
                    return;
                } else {
                    jsonArray = new JSONArray(response);

                    for (int j = 0; j < jsonArray.length(); j++) {
                        singerJson = jsonArray.getJSONObject(j);
                        if (singerJson != null) {
                            Singer singer = new Singer();

                            singer.name = Html.fromHtml(singerJson.optString("SingerName")).toString();
                            singer.dateOfBirth = singerJson.optString("DateOfBirth");
                            singer.id = singerJson.optInt("SingerID");

                            singerDb.insertSinger(singer);
                            singers.add(singer);
                            offset++;
                        }
                    }
                    // Read before the rebuild because setupRecyclerView installs a new layout
                    // manager; scrolling back keeps the user on the same row after the page is
                    // appended.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    setupRecyclerView();
                    recyclerView.scrollToPosition(position);
                }
            } catch (Exception e) {
                // An append failure is only reported; the list and the panels keep their current
                // state.
                e.printStackTrace();
                networkUtil.reportError(app.getBaseUrl(), e.toString(), "OnSingerProfileResultCome -> Constant.LOAD_MORE_DATA_SINGER", responseInfo);
            }
        }
    }

    @Override
    public void onError(String error, int request_type, ResponseInfo responseInfo) {
        swipeRefreshLayout.setRefreshing(false);
        progressDialog.dismiss();
        ll_no_data.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);
        loading = true;
        networkUtil.reportError(app.getBaseUrl(), error, "OnErrorThrow", responseInfo);
    }

    @Override
    public void onItemClick(String singer_name) {
        Intent intent = new Intent(getContext(), SingerProfileActivity.class);
        intent.putExtra("Singer_name", singer_name);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_name_list, container, false);
            ButterKnife.bind(this, rootView);
            setup();
        }
        return rootView;
    }
}
