/*
 * Requests the songs of one movie by name from whatever endpoint the caller passes as serviceName,
 * sending package, movie name, app id and offset as parameters; getServiceName supplies the usual
 * one, SONGS_OF_MOVIE. Results and errors reach the callback with the caller's requestType, so one
 * callback can serve several requests and tell them apart.
 */
package media.backend.client.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The songs of one movie, by its name. The service name is the endpoint, and it also names the
 * task in error reports.
 */
public class MovieServiceTask extends ServerRequest {
    public MovieServiceCallback callback;
    /**
     * Never sent as a parameter; it is only handed back to the callback.
     */
    private final int requestType;

    public interface MovieServiceCallback {
        void onProcessFinish(String response, int requestType, ResponseInfo responseInfo);

        void onError(String error, int requestType, ResponseInfo responseInfo);
    }

    public MovieServiceTask(String packageName, String serviceName, String movieName, String appId, String offset, int requestType) {
        super(serviceName);
        this.requestType = requestType;
        param("package", packageName);
        param("movieName", movieName);
        param("appId", appId);
        param("offset", offset);
    }

    public static String getServiceName() {
        return Constant.SONGS_OF_MOVIE;
    }

    @Override
    protected void onSuccess(String body) {
        callback.onProcessFinish(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        callback.onError(error, requestType, info());
    }
}
