/*
 * Base class for one-movie requests: a subclass picks the endpoint, and the constructor sends
 * package, key and movieId and then starts the request at once, so callers never call execute().
 * Every answer is reported with Constant.LOAD_FROM_SERVER_METHOD as its request type.
 */
package shared.app.core.request;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.listener.SongsErrorListener;
import shared.app.core.listener.SongsResponseListener;

/**
 * A request about one movie, by its id, that starts as soon as it is made and answers its two
 * listeners.
 */
public class MovieRequest extends ServerRequest {
    private final SongsResponseListener responseListener;
    private final SongsErrorListener errorListener;

    protected MovieRequest(String endpoint, String packageName, String apiKey, String movieId, SongsResponseListener responseListener, SongsErrorListener errorListener) {
        super(endpoint);
        // Both listeners are stored before execute() below, so they are in place by the time
        // onSuccess or onFailure runs.
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        param("package", packageName);
        param("key", apiKey);
        param("movieId", movieId);
        execute();
    }

    @Override
    protected void onSuccess(String body) {
        responseListener.onResponse(body, Constant.LOAD_FROM_SERVER_METHOD, info());
    }

    @Override
    protected void onFailure(String error) {
        errorListener.onErrorResponse(error, Constant.LOAD_FROM_SERVER_METHOD, info());
    }
}
