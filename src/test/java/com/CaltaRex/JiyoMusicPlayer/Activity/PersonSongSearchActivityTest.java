/*
 * Robolectric tests for the actor and singer song search screens, started with the intent the
 * Lyrics hub builds for its menu entry. The name list fills from the TestServer. Each test then
 * types into the search box to filter the names, picks a row, and waits for the song list to fill
 * from a second request. Helpers count adapter items and build row views through the adapter, so
 * the checks see what the list would draw. Steps depend on earlier ones within a test: names load,
 * then filter, then choose, then songs.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import media.lyrics.data.model.Song;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Song search by actor or singer, opened from the Lyrics hub: the names with their song counts, then a name's songs. */
@RunWith(RobolectricTestRunner.class)
public class PersonSongSearchActivityTest {

    /**
     * The singer test reads back the songs/by-singer request recorded by this rule.
     */
    @Rule
    public TestServer api = new TestServer();

    private static <T extends PersonSongSearchActivity> T open(Class<T> screen, int hubEntry) {
        // fromHub builds the intent that the hub sends for the given entry id, and setup takes the
        // screen through to resumed.
        return Robolectric.buildActivity(screen, SongsScreens.fromHub(hubEntry)).setup().get();
    }

    private static int count(ListView list) {
        // A list with no adapter yet counts as empty, so waits can poll before the first reply
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static ListView names(PersonSongSearchActivity search) {
        return search.findViewById(R.id.pin_listview);
    }

    private static ListView songs(PersonSongSearchActivity search) {
        // The songs for a chosen name are shown in the view with id lv_dialogues.
        return search.findViewById(R.id.lv_dialogues);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the tap finish (the bound taps take one at a time). */
    private static void click(PersonSongSearchActivity search, int id) {
        search.findViewById(id).performClick();
        // Idling after the click lets the posted work finish before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(PersonSongSearchActivity search, String text) {
        // The search icon is tapped before the text is set. The caller then waits for the filtered
        // count.
        click(search, R.id.iv_search);
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
    }

    private static void choose(PersonSongSearchActivity search, int position) {
        ListView list = names(search);
        // performItemClick needs a row view, so one is built from the adapter at that position;
        // the position also serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void actorSearchListsNamesWithCountsFiltersAndANameListsItsSongs() {
        ActorSongSearchActivity search = open(ActorSongSearchActivity.class, R.id.nav_actor_song_search);
        // The unfiltered name list holds 12 entries.
        waitFor(() -> count(names(search)) == 12);
        View first = names(search).getAdapter().getView(0, null, names(search));
        assertEquals(SampleData.FIRST_ACTOR, text(first, R.id.tv_single_raw));
        // Each row shows the name's song count in parentheses, and a section header with its first
        // letter.
        assertEquals("(6)", text(first, R.id.tv_count));
        assertEquals("A", text(first, R.id.header_text));

        // The text "vikr" narrows the 12 names to one.
        type(search, "vikr");
        waitFor(() -> count(names(search)) == 1);
        choose(search, 0);
        // Choosing a name swaps the hint list for the song panel at once, before the songs arrive,
        // so these checks can run ahead of the wait for 11 songs.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_dialog_list).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_hint_list).getVisibility());
        waitFor(() -> count(songs(search)) == 11);

        // The song is read from the adapter before its row is clicked, so the lyrics intent can be
        // matched by title against the Song parcelled under "SongList".
        Song song = (Song) songs(search).getAdapter().getItem(0);
        songs(search).getAdapter().getView(0, null, songs(search)).performClick();
        Intent lyrics = shadowOf(search).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(song.title, ((Song) lyrics.getParcelableExtra("SongList")).title);

        click(search, R.id.iv_back_home);
        // Back from the song panel shows the hint list again.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_hint_list).getVisibility());
    }

    @Test
    public void singerSearchSaysWhenNoNameMatchesAndANameListsItsSongs() {
        SingerSongsSearchActivity search = open(SingerSongsSearchActivity.class, R.id.nav_singer_song_search);
        waitFor(() -> count(names(search)) == 12);

        type(search, SampleData.NO_MATCH);
        // A name that matches nothing shows the no-record panel and leaves the list with zero
        // items.
        waitFor(() -> search.findViewById(R.id.ll_no_record_name).getVisibility() == View.VISIBLE);
        assertEquals(0, count(names(search)));
        // The okay button restores all 12 names, hides the panel and shows the main layout.
        click(search, R.id.btn_okay_name);
        waitFor(() -> count(names(search)) == 12);
        assertEquals(View.GONE, search.findViewById(R.id.ll_no_record_name).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_main).getVisibility());

        // Position 5 of the unfiltered list is chosen; the request it sends must name
        // SINGER_WITH_SONGS, and that singer has 8 songs.
        choose(search, 5);
        waitFor(() -> count(songs(search)) == 8);
        assertEquals(SampleData.SINGER_WITH_SONGS, api.server.received("songs/by-singer").get(0).get("name"));
    }
}
