/*
 * Requests one page of release-calendar movies from the MOVIES_CALENDAR endpoint. The caller
 * chooses the offset, while the page size is always Constant.PAGE_SIZE. The body or error reaches
 * the listener along with the caller's requestType and the request's info().
 */
package music.player.core.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The movies of the release calendar, by date, a page at a time.
 */
public class CalendarMoviesTask extends ServerRequest {
    /**
     * Must be assigned before the request answers, since both overrides call it without checking
     * for null.
     */
    public ResultListener listener;
    private final int requestType;

    public interface ResultListener {
        void onResultReceived(String response, int requestType, ResponseInfo responseInfo);

        void onRequestFailure(String error, int requestType, ResponseInfo responseInfo);
    }

    public CalendarMoviesTask(String packageName, String apiKey, String appId, String offset, int requestType) {
        super(Constant.MOVIES_CALENDAR);
        this.requestType = requestType;
        param("package", packageName);
        param("key", apiKey);
        param("appId", appId);
        param("offset", offset);
        param("limit", Constant.PAGE_SIZE);
    }

    @Override
    protected void onSuccess(String body) {
        listener.onResultReceived(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onRequestFailure(error, requestType, info());
    }
}
