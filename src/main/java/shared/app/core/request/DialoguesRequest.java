package shared.app.core.request;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import shared.app.core.listener.SongsErrorListener;
import shared.app.core.listener.SongsResponseListener;

/**
 * The dialogues of one movie, by its id; it starts as soon as it is made.
 */
public class DialoguesRequest extends MovieRequest {

    public DialoguesRequest(String packageName, String apiKey, String movieId, SongsResponseListener responseListener, SongsErrorListener errorListener) {
        super(Constant.DIALOGUES_OF_MOVIE, packageName, apiKey, movieId, responseListener, errorListener);
    }
}
