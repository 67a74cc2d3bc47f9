/*
 * Shows a grid of other apps. The entries are read first from a local database table, and only
 * when that table is empty are they paged from a server through AppListTask, with this activity as
 * the result listener. onCreate binds the views, then initViews sets up the helpers and asks for
 * storage permission, then loadApps either draws the cached entries or requests the first page.
 * Reaching the end of the grid requests further pages through loadNextPage, guarded by noMoreData.
 * onSuccess either replaces the list and table (first-page type) or appends to both (next-page
 * type), and loadedCount serves as the server offset.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.MoreAppRvAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import lib.app.core.database.DatabaseHelper;
import app.core.data.model.AppEntry;
import shared.app.core.model.ResponseInfo;
import promo.more.apps.task.AppListTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives AppListTask results through onSuccess and onFailure; the reqType passed back tells a
 * first page from a next page.
 */
public class MoreAppActivity extends BaseActivity implements AppListTask.AppListListener {

    @BindView(R.id.rv_more_app)
    RecyclerView recyclerView;
    @BindView(R.id.ll_more_app)
    LinearLayout linearLayout;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shown before each first-page or next-page request and dismissed by either result callback;
     * refresh requests use the swipe indicator instead.
     */
    ProgressDialog progressDialog;
    DatabaseHelper database;
    AppUtils connection;
    MyApplication application;

    MoreAppRvAdapter adapter;
    /**
     * The adapter is given this list itself. Entries appended to it appear after
     * notifyDataSetChanged, while a first page replaces the list and needs a new adapter from
     * setupGrid.
     */
    ArrayList<AppEntry> apps;
    /**
     * getSpanCount overwrites this in portrait or landscape; the starting value is returned only
     * for any other orientation.
     */
    int spanCount = 251;
    /**
     * loadedCount is the offset sent with the next request. It counts the entries received since
     * the last first page, or the cached entries loaded at start.
     */
    int cardWidth, cardHeight, loadedCount = 0;
    /**
     * True while a next-page request is running or after the server has reported no more records;
     * while true, reaching the end of the list starts no request. A failed request clears it.
     */
    boolean noMoreData = false;
    JSONArray responseArray;
    JSONObject currentObject;
    /**
     * Passed to the adapter on each setupGrid call, so a change only shows after the grid is
     * rebuilt.
     */
    Boolean storagePermission = false;
    /**
     * Used both for the runtime permission request and for the app settings screen started from
     * the denial dialog, so both answers carry this code.
     */
    private int permissionRequestCode = 123;

