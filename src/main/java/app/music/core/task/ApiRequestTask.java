/*
 * Sends package, key, name, limit and offset to whatever endpoint the caller passes, so one class
 * serves several name-based song lists. The body or error goes to callback along with the caller's
 * requestType and info().
 */
package app.music.core.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * Songs of one actor or singer, a page at a time: the endpoint says which.
 */
public class ApiRequestTask extends ServerRequest {
    public Callback callback;
    private final int requestType;

    public interface Callback {
        void onProcessFinish(String response, int requestType, ResponseInfo responseInfo);

        void onError(String error, int requestType, ResponseInfo responseInfo);
    }

    public ApiRequestTask(String packageName, String apiKey, String name, String endpoint, String pageSize, String offset, int requestType) {
        // The endpoint alone decides which list is asked for; the name always goes under "name",
        // whatever kind of person it names.
        super(endpoint);
        this.requestType = requestType;
        param("package", packageName);
        param("key", apiKey);
        param("name", name);
        param("limit", pageSize);
        param("offset", offset);
    }

    @Override
    protected void onSuccess(String body) {
        callback.onProcessFinish(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        // The same requestType comes back on error, so a caller can tell which page or list
        // failed.
        callback.onError(error, requestType, info());
    }
}
