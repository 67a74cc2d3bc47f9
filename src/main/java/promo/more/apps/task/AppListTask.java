/*
 * Requests one page of the more-apps list from the MORE_APPS endpoint. Unlike the other tasks it
 * also passes a caller-supplied base URL to the superclass, and it sends no API key. The
 * listener's onSuccess and onFailure mirror the task's own overrides, with requestType and info()
 * added.
 */
package promo.more.apps.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The maker's other apps, a page at a time.
 */
public class AppListTask extends ServerRequest {
    /**
     * Must be set before the request answers; both overrides call it without a null check.
     */
    public AppListListener listener;
    private final int requestType;

    public interface AppListListener {
        void onSuccess(String response, int requestType, ResponseInfo responseInfo);

        void onFailure(String error, int requestType, ResponseInfo responseInfo);
    }

    public AppListTask(String baseUrl, String packageName, String pageSize, String offset, int requestType) {
        super(baseUrl, Constant.MORE_APPS);
        this.requestType = requestType;
        param("package", packageName);
        param("limit", pageSize);
        param("offset", offset);
    }

    @Override
    protected void onSuccess(String body) {
        listener.onSuccess(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onFailure(error, requestType, info());
    }
}
