/*
 * Requests the dialogue categories from the DIALOGUE_CATEGORIES endpoint with package and key
 * params. It passes the body on success or the error on failure, each with info(), to the Listener
 * given at construction.
 */
package core.app.common.service;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The categories of the dialogues, A to Z.
 */
public class DialogueCategoriesRequest extends ServerRequest {
    private final Listener listener;

    /**
     * CategoryDialoguesRequest also uses this type, so changing a method here changes the
     * callbacks of both requests.
     */
    public interface Listener {
        void onResult(String response, ResponseInfo responseInfo);

        void onError(String error, ResponseInfo responseInfo);
    }

    public DialogueCategoriesRequest(String packageName, String apiKey, Listener listener) {
        super(Constant.DIALOGUE_CATEGORIES);
        this.listener = listener;
        param("package", packageName);
        param("key", apiKey);
    }

    @Override
    protected void onSuccess(String body) {
        listener.onResult(body, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onError(error, info());
    }
}
