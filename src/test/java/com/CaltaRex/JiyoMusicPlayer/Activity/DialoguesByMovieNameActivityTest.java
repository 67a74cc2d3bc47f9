/*
 * Tests the movie search screen behind the hub's Movie Dialogues. Typing into the autocomplete
 * field and pressing search asks the server for a page of matches. Scrolling to the end asks for
 * the next page at an offset, and an empty page ends the paging. A search writes a history that
 * later opens offer as suggestions, newest first. Movies found online are stored, so an offline
 * search can still find them. The static helpers also serve DialoguesActivityTest, whose tapMovie
 * reaches the dialogues through this screen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The movie search of the hub's "Movie Dialogues": by the server a page at a time, or among the stored movies offline. */
@RunWith(RobolectricTestRunner.class)
public class DialoguesByMovieNameActivityTest {

    @Rule
    public TestServer api = new TestServer();

    static DialoguesByMovieNameActivity open() {
        return UserActions.openFromHub(DialoguesByMovieNameActivity.class, R.id.nav_movie_dialogues);
    }

    static void search(DialoguesByMovieNameActivity screen, String text) {
        AutoCompleteTextView field = screen.findViewById(R.id.ac_textview);
        field.setText(text);
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key, which is
        // what sends the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static int rows(DialoguesByMovieNameActivity screen) {
        ListView list = screen.findViewById(R.id.lv_movie_list);
        // Counts movies only: the footer, which is the loading row, is subtracted. A list with no
        // adapter yet counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The row of a shown movie, once the list has laid it out. */
    static View row(DialoguesByMovieNameActivity screen, int position) {
        ListView list = screen.findViewById(R.id.lv_movie_list);
        waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** Waits until the paging has settled: the next page, asked for while the loading row shows, came back empty and the row went. */
    static void waitForTheLastPage(DialoguesByMovieNameActivity screen) {
        ListView list = screen.findViewById(R.id.lv_movie_list);
        // The footer is taken from the adapter at the first index after the movies, for example
        // index 5 when five movies show. Its visibility is then polled until it becomes GONE.
        View footer = list.getAdapter().getView(rows(screen), null, list);
        waitFor(() -> footer.getVisibility() == View.GONE);
    }

    static String title(DialoguesByMovieNameActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.tv_movie_name)).getText().toString();
    }

    /** What tapping the only movie that a search for the title finds opens. */
    static Intent tapMovie(String title) {
        DialoguesByMovieNameActivity screen = open();
        search(screen, title);
        // The search must narrow the list to exactly one row with this title, so the intent
        // returned belongs to this movie.
        waitFor(() -> rows(screen) == 1);
        assertEquals(title, title(screen, 0));
        row(screen, 0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void findsMoviesByNameAndAsksForTheNextPageAtTheEnd() {
        DialoguesByMovieNameActivity screen = open();
        search(screen, SampleData.MOVIE_WORD);
        waitFor(() -> rows(screen) == SampleData.MOVIES_WITH_WORD);
        assertEquals(SampleData.FIRST_MOVIE_WITH_WORD, title(screen, 0));
        ListView list = screen.findViewById(R.id.lv_movie_list);
        // The first request's limit is the page size.
        assertEquals(String.valueOf(Constant.PAGE_SIZE), api.server.received("movies/search").get(0).get("limit"));

        // Selecting the index just after the last movie scrolls the loading row into view, and
        // that asks for the next page.
        list.setSelection(rows(screen));
        waitFor(() -> api.server.received("movies/search").size() == 2);
        // The second request starts where the first page ended: its offset equals the number of
        // movies shown.
        assertEquals(String.valueOf(SampleData.MOVIES_WITH_WORD), api.server.received("movies/search").get(1).get("offset"));
        // The server has no more: the loading row goes and no further page is asked for.
        waitForTheLastPage(screen);
        // After the empty page, scrolling away, coming back to the end and idling for a second
        // must not send a third request.
        list.setSelection(0);
        list.setSelection(rows(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, api.server.received("movies/search").size());
        assertEquals(SampleData.MOVIES_WITH_WORD, rows(screen));
    }

    @Test
    public void aSearchWritesTheHistoryThatTheSuggestionsShowNewestFirst() {
        DialoguesByMovieNameActivity first = open();
        // A fresh screen with no history has no suggestions adapter yet.
        assertNull(((AutoCompleteTextView) first.findViewById(R.id.ac_textview)).getAdapter());
        search(first, SampleData.MOVIE_WORD);
        waitFor(() -> rows(first) == SampleData.MOVIES_WITH_WORD);

        // A new open builds its suggestions from the history just written, one entry per movie
        // found. Item 0 is the last movie of the results and the last item is the first movie, so
        // the newest entry leads.
        ListAdapter suggestions = ((AutoCompleteTextView) open().findViewById(R.id.ac_textview)).getAdapter();
        assertEquals(SampleData.MOVIES_WITH_WORD, suggestions.getCount());
        assertEquals(SampleData.LAST_MOVIE_WITH_WORD, suggestions.getItem(0));
        assertEquals(SampleData.FIRST_MOVIE_WITH_WORD, suggestions.getItem(SampleData.MOVIES_WITH_WORD - 1));
    }

    @Test
    public void refusesEmptyAndOneLetterTextAndSaysWhenNothingMatches() {
        DialoguesByMovieNameActivity screen = open();
        search(screen, "  ");
        // Blank text gives the name error, and a single letter padded with spaces gives the
        // character-limit error. Neither one reaches the server.
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.movie_name_error)));
        search(screen, " a ");
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.movie_character_limit)));
        assertEquals(0, api.server.received("movies/search").size());

        search(screen, SampleData.NO_MATCH);
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.no_match_record_found)));
        // A search that matches nothing shows its message and leaves no rows.
        assertEquals(0, rows(screen));
    }

    @Test
    public void offlineFindsTheMoviesEarlierSearchesStored() {
        DialoguesByMovieNameActivity online = open();
        search(online, SampleData.MOVIE_WITH_DIALOGUES_TITLE);
        waitFor(() -> rows(online) == 1);
        // Waiting for the last page lets every online request finish before the count is taken.
        waitForTheLastPage(online);
        int asked = api.server.received("movies/search").size();
        SongsScreens.goOffline();

        DialoguesByMovieNameActivity screen = open();
        // A query other than the full title still finds the one stored movie while offline.
        search(screen, "chitthi");
        waitFor(() -> rows(screen) == 1);
        assertEquals(SampleData.MOVIE_WITH_DIALOGUES_TITLE, title(screen, 0));

        search(screen, SampleData.NO_MATCH);
        waitFor(() -> SongsScreens.showsMessage(screen, screen.getString(R.string.no_internet)));
        // An unknown title offline shows the no-internet message. No offline search added a server
        // request.
        assertEquals(asked, api.server.received("movies/search").size());
    }
}
