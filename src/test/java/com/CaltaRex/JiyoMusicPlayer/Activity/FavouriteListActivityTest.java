/*
 * Stores songs with DatabaseHelper.insertSong, some marked favourite, and opens
 * FavouriteListActivity with the same intent the hub's favourites item builds. The tests check
 * that only favourites are listed and that a row opens LyricsScrollingActivity with "Position" and
 * "SongList". They also check that an empty favourites list shows the no-data panel. One test
 * drives a full lifecycle: it leaves the list, unmarks the song on the lyrics screen, and returns,
 * so the list must be read again when the screen comes back.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The favourite songs, from the songs stored on the device. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteListActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static FavouriteListActivity open() {
        return Robolectric.buildActivity(FavouriteListActivity.class, SongsScreens.fromHub(R.id.nav_favourites)).setup().get();
    }

    /**
     * Every song gets the same artist and the same extra insert arguments; only the favourite flag
     * decides whether the screen lists it.
     */
    private void store(int id, String title, boolean favourite) {
        Song song = new Song();
        song.id = id;
        song.title = title;
        song.artist = "Pallavi Menon";
        new DatabaseHelper(app).insertSong(song, "3", "Mumbai Ke Jugnu", favourite);
    }

    @Test
    public void listsTheFavouritesAndARowOpensItsLyrics() {
        store(5, "Jugnu Jugnu", true);
        store(6, "Chawl Ki Chhat Pe", true);
        store(7, "Aakhri Sur", false);
        FavouriteListActivity screen = open();

        ListView list = screen.findViewById(R.id.lv_song_activity);
        // Forces the ListView to create its child rows without a layout pass, so getChildAt works
        // below.
        shadowOf(list).populateItems();
        // Three songs are stored, but only the two favourites count.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals("Favourite Songs", ((TextView) screen.findViewById(R.id.tv_header_name)).getText());

        // Clicks the second row: with two favourites, that row holds the first song stored, as the
        // title assertion below shows.
        list.getChildAt(1).performClick();
        Intent lyrics = shadowOf(screen).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), lyrics.getComponent().getClassName());
        assertEquals(1, lyrics.getIntExtra("Position", -1));
        assertEquals("Jugnu Jugnu", ((Song) lyrics.getParcelableExtra("SongList")).title);
    }

    @Test
    public void unmarkingTheLastFavouriteEmptiesTheListOnReturn() {
        store(5, "Jugnu Jugnu", true);
        ActivityController<FavouriteListActivity> controller = Robolectric.buildActivity(FavouriteListActivity.class, SongsScreens.fromHub(R.id.nav_favourites)).setup();
        ListView list = controller.get().findViewById(R.id.lv_song_activity);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        Intent row = shadowOf(controller.get()).getNextStartedActivity();
        // The list screen is paused and stopped, as when the lyrics screen covers it.
        controller.pause().stop();
        // The lyrics screen is built from the exact intent the row produced, so it gets the same
        // song.
        LyricsScrollingActivity lyrics = Robolectric.buildActivity(LyricsScrollingActivity.class, row).setup().get();
        UserActions.tap(lyrics.findViewById(R.id.btn_floating_favourite));

        // Restart, start and resume the original instance. The list was built during setup, so
        // only work done on this return path can notice that the song was unmarked.
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ll_nodata).getVisibility());
        // Either no adapter or an empty one is accepted; only the visible panel is required.
        assertTrue(list.getAdapter() == null || list.getAdapter().isEmpty());
    }

    @Test
    public void showsTheNoFavouritesPanelWhenThereAreNone() {
        store(7, "Aakhri Sur", false);
        FavouriteListActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nodata).getVisibility());
    }
}
