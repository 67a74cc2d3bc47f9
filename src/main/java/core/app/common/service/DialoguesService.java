/*
 * Requests the dialogues of one movie from the DIALOGUES_OF_MOVIE endpoint with package, key and
 * movieId params. It forwards the body or the error, with info(), to the public callback field.
 */
package core.app.common.service;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The dialogues of one movie, by its id.
 */
public class DialoguesService extends ServerRequest {
    /**
     * The constructor does not set this. Assign it before the request finishes, because onSuccess
     * and onFailure call it with no null check.
     */
    public MovieServiceCallback callback;

    public interface MovieServiceCallback {
        void onResultOk(String response, ResponseInfo responseInfo);

        void onErrorResult(String error, ResponseInfo responseInfo);
    }

    public DialoguesService(String packageName, String apiKey, String movieId) {
        super(Constant.DIALOGUES_OF_MOVIE);
        param("package", packageName);
        param("key", apiKey);
        param("movieId", movieId);
    }

    @Override
    protected void onSuccess(String body) {
        callback.onResultOk(body, info());
    }

    @Override
    protected void onFailure(String error) {
        callback.onErrorResult(error, info());
    }
}
