package app.core.common.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

/**
 * Sends an error log to the server as soon as it is made.
 */
public class ErrorLogTask extends ServerRequest {

    public ErrorLogTask(String tag, String report) {
        super("error-log");
        param("tag", tag);
        param("report", report);
        asPost().execute();
    }

    @Override
    protected void onSuccess(String body) {
    }

    @Override
    protected void onFailure(String error) {
    }
}
