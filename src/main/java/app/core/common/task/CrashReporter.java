/*
 * Builds a POST "crash-report" request from key, level, app, screen, error and any number of
 * details, and starts it in the constructor, so creating an instance sends it. Both outcome
 * callbacks do nothing.
 */
package app.core.common.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

/**
 * Sends a crash report to the server as soon as it is made.
 */
public class CrashReporter extends ServerRequest {

    public CrashReporter(String apiKey, String level, String app, String screen, String error, String... details) {
        super("crash-report");
        param("key", apiKey);
        param("level", level);
        param("app", app);
        param("screen", screen);
        param("error", error);
        // Each detail becomes its own "detail" parameter; with no details none is added.
        for (String detail : details) {
            param("detail", detail);
        }
        asPost().execute();
    }

    @Override
    protected void onSuccess(String body) {
    }

    @Override
    protected void onFailure(String error) {
    }
}
