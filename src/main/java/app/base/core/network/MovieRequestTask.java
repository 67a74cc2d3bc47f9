/*
 * Sends a movies-between query to Constant.MOVIES_BETWEEN with package, key, paging and date
 * parameters, and forwards the body or error to a MovieRequestListener with info(). The caller's
 * requestType comes back unchanged in both callbacks, so one listener can tell several of these
 * requests apart.
 */
package app.base.core.network;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * Movies released between two dates (yyyy-MM-dd), earliest first, a page at a time.
 */
public class MovieRequestTask extends ServerRequest {
    public MovieRequestListener listener;
    private final int requestType;

    public interface MovieRequestListener {
        void onResultReceive(String response, int requestType, ResponseInfo responseInfo);

        void onErrorCome(String error, int requestType, ResponseInfo responseInfo);
    }

    public MovieRequestTask(String packageName, String apiKey, String pageSize, String offset, String fromDate, String toDate, int requestType) {
        super(Constant.MOVIES_BETWEEN);
        this.requestType = requestType;
        param("package", packageName);
        param("key", apiKey);
        param("limit", pageSize);
        param("offset", offset);
        param("from", fromDate);
        param("to", toDate);
    }

    @Override
    protected void onSuccess(String body) {
        // listener is dereferenced without a null check, so it must be assigned before a response
        // arrives.
        listener.onResultReceive(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onErrorCome(error, requestType, info());
    }
}
