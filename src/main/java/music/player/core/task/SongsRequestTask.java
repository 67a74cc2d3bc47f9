package music.player.core.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import shared.app.core.listener.SongsErrorListener;
import shared.app.core.listener.SongsResponseListener;
import shared.app.core.request.MovieRequest;

/**
 * The songs of one movie, by its id; it starts as soon as it is made.
 */
public class SongsRequestTask extends MovieRequest {

    public SongsRequestTask(String packageName, String apiKey, String movieId, SongsResponseListener responseListener, SongsErrorListener errorListener) {
        super(Constant.SONGS_OF_MOVIE, packageName, apiKey, movieId, responseListener, errorListener);
    }
}
