/*
 * Sends the movies-between query to Constant.MOVIES_BETWEEN with package, key, limit, offset and
 * from/to dates, and reports the body or error to a Listener tagged with the caller's requestType
 * and info(). Its parameters match MovieRequestTask; only the callback names differ.
 */
package app.lib.core.network;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * Movies released between two dates (yyyy-MM-dd), a page at a time.
 */
public class MoviesTask extends ServerRequest {
    public Listener listener;
    private final int requestType;

    public interface Listener {
        void onResultReceived(String response, int requestType, ResponseInfo responseInfo);

        void onError(String error, int requestType, ResponseInfo responseInfo);
    }

    public MoviesTask(String packageName, String apiKey, String pageSize, String offset, String startDate, String endDate, int requestType) {
        super(Constant.MOVIES_BETWEEN);
        this.requestType = requestType;
        param("package", packageName);
        param("key", apiKey);
        param("limit", pageSize);
        param("offset", offset);
        param("from", startDate);
        param("to", endDate);
    }

    @Override
    protected void onSuccess(String body) {
        // listener is used without a null check, so it must be set before the response comes back.
        listener.onResultReceived(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onError(error, requestType, info());
    }
}
