/*
 * Checks the splash's work before it offers its two sides: it loads the ad config, fetches the
 * remote config once, and sends a crash report when it is started with an error. Each launch waits
 * for the fragment tagged "frag_tag", which marks that the splash has moved on. The tests then
 * compare the stored values, the next started activity, and the requests the test server received
 * per path.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import app.core.common.helper.AdConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import player.Activitys.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Only after the tagged fragment exists have the config loads finished, so every test starts
     * its checks from that point.
     */
    private static SplashScreenActivity launch(Intent intent) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("frag_tag") != null);
        return splash;
    }

    /**
     * A plain launch, with no crash extras.
     */
    private static SplashScreenActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
    }

    @Rule
    public TestServer api = new TestServer();

    @Test
    public void loadsTheAdConfigAndOffersBothSides() {
        SplashScreenActivity splash = launch();

        // These values come from the test server's ad config answer and are read back through
        // AdConfig.
        assertEquals("local-admob-interstitial", AdConfig.getInterstitialId(splash));
        assertEquals("true", AdConfig.getAdShowFlag(splash));
        // The lyrics button leads to the navigation drawer hub and the music button to
        // MainActivity; each getNextStartedActivity call consumes the intent it returns.
        splash.findViewById(R.id.btn_lyrics).performClick();
        assertEquals(NavigationDrawerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.btn_music).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fetchesTheRemoteConfigOnlyOnce() {
        launch();
        // The first launch marks the remote config as loaded, and the second launch therefore
        // makes no request.
        assertTrue(AppHelper.isRemoteConfigLoaded(RuntimeEnvironment.getApplication()));
        launch();
        assertEquals(1, api.server.received("remote-config").size());
    }

    @Test
    public void sendsACrashReportOnlyWithAnErrorText() {
        Intent crashed = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("is_error", true).putExtra("error", "java.lang.IllegalStateException: boom");
        launch(crashed);
        // One crash sends to both paths: the "error" value as given, and a report that contains
        // the error text.
        waitFor(() -> api.server.received("error-log").size() == 1);
        assertEquals("java.lang.IllegalStateException: boom", api.server.received("crash-report").get(0).get("error"));
        assertTrue(api.server.received("error-log").get(0).get("report").contains("boom"));

        // putExtra replaces the text on the same intent; an empty error sends no second crash
        // report.
        launch(crashed.putExtra("error", ""));
        assertEquals(1, api.server.received("crash-report").size());
    }
}
