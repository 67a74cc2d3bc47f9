/*
 * The splash must still reach its main fragment, with an empty interstitial id, when it gets no
 * usable ad config. One test leaves the test port unanswered. The other serves an HTML page with
 * status 200 for every path.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.sun.net.httpserver.HttpServer;

import app.core.common.helper.AdConfig;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash moves on when the server can't give it an ad config. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenOfflineTest {

    /**
     * Reaching the tagged fragment shows the splash moved on, and the empty id shows no ad config
     * was stored.
     */
    private static void assertReachesMainFragment() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("frag_tag") != null);
        assertEquals("", AdConfig.getInterstitialId(splash));
    }

    @Test
    public void movesOnWhenTheServerIsUnreachable() {
        // This class has no TestServer rule, so nothing answers on the port.
        assertReachesMainFragment();
    }

    @Test
    public void movesOnWhenTheAnswerIsNotJson() throws Exception {
        // A JDK HttpServer is bound to the port that TestServer normally uses, and the "/" context
        // catches every path.
        HttpServer garbled = HttpServer.create(new InetSocketAddress("127.0.0.1", TestServer.port()), 0);
        garbled.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            // The status is 200, so only the non-JSON body can make the load fail.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        garbled.start();
        try {
            assertReachesMainFragment();
        } finally {
            // Stopping the server in finally frees the port even when the assertion fails.
            garbled.stop(0);
        }
    }
}