    /**
     * Wired to iv_back_home by MoreAppActivity_ViewBinding.
     */
    @OnClick(R.id.iv_back_home)
    public void setHomeBack()
    {
        onBackPressed();
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views. The permission is read
     * before it is requested, so a grant given in the request arrives later through
     * onRequestPermissionsResult.
     */
    private void initViews() {
        application = (MyApplication) getApplication();
        tv_header_name.setText(getResources().getString(R.string.more_app));
        iv_search.setVisibility(View.GONE);
        connection = new AppUtils(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        database = new DatabaseHelper(this);
        storagePermission = connection.hasStoragePermission(this);
        AppUtils.requestStoragePermission(this, permissionRequestCode);
    }

    /**
     * Cached entries from the database are drawn without contacting the server; only an empty
     * table starts a request. When a VPN is detected the method returns before the refresh
     * listener below is installed, so pulling to refresh then has no listener.
     */
    private void loadApps() {
        apps = database.getMoreApps();
        if (apps.size() > 0) {
            // The offset continues after the stored entries: for example, 20 cached entries make
            // the next page request offset 20.
            loadedCount = apps.size();
            setupGrid();
        } else {

            if (connection.isNetworkAvailable()) {

                if (connection.isVpnConnected()) {
                    connection.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                    return;
                } else {
                    progressDialog.show();
                    // The arguments are the base URL, the package name, the page size and the
                    // offset as strings, and the request type that comes back as reqType; the
                    // offset is still 0 here because the table was empty.
                    AppListTask task = new AppListTask(application.getBaseUrl(), getPackageName(), String.valueOf(Constant.PAGE_SIZE), String.valueOf(loadedCount), Constant.LOAD_FROM_SERVER_METHOD);
                    task.listener = this;
                    task.execute();
                }
            } else {
                // Nothing is requested, and the grid is not set up in this case.
                connection.showToast(getResources().getString(R.string.no_internet));
            }

        }
        // Installed whether the list came from the cache or from a request, so a refresh can
        // replace cached entries.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (connection.isNetworkAvailable()) {
                    if (connection.isVpnConnected()) {
                        connection.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
                        // No request is made, so nothing else would stop the refresh indicator.
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A refresh starts again from offset 0 with reqType 1, so the stored list
                        // is replaced rather than extended. loadedCount is reset only when that
                        // page arrives, so a failed refresh keeps paging after the shown list.
                        AppListTask task = new AppListTask(application.getBaseUrl(), getPackageName(), String.valueOf(Constant.PAGE_SIZE), "0", Constant.LOAD_FROM_SERVER_METHOD);
                        task.listener = MoreAppActivity.this;
                        task.execute();
                    }
                }else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }


    /**
     * When there is no network or a VPN is detected, no request is made and noMoreData stays
     * false, so the next scroll to the end tries again. Without network nothing is shown to the
     * user.
     */
    private void loadNextPage() {
        if (connection.isNetworkAvailable()) {
            if (connection.isVpnConnected()) {
                connection.showMessage(linearLayout, getResources().getString(R.string.vpn_detected));
            } else {
                progressDialog.show();
                noMoreData = true;
                // The offset is the number of entries already loaded; after a first page of 20
                // entries the request asks for entries starting at 20.
                AppListTask task = new AppListTask(application.getBaseUrl(), getPackageName(), String.valueOf(Constant.PAGE_SIZE), String.valueOf(loadedCount), Constant.LOAD_MORE_DATA_METHOD);
                task.listener = this;
                task.execute();
            }
        }
    }


    /**
     * Rebuilds the layout manager and adapter from apps on every call, so it is also how the grid
     * is redrawn after a first page or a permission change.
     */
    private void setupGrid() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        final GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), getSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // card size follows the screen width; height is one and a half times the width
        double span = 0.8 + getSpanCount();
        cardWidth = (int) (metrics.widthPixels / span);
        cardHeight = cardWidth + cardWidth / 2;
        adapter = new MoreAppRvAdapter(this, apps, storagePermission, cardWidth, cardHeight);
        recyclerView.setAdapter(adapter);
        // Each rebuild adds a new listener, so the old ones are removed first; otherwise each one
        // would start its own page request at the end of the list.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The condition holds when the last item is visible. For example, 12 items with
                // the first visible at 4 and 8 children laid out gives 12 >= 12. A first position
                // of -1 (nothing laid out) is excluded.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                    // onScrolled fires repeatedly while at the bottom, and this flag keeps those
                    // events from starting overlapping requests.
                    if (!noMoreData) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * Also stores the result in spanCount, so the field tracks the last orientation that was
     * checked.
     */
    private int getSpanCount() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 4; // portrait
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 6; // landscape
        }
        return spanCount;
    }


    /**
     * Each of five fixed card ids opens the rate_us_link string with the package of the entry at
     * the matching position appended, so card_1 maps to index 0. With fewer entries than that
     * position, apps.get throws, the catch prints the trace, and nothing opens.
     */
    public void OnCardClick(View view) {

        try {

            switch (view.getId()) {
                case R.id.card_1:
                    String app_1 = getString(R.string.rate_us_link) + apps.get(0).appPackage;
                    Intent intent_1 = new Intent(Intent.ACTION_VIEW, Uri.parse(app_1));
                    startActivity(intent_1);
                    break;
                case R.id.card_2:
                    String app_2 = getString(R.string.rate_us_link) + apps.get(1).appPackage;
                    Intent intent_2 = new Intent(Intent.ACTION_VIEW, Uri.parse(app_2));
                    startActivity(intent_2);
                    break;
                case R.id.card_3:
                    String app_3 = getString(R.string.rate_us_link) + apps.get(2).appPackage;
                    Intent intent_3 = new Intent(Intent.ACTION_VIEW, Uri.parse(app_3));
                    startActivity(intent_3);

                    break;
                case R.id.card_4:
                    String app_4 = getString(R.string.rate_us_link) + apps.get(3).appPackage;
                    Intent intent_4 = new Intent(Intent.ACTION_VIEW, Uri.parse(app_4));
                    startActivity(intent_4);
                    break;
                case R.id.card_5:
                    String app_5 = getString(R.string.rate_us_link) + apps.get(4).appPackage;
                    Intent intent_5 = new Intent(Intent.ACTION_VIEW, Uri.parse(app_5));
                    startActivity(intent_5);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response, int reqType, ResponseInfo info) {
        // Dismissed only if showing, since refresh requests never show it.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        // Clears the in-flight guard, so reaching the end of the list asks again.
        noMoreData = false;
        swipeRefreshLayout.setRefreshing(false);
        // Failed requests are reported with the tag OnErrorFind, and parse errors in onSuccess are
        // reported with OnResultOut.
        connection.reportError(application.getBaseUrl(), response, "OnErrorFind",info);
    }

    @Override
    public void onSuccess(String response, int reqType, ResponseInfo info) {
        // The dialog, the guard and the refresh indicator are reset for every successful result
        // before it is parsed.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        noMoreData = false;
        swipeRefreshLayout.setRefreshing(false);
        switch (reqType) {
            // first page: replaces the stored list
            case Constant.LOAD_FROM_SERVER_METHOD:

                try {
                    // The comparison includes the surrounding quotes. On a first page this sets
                    // noMoreData, so scrolling requests no pages, while the shown list and the
                    // table are kept.
                    if (response.equalsIgnoreCase("\"no record found\"")) {
                        noMoreData = true;
                    } else{

                        // A response that is not a JSON array throws here, before the table is
                        // cleared, so the stored entries survive it.
                        responseArray = new JSONArray(response);
                        apps = new ArrayList<AppEntry>();
                        apps.clear();
                        loadedCount = 0;
                        // The table and cache are cleared before any rows are inserted, so
                        // afterwards the table holds only this page.
                        database.deleteMoreApps();
                        connection.clearCache();
                        for (int j = 0; j < responseArray.length(); j++) {
                            currentObject = responseArray.getJSONObject(j);
                            if (currentObject != null) {

                                AppEntry entry = new AppEntry();
                                // opt getters return defaults for missing keys instead of
                                // throwing. Html.fromHtml turns text fields into plain text, while
                                // the icon, priority and date are kept as received.
                                entry.assignAppId = currentObject.optInt("Assignapp_ID");
                                entry.assignAppPackage = Html.fromHtml(currentObject.optString("Assignapp_Package")).toString();
                                entry.appName = Html.fromHtml(currentObject.optString("App_Name")).toString();
                                entry.appPackage = Html.fromHtml(currentObject.optString("App_Package")).toString();
                                entry.appLink = Html.fromHtml(currentObject.optString("App_Link")).toString();
                                entry.appIcon = currentObject.optString("App_Icon");
                                entry.priorityId = currentObject.optString("PriorityID");
                                entry.description = Html.fromHtml(currentObject.optString("Description")).toString();
                                entry.entryDate = currentObject.optString("EntryDate");
                                // Rows are stored as they are parsed. An exception partway through
                                // leaves the table with the entries before it, although the grid
                                // is not rebuilt.
                                database.insertMoreApp(entry.assignAppId,entry.assignAppPackage,entry.appName,entry.appPackage,entry.appLink,entry.appIcon,entry.priorityId,entry.description,entry.entryDate);
                                apps.add(entry);
                                // loadedCount was reset above, so after a first page it equals
                                // the number of entries received.
                                loadedCount++;

                            }
                        }
                        if(apps!=null)
                            setupGrid();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    connection.reportError(application.getBaseUrl(), e.toString(), "OnResultOut",info);
                }
                break;

            // next page: appended to the list
            case Constant.LOAD_MORE_DATA_METHOD:
                try {
                    if (response.equalsIgnoreCase("\"no record found\"")) {
                        // Stops further next-page requests until a later success, such as a
                        // refresh, clears the flag at the top of this method.
                        noMoreData = true;
                    } else {
                        responseArray = new JSONArray(response);
                        // New rows are added to the table without clearing it, so the cache grows
                        // page by page until the next first page.
                        for (int j = 0; j < responseArray.length(); j++) {
                            currentObject = responseArray.getJSONObject(j);
                            if (currentObject != null) {
                                AppEntry entry = new AppEntry();
                                entry.assignAppId = currentObject.optInt("Assignapp_ID");
                                entry.assignAppPackage = Html.fromHtml(currentObject.optString("Assignapp_Package")).toString();
                                entry.appName = Html.fromHtml(currentObject.optString("App_Name")).toString();
                                entry.appPackage = Html.fromHtml(currentObject.optString("App_Package")).toString();
                                entry.appLink = Html.fromHtml(currentObject.optString("App_Link")).toString();
                                entry.appIcon = currentObject.optString("App_Icon");
                                entry.priorityId = currentObject.optString("PriorityID");
                                entry.description = Html.fromHtml(currentObject.optString("Description")).toString();
                                entry.entryDate = currentObject.optString("EntryDate");

                                database.insertMoreApp(entry.assignAppId,entry.assignAppPackage,entry.appName,entry.appPackage,entry.appLink,entry.appIcon,entry.priorityId,entry.description,entry.entryDate);
                                apps.add(entry);
                                loadedCount++;
                            }
                        }
                        // The adapter shows apps itself; a new one would jump the grid to the top.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    connection.reportError(application.getBaseUrl(), e.toString(), "OnResultOut",info);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the app settings screen opened in onRequestPermissionsResult. That screen
        // gives no result, so the permission itself is checked.
        if (requestCode == permissionRequestCode && connection.hasStoragePermission(this)) {
            storagePermission = true;
            setupGrid();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: fields must be bound before initViews uses them, and loadApps needs
        // the connection, database and dialog that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        ButterKnife.bind(this);
        initViews();
        loadApps();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denial here leaves storagePermission unchanged.
        if (requestCode == permissionRequestCode) {
            // A grant is kept at once, and rebuilds the grid only when entries are already loaded;
            // a grid built later from the network reads the flag.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                storagePermission = true;
                if (apps.size() > 0) {
                    setupGrid();
                }
            } else {

                // After a denial, this returns false when the user chose not to be asked again.
                // The dialog then offers the app settings screen instead of asking again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(getString(R.string.permission))
                            .setMessage(getString(R.string.storage_permission))
                            .setCancelable(true)
                            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent,permissionRequestCode);
                                    Toast.makeText(MoreAppActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                // The dialog closes on either button, so cancel needs no action.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    dialog.show();

                }
            }
        }
    }
}
