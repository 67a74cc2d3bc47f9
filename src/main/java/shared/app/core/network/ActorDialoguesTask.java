/*
 * Requests one page of an actor's dialogues from the DIALOGUES_BY_ACTOR endpoint, sending the
 * actor's name under the parameter "name" and using limit and offset for paging. Answers reach the
 * listener's onResult or onErrorOccur together with the requestType and info().
 */
package shared.app.core.network;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The dialogues of one actor, a page at a time.
 */
public class ActorDialoguesTask extends ServerRequest {
    /**
     * Assign this before the request answers; both overrides dereference it directly.
     */
    public Listener listener;
    private final int requestType;

    public interface Listener {
        void onResult(String response, int requestType, ResponseInfo responseInfo);

        void onErrorOccur(String error, int requestType, ResponseInfo responseInfo);
    }

    public ActorDialoguesTask(String packageName, String apiKey, String actorName, String pageSize, String offset, int requestType) {
        super(Constant.DIALOGUES_BY_ACTOR);
        this.requestType = requestType;
        param("package", packageName);
        param("key", apiKey);
        param("name", actorName);
        param("limit", pageSize);
        param("offset", offset);
    }

    @Override
    protected void onSuccess(String body) {
        listener.onResult(body, requestType, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onErrorOccur(error, requestType, info());
    }
}
