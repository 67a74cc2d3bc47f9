/*
 * Runs a local HttpServer that answers every request with an empty JSON array and counts the
 * requests to the dialogues path, then opens a screen that lists dialogues and asserts that it
 * shows its no-record panel after exactly one such request. The server is started in the before
 * step, so it is listening before any activity is built. It is stopped in the after step so the
 * next test can bind the same port again. Each test waits for the panel, then keeps the main
 * looper running a while longer so that a repeated request would still be counted.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo.MovieDialoguesFragment;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import media.lyrics.data.model.Movie;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A server whose dialogues reply is an empty array: the screens say nothing was found and ask once. */
@RunWith(RobolectricTestRunner.class)
public class DialoguesEmptyReplyTest {
    /**
     * Bound to the port from TestServer.port(), so the screens' requests land here; it must be
     * stopped after each test or the next bind would fail.
     */
    private HttpServer server;
    /**
     * JUnit builds a new instance for each test method, so this count starts at zero in every
     * test.
     */
    private final AtomicInteger dialogueRequests = new AtomicInteger();

    @Before
    public void answerEmptyArrays() throws Exception {
        // A backlog of 0 lets the system pick its default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", TestServer.port()), 0);
        server.createContext("/", exchange -> {
            // Only this path is counted; other requests the screens make, such as the movie page's
            // songs, still get the same empty reply but do not change the count.
            if (exchange.getRequestURI().getPath().equals("/dialogues/by-movie")) {
                dialogueRequests.incrementAndGet();
            }
            // The body is the two bytes of an empty array, and the same length is passed as the
            // fixed content length.
            byte[] body = "[]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response body stream ends the exchange, so the client sees a complete
            // reply.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Lets any further request go out and come back. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 50 ms real sleep plus 100 ms of looper time give background threads about
        // half a second to answer, and give posted main-thread work a simulated second to run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void dialoguesActivityShowsNothingFound() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialoguesActivity.class)
                .putExtra("DialoguesList", SampleData.MOVIE_WITH_DIALOGUES).putExtra("Movie_name", SampleData.MOVIE_WITH_DIALOGUES_TITLE);
        DialoguesActivity screen = Robolectric.buildActivity(DialoguesActivity.class, intent).setup().get();
        // Returns once the empty reply has been handled and the panel is shown.
        waitFor(() -> screen.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        settle();
        // Exactly one: the empty reply must not trigger a second request during the settle time.
        assertEquals(1, dialogueRequests.get());
    }

    @Test
    public void movieDialoguesTabShowsNothingFound() throws Exception {
        Movie movie = new Movie();
        // Every public String field is first set to empty, so none stays null when the page reads
        // it. The fields the page shows then get real values below.
        for (Field field : Movie.class.getFields()) {
            if (field.getType() == String.class) {
                field.set(movie, "");
            }
        }
        movie.id = SampleData.MOVIE_WITH_DIALOGUES;
        movie.title = movie.movieName = SampleData.MOVIE_WITH_DIALOGUES_TITLE;
        movie.releaseDate = "2025-01-01";
        movie.imdbRating = "7.0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoScrollingActivity.class).putExtra("MovieList", movie);
        InfoScrollingActivity page = Robolectric.buildActivity(InfoScrollingActivity.class, intent).setup().get();
        ((TabLayout) page.findViewById(R.id.tl_info_scrolling)).getTabAt(2).select();
        // Tab index 2 was just selected, so the dialogues fragment may not exist yet; in that case
        // the lambda returns false and waitFor keeps polling.
        waitFor(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MovieDialoguesFragment) {
                    return fragment.getView().findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE;
                }
            }
            return false;
        });
        settle();
        // The movie page makes only one dialogues request, even though its other tabs also get
        // empty replies.
        assertEquals(1, dialogueRequests.get());
    }
}
