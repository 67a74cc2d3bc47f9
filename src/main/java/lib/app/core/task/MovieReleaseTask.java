/*
 * Asks the MOVIES_RELEASED_ON endpoint for the movies released on a given day and month, sending
 * the package, key, app id and offset as named parameters. The body or error is handed to the
 * public callback together with the request's info().
 */
package lib.app.core.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The movies released on a day and month (1 to 12) of any year.
 */
public class MovieReleaseTask extends ServerRequest {
    /**
     * Must be set before the request answers, since both overrides call it without a null check.
     */
    public Callback callback;

    public interface Callback {
        void onResponse(String response, ResponseInfo responseInfo);

        void onError(String error, ResponseInfo responseInfo);
    }

    public MovieReleaseTask(String packageName, String apiKey, String day, String month, String appId, String offset) {
        super(Constant.MOVIES_RELEASED_ON);
        param("package", packageName);
        param("key", apiKey);
        param("day", day);
        param("month", month);
        param("appId", appId);
        param("offset", offset);
    }

    @Override
    protected void onSuccess(String body) {
        callback.onResponse(body, info());
    }

    @Override
    protected void onFailure(String error) {
        callback.onError(error, info());
    }
}
