/*
 * Tests DialoguesActivity opened with the intent a movie search row sends. The header and the
 * first card should show the movie's dialogues. A reopen while offline should still list them
 * without a second server request. The search bar should filter the list and then restore it. open
 * waits until the adapter holds the expected number of cards and at least one row is laid out.
 * Because of that wait, callers, including other tests in the package, can read rows right away.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A movie's dialogues, opened as the movie search opens them. */
@RunWith(RobolectricTestRunner.class)
public class DialoguesActivityTest {

    @Rule
    public TestServer api = new TestServer();

    /** The dialogues of a movie, opened with the intent the movie search's row sends, once listed. */
    static DialoguesActivity open(Intent intent, int cards) {
        DialoguesActivity screen = Robolectric.buildActivity(DialoguesActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_dialog);
        // An adapter alone is not enough, because callers read rows with getChildAt, which needs a
        // layout pass. Hence the extra check that getChildCount() > 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == cards && list.getChildCount() > 0);
        return screen;
    }

    static int cards(DialoguesActivity screen) {
        return ((ListView) screen.findViewById(R.id.lv_dialog)).getAdapter().getCount();
    }

    @Test
    public void aMovieOpensItsDialoguesWhichStayForOffline() {
        Intent intent = DialoguesByMovieNameActivityTest.tapMovie(SampleData.MOVIE_WITH_DIALOGUES_TITLE);
        assertEquals(DialoguesActivity.class.getName(), intent.getComponent().getClassName());
        // The movie reaches the dialogues screen as an int id under the DialoguesList extra.
        assertEquals(SampleData.MOVIE_WITH_DIALOGUES, intent.getIntExtra("DialoguesList", 0));

        DialoguesActivity screen = open(intent, 3);
        assertEquals(SampleData.MOVIE_WITH_DIALOGUES_TITLE + " Dialogues", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        View card = ((ListView) screen.findViewById(R.id.lv_dialog)).getChildAt(0);
        assertEquals(SampleData.FIRST_DIALOGUE, ((TextView) card.findViewById(R.id.tv_dialogues_english)).getText().toString());

        SongsScreens.goOffline();
        // Offline, the second open must still reach three cards while the server log holds a
        // single dialogues/by-movie request. So the cards came from what the first open stored.
        open(intent, 3);
        assertEquals(1, api.server.received("dialogues/by-movie").size());
    }

    @Test
    public void theSearchBarFiltersTheDialogues() {
        DialoguesActivity screen = open(DialoguesByMovieNameActivityTest.tapMovie(SampleData.MOVIE_WITH_DIALOGUES_TITLE), 3);
        tap(screen.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main).getVisibility());

        ((EditText) screen.findViewById(R.id.et_search)).setText("HEART");
        waitFor(() -> cards(screen) == 1);
        // The first tap on the cancel icon clears the query and brings all three cards back. The
        // second tap closes the search bar, and the main header shows again.
        tap(screen.findViewById(R.id.iv_search_canclce));
        waitFor(() -> cards(screen) == 3);
        tap(screen.findViewById(R.id.iv_search_canclce));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_main).getVisibility());
    }
}
