/*
 * Lets a subclass call one server endpoint, either as a GET with a query string or as a
 * form-encoded POST. The subclass passes the endpoint to a constructor and adds parameters with
 * param(), and can switch to POST with asPost(). Calling execute() then runs send() on a shared
 * thread pool. The request reads the query and post flag that those calls built, so they must come
 * before execute(). The response body, or the text of the IOException, goes to onSuccess or
 * onFailure on the main thread.
 */
package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.os.Handler;
import android.os.Looper;

import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;

import shared.app.core.model.ResponseInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one way the app's tasks call the API server: the request runs off the main thread, and its
 * raw body, or what went wrong, comes back on the main thread. A task names its endpoint and
 * parameters and answers in onSuccess and onFailure.
 */
public abstract class ServerRequest {
    /**
     * One cached pool serves every request; it starts threads as needed and reuses idle ones, so
     * concurrent requests don't wait for each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final String url;
    private final StringBuilder query = new StringBuilder();
    private boolean post;

    protected ServerRequest(String baseUrl, String endpoint) {
        this.url = baseUrl + endpoint;
    }

    /** An endpoint of the server that MyApplication names. */
    protected ServerRequest(String endpoint) {
        this(MyApplication.getInstance().getBaseUrl(), endpoint);
    }

    /**
     * Each name and value is URL-encoded as UTF-8 and pairs are joined with '&', so param("id",
     * 5).param("q", "a b") yields id=5&q=a+b; a null value becomes the text "null".
     */
    protected ServerRequest param(String name, Object value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(encode(name)).append('=').append(encode(String.valueOf(value)));
        return this;
    }

    /** Sends the parameters as a form body instead of in the address. */
    protected ServerRequest asPost() {
        post = true;
        return this;
    }

    /** What was asked, for error reports. */
    protected ResponseInfo info() {
        return new ResponseInfo(address());
    }

    private String address() {
        // The '?' is added only when at least one parameter exists, so a bare endpoint stays
        // unchanged.
        return url + (query.length() > 0 ? "?" + query : "");
    }

    public void execute(Void... unused) {
        // The Handler is tied to the main looper rather than the caller's thread, so callbacks
        // land on the main thread even when execute() is called from a worker.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                final String body = send();
                mainThread.post(() -> onSuccess(body));
            } catch (IOException e) {
                // The message is the exception's class name plus its text, for example
                // "java.io.IOException: HTTP 404 from " followed by the URL.
                final String error = e.toString();
                mainThread.post(() -> onFailure(error));
            }
        });
    }

    protected abstract void onSuccess(String body);

    protected abstract void onFailure(String error);

    private String send() throws IOException {
        // For POST the address carries no query string, because the same parameters are written to
        // the body below.
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : address()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        if (post) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body must be written before getResponseCode(), which is the call that completes
            // the request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(query.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            int status = connection.getResponseCode();
            // Error statuses are turned into IOException so they reach onFailure; the message
            // holds the base URL without the query.
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return body.toString("UTF-8");
            }
        } finally {
            // Runs after error statuses and read failures too, so each connection is released.
            connection.disconnect();
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this wrap only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
