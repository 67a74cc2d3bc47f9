/*
 * Tests, under Robolectric, the list screens a profile opens, each built by open() with one name
 * extra: actor songs, singer songs, actor movies, actor dialogues and a debut movie's songs.
 * Helpers count a ListView's rows without its footers, tap and idle the main looper, scroll to the
 * end and idle briefly. setOnline switches connectivity by swapping a saved NetworkInfo for null
 * and back. assertPagesOn checks paging: one scroll asks for a second page at the shown count,
 * later scrolls ask nothing, and the count stays. Some tests seed DatabaseHelper to check offline
 * lists and the offsets that follow stored rows.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import app.core.data.model.Dialogue;
import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import media.lyrics.data.model.Song;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the profile buttons open, with the extras the profiles put: a person's songs, an actor's
 * movies and dialogues, and the songs of the debut movie.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonListsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    private static <T extends Activity> T open(Class<T> screen, String extra, String name) {
        // The one extra is the only input these screens get, as a profile's button would put it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.lv_movie_list);
    }

    private static int rows(Activity screen) {
        ListView list = list(screen);
        // Footers, the loading row, are left out, and a list with no adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Taps a view and lets the tap finish (the bound taps take one at a time). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the work the tap posted, so the next tap starts only after this one is done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the end of the list, as the user does for the next page. */
    private static void scrollToEnd(Activity screen) {
        // Selecting the position past the last data row brings the footer on screen; advancing the
        // clock 100 ms lets the list's scroll handling run.
        list(screen).setSelection(rows(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The first active network seen, kept so going back online restores it after it was set to
     * null.
     */
    private NetworkInfo network;

    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Captured only on the first call, which happens while the default network is still
        // active, even when that call goes offline.
        if (network == null) {
            network = manager.getActiveNetworkInfo();
        }
        // Null is what the screens read as offline.
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    /** Asks the server for the next page at the count shown, and stops when it has no more. */
    private void assertPagesOn(Activity screen, String endpoint, int count) {
        scrollToEnd(screen);
        // The second request is the next page the scroll asked for.
        waitFor(() -> api.server.received(endpoint).size() == 2);
        assertEquals(String.valueOf(count), api.server.received(endpoint).get(1).get("offset"));
        scrollToEnd(screen);
        // Two more scrolls after the empty page must ask nothing more.
        scrollToEnd(screen);
        assertEquals(2, api.server.received(endpoint).size());
        // The row count is unchanged, so the next page added nothing.
        assertEquals(count, rows(screen));
    }

    @Test
    public void actorSongsListAndPageAndARowOpensTheLyrics() {
        ActorSongsActivity songs = open(ActorSongsActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        // Eleven rows are the actor's songs in the sample answer.
        waitFor(() -> rows(songs) == 11);
        assertPagesOn(songs, "songs/by-actor", 11);

        Song first = (Song) list(songs).getAdapter().getItem(0);
        // Builds the first row's view and clicks it, so the row's own click handler starts the
        // lyrics screen.
        list(songs).getAdapter().getView(0, null, list(songs)).performClick();
        Intent lyrics = shadowOf(songs).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), lyrics.getComponent().getClassName());
        // The row's song goes to the lyrics screen as the "SongList" parcelable extra.
        assertEquals(first.title, ((Song) lyrics.getParcelableExtra("SongList")).title);
    }

    @Test
    public void singerSongsListAndPage() {
        SingerSongsActivity songs = open(SingerSongsActivity.class, "Singer_name", SampleData.SINGER_WITH_SONGS);
        waitFor(() -> rows(songs) == 8);
        // The singer's name appears within the song's artist text.
        assertTrue(((Song) list(songs).getAdapter().getItem(0)).artist.contains(SampleData.SINGER_WITH_SONGS));
        assertPagesOn(songs, "songs/by-singer", 8);
    }

    @Test
    public void actorMoviesLoadThroughTheTaskThatStartsItself() {
        ActorMoviesActivity movies = open(ActorMoviesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        waitFor(() -> rows(movies) == SampleData.ACTOR_MOVIES);
        assertTrue(((Movie) list(movies).getAdapter().getItem(0)).actors.contains(SampleData.ACTOR_WITH_SONGS));
        assertPagesOn(movies, "movies/by-actor", SampleData.ACTOR_MOVIES);
    }

    private static void storeASongOfTheActorAndTheSinger(DatabaseHelper database) {
        Song song = new Song();
        song.id = 1;
        song.title = "Bheegi Si Chitthi";
        song.artist = SampleData.SINGER_WITH_SONGS;
        song.actors = SampleData.ACTOR_WITH_SONGS;
        database.insertSong(song, "1", SampleData.DEBUT_MOVIE, false);
    }

    @Test
    public void offlineTheListsShowTheStoredOnes() {
        DatabaseHelper database = new DatabaseHelper(app);
        storeASongOfTheActorAndTheSinger(database);
        Movie movie = new Movie();
        movie.id = 1;
        movie.title = SampleData.DEBUT_MOVIE;
        // The actor is one name in a comma-separated actors list, which the offline lookup still
        // matches.
        movie.actors = SampleData.ACTOR_WITH_SONGS + ", Meher Dhillon";
        database.insertCalendarMovie(movie);
        setOnline(false);

        ActorSongsActivity actorSongs = open(ActorSongsActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        // The stored song is both the actor's and the singer's, so each offline list shows one
        // row.
        assertEquals(1, rows(actorSongs));
        SingerSongsActivity singerSongs = open(SingerSongsActivity.class, "Singer_name", SampleData.SINGER_WITH_SONGS);
        assertEquals(1, rows(singerSongs));
        ActorMoviesActivity movies = open(ActorMoviesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        assertEquals(SampleData.DEBUT_MOVIE, ((Movie) list(movies).getAdapter().getItem(0)).title);
        ActorMoviesActivity nothingStored = open(ActorMoviesActivity.class, "Actor_name", "Govind Pendse");
        // An actor with nothing stored gets the no-internet view.
        assertEquals(View.VISIBLE, nothingStored.findViewById(R.id.ll_no_internet).getVisibility());
        // Offline, none of these screens asked the server.
        assertEquals(0, api.server.received("songs/by-actor").size() + api.server.received("movies/by-actor").size());
    }

    @Test
    public void aRetryAfterAFailedPageAsksForTheFirstPageAgain() throws Exception {
        // One song and one dialogue of the actor (the song also the singer's) are stored: offline
        // they show, and online the next page starts after them.
        DatabaseHelper database = new DatabaseHelper(app);
        storeASongOfTheActorAndTheSinger(database);
        database.insertDialogue(1, 1, SampleData.DEBUT_MOVIE, "Romance", "", "Dialogue 1", SampleData.ACTOR_WITH_SONGS, "Romantic", "", "");
        setOnline(false);
        Activity[] screens = {open(ActorSongsActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS),
                open(SingerSongsActivity.class, "Singer_name", SampleData.SINGER_WITH_SONGS),
                open(ActorDialoguesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS)};

        // The screens opened offline from the cache; now the server is silent and the network is
        // back, so each next page fails.
        api.stopAnswering();
        setOnline(true);
        for (Activity screen : screens) {
            scrollToEnd(screen);
            // A failed next page shows the no-data view.
            waitFor(() -> screen.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        }
        api.answerAgain();
        for (Activity screen : screens) {
            click(screen, R.id.btn_retry);
        }
        // The lists hold the server's full counts, not stored rows plus a page.
        waitFor(() -> rows(screens[0]) == 11 && rows(screens[1]) == 8 && rows(screens[2]) == SampleData.ACTOR_DIALOGUES);
        for (String endpoint : new String[]{"songs/by-actor", "songs/by-singer", "dialogues/by-actor"}) {
            // Each retry asked for offset 0: the first page again, not the page after the stored
            // rows.
            assertEquals("0", api.server.received(endpoint).get(0).get("offset"));
        }
    }

    @Test
    public void offlineARetryLeavesNoSpinnerOnScreen() {
        setOnline(false);
        ActorSongsActivity songs = open(ActorSongsActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        // Each screen's retry on the no-internet view is tapped while still offline.
        click(songs, R.id.btn_retry_internet);
        ActorMoviesActivity movies = open(ActorMoviesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        click(movies, R.id.btn_retry_internet);
        ActorDialoguesActivity dialogues = open(ActorDialoguesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        click(dialogues, R.id.btn_retry_internet);
        // The screens' progressDialog fields are read directly; none may be left showing.
        assertFalse(songs.progressDialog.isShowing() || movies.progressDialog.isShowing() || dialogues.progressDialog.isShowing());
    }

    @Test
    public void behindAVpnTheListsAskNothingAndLeaveNoSpinner() throws Exception {
        UserActions.behindAVpn();
        ActorSongsActivity songs = open(ActorSongsActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        ActorMoviesActivity movies = open(ActorMoviesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        ActorDialoguesActivity dialogues = open(ActorDialoguesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        SingerSongsActivity singerSongs = open(SingerSongsActivity.class, "Singer_name", SampleData.SINGER_WITH_SONGS);
        // Behind a VPN even a retry tap must show no spinner.
        click(movies, R.id.btn_retry);
        assertFalse(songs.progressDialog.isShowing() || movies.progressDialog.isShowing() || dialogues.progressDialog.isShowing());
        for (Activity screen : new Activity[]{songs, movies, dialogues, singerSongs}) {
            SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
            UserActions.pull(refresh);
            assertFalse(refresh.isRefreshing());
        }
        // No screen asked any endpoint while behind the VPN.
        assertEquals(0, api.server.received("songs/by-actor").size() + api.server.received("movies/by-actor").size()
                + api.server.received("dialogues/by-actor").size() + api.server.received("songs/by-singer").size());
    }

    @Test
    public void actorDialoguesListAndSearch() {
        ActorDialoguesActivity dialogues = open(ActorDialoguesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        waitFor(() -> rows(dialogues) == SampleData.ACTOR_DIALOGUES);

        // The search icon reveals the search bar.
        click(dialogues, R.id.iv_search);
        assertEquals(View.VISIBLE, dialogues.findViewById(R.id.ll_search).getVisibility());
        ((EditText) dialogues.findViewById(R.id.et_search)).setText("Postman");
        waitFor(() -> rows(dialogues) == 1);
        // "Postman" matches "postman" in the English dialogue, so the filter ignores case.
        assertTrue(((Dialogue) list(dialogues).getAdapter().getItem(0)).englishDialogue.contains("postman"));

        click(dialogues, R.id.iv_search_back);
        // Search back brings back every dialogue and the main view.
        waitFor(() -> rows(dialogues) == SampleData.ACTOR_DIALOGUES);
        assertEquals(View.VISIBLE, dialogues.findViewById(R.id.ll_main).getVisibility());
    }

    @Test
    public void actorDialoguesShowTheNextPageInTheList() {
        // Three of the actor's dialogues are stored: offline they show, and online the next page
        // starts after them.
        DatabaseHelper database = new DatabaseHelper(app);
        // Three dialogues of the actor are stored.
        int[] stored = {1, 3, 4};
        for (int id : stored) {
            database.insertDialogue(id, 1, SampleData.DEBUT_MOVIE, "Romance", "", "Dialogue " + id, SampleData.ACTOR_WITH_SONGS,
                    "Romantic", "", "");
        }
        setOnline(false);
        ActorDialoguesActivity dialogues = open(ActorDialoguesActivity.class, "Actor_name", SampleData.ACTOR_WITH_SONGS);
        assertEquals(3, rows(dialogues));

        setOnline(true);
        scrollToEnd(dialogues);
        waitFor(() -> rows(dialogues) == SampleData.ACTOR_DIALOGUES);
        List<Map<String, String>> requests = api.server.received("dialogues/by-actor");
        // The first page asked online starts at 3, after the stored dialogues.
        assertEquals("3", requests.get(0).get("offset"));
        // Row 6 comes from the server's page and belongs to the same actor.
        assertEquals(SampleData.ACTOR_WITH_SONGS, ((Dialogue) list(dialogues).getAdapter().getItem(6)).star);
    }

    @Test
    public void debutMovieListsTheSongsOfTheMovie() {
        DebutMovieActivity debut = open(DebutMovieActivity.class, "Movie_name", SampleData.DEBUT_MOVIE);
        // The debut screen's rows are Movie objects that carry the songs' titles.
        waitFor(() -> rows(debut) == 2);
        assertEquals("Bheegi Si Chitthi", ((Movie) list(debut).getAdapter().getItem(0)).title);
        // The movie's name is sent as the "movieName" parameter.
        assertEquals(SampleData.DEBUT_MOVIE, api.server.received("songs/by-movie").get(0).get("movieName"));

        // A song row opens its lyrics, from the songs that the server answered.
        list(debut).getAdapter().getView(0, null, list(debut)).performClick();
        Intent row = shadowOf(debut).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), row.getComponent().getClassName());
        // The lyrics screen is built from the row's intent, and its views are read from the
        // window's decor view.
        View lyrics = Robolectric.buildActivity(LyricsScrollingActivity.class, row).setup().get().getWindow().getDecorView();
        assertEquals("Bheegi Si Chitthi", ((TextView) lyrics.findViewById(R.id.tv_songname)).getText().toString());
        assertEquals(SampleData.DEBUT_MOVIE, ((TextView) lyrics.findViewById(R.id.tv_header_movie_name)).getText().toString());
        // The lyrics shown come from the server's answer, not from the database.
        assertTrue(((TextView) lyrics.findViewById(R.id.cust_tv_lyrics)).getText().toString().startsWith("Bheegi si chitthi, naam nahi hai"));
    }
}
