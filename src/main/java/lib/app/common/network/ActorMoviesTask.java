package lib.app.common.network;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The movies of one actor, a page at a time. It starts as soon as it is made; the answer comes
 * on the main thread after the caller's code, so a listener set right after construction gets it.
 */
public class ActorMoviesTask extends ServerRequest {
    public ResponseListener listener;
    private final int requestType;

    public interface ResponseListener {
        void onProcessFinish(String response, int requestType, ResponseInfo responseInfo);

        void onError(String error, int requestType, ResponseInfo responseInfo);
    }

    public ActorMoviesTask(String packageName, String baseUrl, String actorName, String pageSize, String offset, int requestType) {
        super(baseUrl, Constant.MOVIES_BY_ACTOR);
        this.requestType = requestType;
        param("package", packageName);
        param("name", actorName);
        param("limit", pageSize);
        param("offset", offset);
        execute();
    }

    @Override
    protected void onSuccess(String body) {
        listener.onProcessFinish(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onError(error, requestType, info());
    }
}
