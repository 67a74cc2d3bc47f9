/*
 * Requests one page of movie search results from the MOVIES_SEARCH endpoint, with the query, page
 * size and offset as parameters. The body or error goes to the callback together with the caller's
 * requestType, which is not sent to the server, and with info(), so an error report can name the
 * request.
 */
package shared.app.common.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * Movies whose name contains the search text, a page at a time.
 */
public class MovieServiceTask extends ServerRequest {
    /**
     * Must be set before the request answers.
     */
    public MovieServiceCallback callback;
    private final int requestType;

    public interface MovieServiceCallback {
        void onTaskFinished(String response, int requestType, ResponseInfo responseInfo);

        void onTaskError(String error, int requestType, ResponseInfo responseInfo);
    }

    public MovieServiceTask(String packageName, String apiKey, String query, String pageSize, String offset, int requestType) {
        super(Constant.MOVIES_SEARCH);
        this.requestType = requestType;
        param("package", packageName);
        param("key", apiKey);
        param("query", query);
        param("limit", pageSize);
        param("offset", offset);
    }

    @Override
    protected void onSuccess(String body) {
        callback.onTaskFinished(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        callback.onTaskError(error, requestType, info());
    }
}
