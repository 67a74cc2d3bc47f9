package core.app.data.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * A request about the actors or the singers, by the endpoint: one's profile by name, or the names
 * with their song counts (no name).
 */
public class ProfileTask extends ServerRequest {
    private final Listener listener;

    public interface Listener {
        void onResult(String response, ResponseInfo responseInfo);

        void onErrorOccur(String error, ResponseInfo responseInfo);
    }

    public ProfileTask(String packageName, String endpoint, String name, Listener listener) {
        super(endpoint);
        this.listener = listener;
        param("package", packageName);
        if (name != null) {
            param("name", name);
        }
    }

    @Override
    protected void onSuccess(String body) {
        listener.onResult(body, info());
    }

    @Override
    protected void onFailure(String error) {
        listener.onErrorOccur(error, info());
    }
}
