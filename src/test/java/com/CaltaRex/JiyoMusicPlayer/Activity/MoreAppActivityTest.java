/*
 * Tests the more-apps screen under Robolectric against a TestServer rule, online, offline, with
 * the server stopped, and with the storage grant given or refused. Each test opens screens through
 * open(), which checks the hub entry's target, builds and sets up the activity, and records its
 * controller in screens. The @After method later tears down each recorded controller and empties
 * Glide's caches. Assertions read the grid's adapter, the DatabaseHelper cache and the requests
 * the server recorded. Two reflection helpers reach private state: a RecyclerView's scroll
 * listeners and the adapter's useLocalImage flag.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.MoreAppRvAdapter;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.bumptech.glide.Glide;

import lib.app.core.database.DatabaseHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    /**
     * The application context, shared by Glide, DatabaseHelper and the connectivity shadow.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    /**
     * Holds every controller that open() built, in order, so a test that opens two screens leaves
     * both for the teardown.
     */
    private final List<ActivityController<MoreAppActivity>> screens = new ArrayList<>();

    private MoreAppActivity open() {
        Intent intent = UserActions.hubEntry(R.id.nav_more_apps);
        // Fails here if the hub entry stops targeting this screen, rather than later with a
        // puzzling view lookup.
        assertEquals(MoreAppActivity.class.getName(), intent.getComponent().getClassName());
        screens.add(Robolectric.buildActivity(MoreAppActivity.class, intent).setup());
        // The newest controller is the last one added; setup() has already taken the activity
        // through create, start and resume.
        return screens.get(screens.size() - 1).get();
    }

    /** Glide holds the icons of a screen until it closes, and keeps them, in memory and on disk, for the next test. */
    @After
    public void closeTheScreensAndForgetTheIcons() throws InterruptedException {
        for (ActivityController<MoreAppActivity> screen : screens) {
            // Runs the lifecycle in its normal order, so each screen's resume-bound work ends
            // before the next test.
            screen.pause().stop().destroy();
        }
        Glide.get(context).clearMemory();
        // Glide's clearDiskCache must run off the main thread, and join makes the next test wait
        // until the disk cache is empty.
        Thread disk = new Thread(() -> Glide.get(context).clearDiskCache());
        disk.start();
        disk.join();
    }

    private void goOffline() {
        // A null active network is what the app reads as offline, and it stays that way for the
        // rest of the test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void listsTheServersAppsThenFromTheCacheAndACardOpensTheStore() {
        MoreAppActivity apps = open();
        RecyclerView list = apps.findViewById(R.id.rv_more_app);
        // The adapter is set only once the answer arrives, and a holder for position 0 exists only
        // after layout, so both are awaited.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Jiyo Ringtones", ((TextView) first.itemView.findViewById(R.id.tv_app_name)).getText().toString());
        // A request for the first card's icon shows Glide fetched it from the server.
        waitFor(() -> !api.server.received("app-icons/ringtones.png").isEmpty());

        tap(first.itemView);
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the rate_us_link string followed by the app's package name.
        assertEquals(context.getString(R.string.rate_us_link) + "com.caltarex.sample.ringtones", store.getDataString());
        // The four apps were stored as well; the offline reopen below reads them back.
        assertEquals(4, new DatabaseHelper(context).getMoreApps().size());

        // Every app is on screen, so the grid asks for the next page by itself: counted once asked.
        waitFor(() -> api.server.received("apps").size() == 2);
        // Two requests by now: the first page and the page the grid asked for by itself.
        int requests = api.server.received("apps").size();
        goOffline();
        RecyclerView cached = open().findViewById(R.id.rv_more_app);
        assertEquals(4, cached.getAdapter().getItemCount());
        // An unchanged count shows the offline screen filled from the cache without asking the
        // server.
        assertEquals(requests, api.server.received("apps").size());
    }

    /** What the grid does when the user scrolls it: its scroll listeners hear of it. */
    @SuppressWarnings("unchecked")
    private static void scroll(RecyclerView list) throws Exception {
        // Reads RecyclerView's private listener list by its field name; a renamed field in the
        // library fails here with NoSuchFieldException.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // Iterates over a copy, so a listener that removes itself while being called does not
        // break the loop; dy of 10 is a small downward scroll.
        for (RecyclerView.OnScrollListener listener : new ArrayList<>((List<RecyclerView.OnScrollListener>) listeners.get(list))) {
            listener.onScrolled(list, 0, 10);
        }
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndThePagesGoOnAfterTheAppsShown() throws Exception {
        MoreAppActivity apps = open();
        RecyclerView list = apps.findViewById(R.id.rv_more_app);
        waitFor(() -> api.server.received("apps").size() == 2);
        api.stopAnswering();
        SwipeRefreshLayout refresh = apps.findViewById(R.id.swipe_refresh_layout);
        UserActions.pull(refresh);
        // The spinner must stop even though the refresh got no answer.
        waitFor(() -> !refresh.isRefreshing());

        api.answerAgain();
        scroll(list);
        // The server's record no longer holds the two earlier requests, so the one awaited is the
        // page the scroll asked for.
        waitFor(() -> api.server.received("apps").size() == 1);
        // Offset 4 is the number of apps shown, so the failed refresh did not reset the paging
        // position.
        assertEquals("4", api.server.received("apps").get(0).get("offset"));
        TestServer.settle();
        // Still four after the page answer settles: the page added no apps.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** Whether the grid's cards show the icons stored on the device, which the storage grant allows. */
    private static boolean usesStoredIcons(MoreAppActivity apps) throws Exception {
        Field useLocalImage = MoreAppRvAdapter.class.getDeclaredField("useLocalImage");
        useLocalImage.setAccessible(true);
        return (Boolean) useLocalImage.get(((RecyclerView) apps.findViewById(R.id.rv_more_app)).getAdapter());
    }

    @Test
    public void aStorageGrantCountsBeforeTheAppsArriveAndFromTheSettingsScreen() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With the server silent, the grant below lands before any apps arrive.
        api.stopAnswering();
        MoreAppActivity apps = open();
        shadowOf((Application) context).grantPermissions(storage);
        // Delivers the result straight to the activity, using the request code the screen asks
        // with.
        apps.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        api.answerAgain();
        UserActions.pull(apps.findViewById(R.id.swipe_refresh_layout));
        // The adapter appears only once the pull gets an answer, and it must already know of the
        // earlier grant.
        waitFor(() -> ((RecyclerView) apps.findViewById(R.id.rv_more_app)).getAdapter() != null);
        assertTrue(usesStoredIcons(apps));

        // Refused, and then granted in the app's settings screen, which gives back no result.
        shadowOf((Application) context).denyPermissions(storage);
        MoreAppActivity again = open();
        again.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_DENIED});
        // The dialog's positive button leads to the app's settings screen, started for a result.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent settings = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf((Application) context).grantPermissions(storage);
        // The settings screen returns RESULT_CANCELED with no data, so the screen must check the
        // grant again itself.
        shadowOf(again).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(usesStoredIcons(again));
    }

    @Test
    public void offlineWithNothingCachedSaysSo() {
        goOffline();
        MoreAppActivity apps = open();
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // With nothing cached and no network, the grid gets no adapter at all.
        assertNull(((RecyclerView) apps.findViewById(R.id.rv_more_app)).getAdapter());
    }
}
