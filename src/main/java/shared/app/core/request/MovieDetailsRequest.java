package shared.app.core.request;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import shared.app.core.listener.SongsErrorListener;
import shared.app.core.listener.SongsResponseListener;

/**
 * The details of one movie, by its id; it starts as soon as it is made.
 */
public class MovieDetailsRequest extends MovieRequest {

    public MovieDetailsRequest(String packageName, String apiKey, String movieId, SongsResponseListener responseListener, SongsErrorListener errorListener) {
        super(Constant.MOVIE_DETAILS, packageName, apiKey, movieId, responseListener, errorListener);
    }
}
