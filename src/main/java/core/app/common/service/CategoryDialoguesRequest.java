/*
 * Requests the dialogues of one category from the DIALOGUES_BY_CATEGORY endpoint, sending package,
 * key and category as params. It hands the body on success or the error on failure, each with
 * info(), to a DialogueCategoriesRequest.Listener.
 */
package core.app.common.service;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * The dialogues of one category.
 */
public class CategoryDialoguesRequest extends ServerRequest {
    /**
     * Reuses the categories request's listener type, so one listener object can take the answers
     * of both requests.
     */
    private final DialogueCategoriesRequest.Listener listener;

    public CategoryDialoguesRequest(String packageName, String apiKey, String category, DialogueCategoriesRequest.Listener listener) {
        super(Constant.DIALOGUES_BY_CATEGORY);
        this.listener = listener;
        param("package", packageName);
        param("key", apiKey);
        param("category", category);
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
