/*
 * Runs the request tasks against a local TestServer and checks paging, the no-match search answer,
 * and SongParser's mapping of songs and movies. Each request fills an AtomicReference from its
 * callback, and waitFor blocks until that reference is set. An error is stored as text beginning
 * with "error ", so the wait also ends on failure.
 */
package app.music.core.task;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import app.music.core.model.SongParser;
import media.lyrics.data.model.Movie;
import media.lyrics.data.model.Song;
import player.music.core.task.AsyncSongTask;
import shared.app.core.listener.SongsErrorListener;
import shared.app.core.model.ResponseInfo;
import shared.app.core.request.MovieDetailsRequest;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network tasks against the replacement server, and the parser over what it answers. */
@RunWith(RobolectricTestRunner.class)
public class ApiTasksTest {
    private static final String PACKAGE = "com.CaltaRex.JiyoMusicPlayer";

    @Rule
    public TestServer api = new TestServer();

    /**
     * Returns one page of an actor's songs, either the raw body or "error " followed by the
     * message. The callback must be assigned before execute() is called.
     */
    private static String songsOfActor(String actor, String limit, String offset) {
        AtomicReference<String> answer = new AtomicReference<>();
        ApiRequestTask task = new ApiRequestTask(PACKAGE, "key", actor, Constant.GetSongByActorName(), limit, offset, 2);
        task.callback = new ApiRequestTask.Callback() {
            @Override
            public void onProcessFinish(String response, int requestType, ResponseInfo responseInfo) {
                answer.set(response);
            }

            @Override
            public void onError(String error, int requestType, ResponseInfo responseInfo) {
                answer.set("error " + error);
            }
        };
        task.execute();
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void pagesTheSongsOfAnActor() throws Exception {
        // A page with limit 100 serves as the reference order for the two pages of two that
        // follow.
        JSONArray all = new JSONArray(songsOfActor(SampleData.ACTOR_WITH_SONGS, "100", "0"));
        JSONArray first = new JSONArray(songsOfActor(SampleData.ACTOR_WITH_SONGS, "2", "0"));
        JSONArray second = new JSONArray(songsOfActor(SampleData.ACTOR_WITH_SONGS, "2", "2"));

        assertTrue(all.length() >= 4);
        assertEquals(2, first.length());
        assertEquals(2, second.length());
        // For i = 0 and 1 the loop checks first[0] and first[1] against all[0] and all[1]. For i =
        // 2 and 3 it checks second[0] and second[1] against all[2] and all[3], so the page at
        // offset 2 must continue exactly where offset 0 with limit 2 stopped.
        for (int i = 0; i < 4; i++) {
            JSONArray page = i < 2 ? first : second;
            assertEquals(all.getJSONObject(i).getInt("id"), page.getJSONObject(i % 2).getInt("id"));
            // Every song on either page must list the actor, so the filter holds on every page.
            assertTrue(page.getJSONObject(i % 2).getString("actors").contains(SampleData.ACTOR_WITH_SONGS));
        }
    }

    @Test
    public void aSearchWithNoMatchAnswersNoRecordFound() {
        AtomicReference<String> answer = new AtomicReference<>();
        AsyncSongTask task = new AsyncSongTask(PACKAGE, "key", SampleData.NO_MATCH, "20", "0", 1);
        task.listener = new AsyncSongTask.SongTaskListener() {
            @Override
            public void onProcessFinish(String response, int requestType, ResponseInfo responseInfo) {
                answer.set(response);
            }

            @Override
            public void onError(String error, int requestType, ResponseInfo responseInfo) {
                answer.set("error " + error);
            }
        };
        task.execute();
        waitFor(() -> answer.get() != null);
        // The body is a JSON string literal with its quotes included.
        assertEquals("\"No Record Found\"", answer.get());
    }

    @Test
    public void theParserReadsTheServersSongsAndMovies() throws Exception {
        JSONObject songJson = new JSONArray(songsOfActor(SampleData.ACTOR_WITH_SONGS, "1", "0")).getJSONObject(0);
        // parseSong renames fields: movieName becomes album and singer becomes artist.
        Song song = SongParser.parseSong(songJson);
        assertEquals(songJson.getInt("id"), song.id);
        assertEquals(songJson.getString("title"), song.title);
        assertEquals(songJson.getString("movieName"), song.album);
        assertEquals(songJson.getString("singer"), song.artist);
        assertEquals(songJson.getString("lyrics"), song.lyrics);
        // The audio link must point at the loopback address of the local server, with any port.
        assertTrue(song.url.startsWith("http://127.0.0.1:"));
        assertFalse(song.uploadDate.isEmpty());

        AtomicReference<Object> answer = new AtomicReference<>();
        SongsErrorListener failed = (error, requestType, info) -> answer.set(error);
        // There is no execute() call because the request starts in its constructor. The movie id
        // comes from the song's own JSON, so both records must describe the same movie.
        new MovieDetailsRequest(PACKAGE, "key", String.valueOf(songJson.getInt("movieId")), (response, requestType, info) -> answer.set(response), failed);
        waitFor(() -> answer.get() != null);
        // The details come as a JSON array whose first object is the movie; toString() is needed
        // because the listener delivers an Object.
        JSONObject movieJson = new JSONArray(answer.get().toString()).getJSONObject(0);
        Movie movie = SongParser.parseMovie(movieJson);
        // The song's album must equal the movie's title, tying the two parsers together.
        assertEquals(song.album, movie.title);
        assertEquals(movieJson.getString("releaseDate"), movie.releaseDate);
        assertEquals(movieJson.getString("actors"), movie.actors);
        assertEquals(movieJson.getString("plot"), movie.plot);
        assertEquals(movieJson.getString("imdbRating"), movie.imdbRating);
    }
}
