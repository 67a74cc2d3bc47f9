/*
 * Sends package, key and year to Constant.SONGS_SHUFFLE and passes the body or error, with info(),
 * to callback. Unlike the paged tasks it carries no requestType, limit or offset.
 */
package app.music.core.network;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The songs of a year in a new random order each time (the shuffle list).
 */
public class SongsRequestTask extends ServerRequest {
    public Callback callback;

    public interface Callback {
        void onResponse(String response, ResponseInfo responseInfo);

        void onError(String error, ResponseInfo responseInfo);
    }

    public SongsRequestTask(String packageName, String apiKey, String year) {
        super(Constant.SONGS_SHUFFLE);
        param("package", packageName);
        param("key", apiKey);
        param("year", year);
    }

    @Override
    protected void onSuccess(String body) {
        // callback is not null-checked, so it must be assigned before a response arrives.
        callback.onResponse(body, info());
    }

    @Override
    protected void onFailure(String error) {
        callback.onError(error, info());
    }
}
