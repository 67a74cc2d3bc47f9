package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import lib.app.core.database.DatabaseHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    private static MoreAppActivity open() {
        return UserActions.openFromHub(MoreAppActivity.class, R.id.nav_more_apps);
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void listsTheServersAppsThenFromTheCacheAndACardOpensTheStore() {
        MoreAppActivity apps = open();
        RecyclerView list = apps.findViewById(R.id.rv_more_app);
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Jiyo Ringtones", ((TextView) first.itemView.findViewById(R.id.tv_app_name)).getText().toString());
        waitFor(() -> !api.server.received("app-icons/ringtones.png").isEmpty());

        tap(first.itemView);
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(context.getString(R.string.rate_us_link) + "com.caltarex.sample.ringtones", store.getDataString());
        assertEquals(4, new DatabaseHelper(context).getMoreApps().size());

        // Every app is on screen, so the grid asks for the next page by itself: counted once asked.
        waitFor(() -> api.server.received("apps").size() == 2);
        int requests = api.server.received("apps").size();
        goOffline();
        RecyclerView cached = open().findViewById(R.id.rv_more_app);
        assertEquals(4, cached.getAdapter().getItemCount());
        assertEquals(requests, api.server.received("apps").size());
    }

    @Test
    public void offlineWithNothingCachedSaysSo() {
        goOffline();
        MoreAppActivity apps = open();
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) apps.findViewById(R.id.rv_more_app)).getAdapter());
    }
}
