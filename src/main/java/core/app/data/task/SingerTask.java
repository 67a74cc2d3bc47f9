/*
 * Requests one page of singers from the given base URL and endpoint, sending package, offset and
 * Constant.PAGE_SIZE as limit. Unlike ActorTask, the constructor does not call execute(), so the
 * caller starts the request. Results and errors reach the Listener along with the caller's
 * requestType.
 */
package core.app.data.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * A page of the singers, A to Z.
 */
public class SingerTask extends ServerRequest {
    private final Listener listener;
    /**
     * Passed back unchanged with each result and each error.
     */
    private final int requestType;

    public interface Listener {
        void onResult(String response, int requestType, ResponseInfo responseInfo);

        void onError(String error, int requestType, ResponseInfo responseInfo);
    }

    public SingerTask(String packageName, String baseUrl, String endpoint, String offset, int requestType, Listener listener) {
        super(baseUrl, endpoint);
        this.requestType = requestType;
        this.listener = listener;
        param("package", packageName);
        param("offset", offset);
        param("limit", Constant.PAGE_SIZE);
    }

    @Override
    protected void onSuccess(String body) {
        listener.onResult(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onError(error, requestType, info());
    }
}
