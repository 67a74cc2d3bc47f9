/*
 * Requests one page of song search results from the SONGS_SEARCH endpoint, sending the query text
 * with a caller-chosen limit and offset. The test shows that a query with no match still arrives
 * through onProcessFinish, as the quoted string "No Record Found", and not through onError.
 */
package player.music.core.task;

import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.ServerRequest;

import shared.app.core.model.ResponseInfo;

/**
 * Songs whose title, movie, singer or lyrics contain the search text, a page at a time.
 */
public class AsyncSongTask extends ServerRequest {
    public SongTaskListener listener;
    /**
     * Handed back to the listener so a caller can tell pages or searches apart; it is not sent as
     * a parameter.
     */
    private final int requestType;

    public interface SongTaskListener {
        void onProcessFinish(String response, int requestType, ResponseInfo responseInfo);

        void onError(String error, int requestType, ResponseInfo responseInfo);
    }

    public AsyncSongTask(String packageName, String apiKey, String query, String pageSize, String offset, int requestType) {
        super(Constant.SONGS_SEARCH);
        this.requestType = requestType;
        param("package", packageName);
        param("key", apiKey);
        param("query", query);
        param("limit", pageSize);
        param("offset", offset);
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
