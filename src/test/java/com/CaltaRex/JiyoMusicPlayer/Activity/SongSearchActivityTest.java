/*
 * Exercises the song search screen the way a user would and checks the list against the requests
 * the test server records under "songs/search". Each test opens the screen with the intent that
 * the hub's menu entry starts, types text, presses the keyboard's search action, and then waits
 * until the row count or a snackbar text settles. Paging is driven by moving the list to its end,
 * which should make the screen ask for the next page at the offset of the rows already shown.
 * Offline, the search runs over a song inserted in the local database, and no request may reach
 * the server.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Song;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Song search: by the server a page at a time, or among the stored songs offline. */
@RunWith(RobolectricTestRunner.class)
public class SongSearchActivityTest {
    /**
     * The application context, used here to open the same database that the screen reads when it
     * is offline.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    /**
     * The screen is built from the intent that the hub starts, so it gets whatever extras a real
     * launch carries; setup() takes it through create, start and resume before the test touches
     * it.
     */
    private static SongSearchActivity open() {
        return Robolectric.buildActivity(SongSearchActivity.class, SongsScreens.fromHub(R.id.nav_song_search)).setup().get();
    }

    /**
     * Setting the text alone does not search; onEditorAction with IME_ACTION_SEARCH acts like the
     * keyboard's search key, which is the event the screen answers.
     */
    private static void search(SongSearchActivity screen, String text) {
        AutoCompleteTextView field = screen.findViewById(R.id.ac_textview);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Only song rows are counted: the adapter's count includes footer views such as a loading row,
     * so those are subtracted; before the first search there is no adapter, and the count is 0.
     */
    private static int rows(SongSearchActivity screen) {
        ListView list = screen.findViewById(R.id.lv_movie_list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void findsSongsAPageAtATime() {
        SongSearchActivity screen = open();
        search(screen, SampleData.SONG_WORD);
        // The first answer should fill exactly one page.
        waitFor(() -> rows(screen) == Constant.PAGE_SIZE);

        ListView list = screen.findViewById(R.id.lv_movie_list);
        // Position rows(screen) is one past the last song row, so selecting it scrolls the list to
        // its very end, and the screen should fetch the next page.
        list.setSelection(rows(screen));
        waitFor(() -> rows(screen) == SampleData.SONGS_WITH_WORD);
        // Scrolling to the end again after every matching song is shown still sends a third
        // request; the row count staying the same afterwards shows that this request adds no rows.
        list.setSelection(rows(screen));
        waitFor(() -> api.server.received("songs/search").size() == 3);
        assertEquals(SampleData.SONGS_WITH_WORD, rows(screen));
        // The second request, index 1, must start where the first page ended: its offset equals
        // PAGE_SIZE.
        assertEquals(String.valueOf(Constant.PAGE_SIZE), api.server.received("songs/search").get(1).get("offset"));
    }

    @Test
    public void theEndOfTheListSeenTwiceWhileThePageComesAsksForItOnce() throws Exception {
        SongSearchActivity screen = open();
        search(screen, SampleData.SONG_WORD);
        waitFor(() -> rows(screen) == Constant.PAGE_SIZE);
        ListView list = screen.findViewById(R.id.lv_movie_list);
        // The screen's scroll listener is kept in AbsListView's private mOnScrollListener field.
        // Reflection reaches it so onScroll can be called directly with chosen numbers, without
        // any real scrolling.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) listener.get(list);
        // First visible PAGE_SIZE - 5 plus 6 visible rows makes the last visible index PAGE_SIZE,
        // the final item of PAGE_SIZE + 1 items (the songs plus the footer), so the end of the
        // list is in view. The same call is repeated before the page can arrive.
        scroll.onScroll(list, Constant.PAGE_SIZE - 5, 6, Constant.PAGE_SIZE + 1);
        scroll.onScroll(list, Constant.PAGE_SIZE - 5, 6, Constant.PAGE_SIZE + 1);
        waitFor(() -> rows(screen) == SampleData.SONGS_WITH_WORD);
        TestServer.settle();
        // After settling, there are only two requests: the search and a single next page, despite
        // two end-of-list events.
        assertEquals(2, api.server.received("songs/search").size());
        assertEquals(SampleData.SONGS_WITH_WORD, rows(screen));
    }

    @Test
    public void aSearchThatFindsNothingClearsTheEarlierSongs() {
        SongSearchActivity screen = open();
        search(screen, SampleData.SONG_WORD);
        waitFor(() -> rows(screen) == Constant.PAGE_SIZE);
        // A second search with no match must replace the first search's rows with the empty panel.
        search(screen, SampleData.NO_MATCH);
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.no_match_record_found)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty_diaplay).getVisibility());
        assertFalse(screen.findViewById(R.id.lv_movie_list).isShown());
    }

    @Test
    public void refusesEmptyAndOneLetterTextAndSaysWhenNothingMatches() {
        SongSearchActivity screen = open();
        // Text of only spaces is refused with one message, and a single letter with spaces around
        // it with another, so the text is judged after trimming; neither reaches the server.
        search(screen, "  ");
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.song_name_error)));
        search(screen, " a ");
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.movie_character_limit)));
        assertEquals(0, api.server.received("songs/search").size());

        // Text that passes the checks is sent, and an empty answer leaves no rows.
        search(screen, SampleData.NO_MATCH);
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.no_match_record_found)));
        assertEquals(0, rows(screen));
    }

    @Test
    public void offlineSearchesTheStoredSongs() {
        Song stored = new Song();
        stored.id = 41;
        stored.title = "Chaand Ki Chitthi";
        stored.album = "Pehli Barf";
        stored.artist = "Rupali Nair";
        // The song is stored before going offline so that the offline search has something to
        // find.
        new DatabaseHelper(app).insertSong(stored, "9", "Pehli Barf", false);
        SongsScreens.goOffline();
        SongSearchActivity screen = open();

        // Lower-case "chitthi" must find "Chaand Ki Chitthi", so the offline match ignores case
        // and matches a word inside the title.
        search(screen, "chitthi");
        waitFor(() -> rows(screen) == 1);
        assertEquals("Chaand Ki Chitthi", ((Song) ((ListView) screen.findViewById(R.id.lv_movie_list)).getAdapter().getItem(0)).title);

        search(screen, SampleData.NO_MATCH);
        // Offline, a search that matches nothing shows the no-internet message rather than the
        // no-match one, and neither offline search calls the server.
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.no_internet)));
        assertEquals(0, api.server.received("songs/search").size());
    }
}
