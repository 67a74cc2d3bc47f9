package com.CaltaRex.JiyoMusicPlayer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import apiserver.ApiServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the replacement API server on the port of the app's base_url for one test, and waits for the
 * app's answers on the main looper.
 */
public class TestServer extends ExternalResource {
    public ApiServer server;

    public static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    }

    @Override
    protected void before() throws Throwable {
        server = new ApiServer(port(), ApiServer.DEFAULT_DATA);
    }

    /**
     * Waits until the app has no request out before the server stops: an answer, or the error of a
     * stopped server, that came later would reach a screen of the next test.
     */
    @Override
    protected void after() {
        try {
            settle();
        } finally {
            server.stop();
        }
    }

    /** Stops the server once the app has no request out: the app's next requests fail. */
    public void stopAnswering() {
        settle();
        server.stop();
    }

    /** Runs the server again, after stopAnswering; what it has received starts anew. */
    public void answerAgain() throws IOException {
        server = new ApiServer(port(), ApiServer.DEFAULT_DATA);
    }

    /** Waits until the app has no request out and has taken the answers, and those asked for after them. */
    public static void settle() {
        do {
            waitFor(() -> requests().getActiveCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (requests().getActiveCount() > 0);
    }

    /** The threads that ServerRequest runs the app's requests on. */
    private static ThreadPoolExecutor requests() {
        try {
            Field executor = ServerRequest.class.getDeclaredField("executor");
            executor.setAccessible(true);
            return (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
