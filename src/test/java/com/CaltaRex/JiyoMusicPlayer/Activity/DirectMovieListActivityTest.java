/*
 * Stores three movies through DatabaseHelper.insertCalendarMovie and opens DirectMovieListActivity
 * with an "ID_LIST" extra naming two of them. It checks that only those two appear, in the order
 * of the id list, under the fixed header. It then checks that back starts the navigation hub with
 * clear-top and single-top flags and finishes the screen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The movies that the daily notification names by id, read from the local database. */
@RunWith(RobolectricTestRunner.class)
public class DirectMovieListActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each call opens a new DatabaseHelper on the application context, so all stored movies land
     * in the same database that the activity reads.
     */
    private void store(int id, String title) {
        Movie movie = new Movie();
        movie.id = id;
        movie.title = title;
        // Each movie gets a distinct release date built from its id.
        movie.releaseDate = "2025-03-0" + id;
        movie.year = "2025";
        new DatabaseHelper(app).insertCalendarMovie(movie);
    }

    @Test
    public void showsTheStoredMoviesOfTheIdsAndBackGoesToTheHub() {
        store(4, "Jalebi Junction");
        store(5, "Sapno Ka Stationmaster");
        store(6, "Do Dil Ek Dhaba");
        Intent intent = new Intent(app, DirectMovieListActivity.class);
        // Ids 4 and 6 only: movie 5 is stored but must not be listed, which shows the screen
        // filters by the ids it is given.
        intent.putIntegerArrayListExtra("ID_LIST", new ArrayList<>(Arrays.asList(4, 6)));
        DirectMovieListActivity screen = Robolectric.buildActivity(DirectMovieListActivity.class, intent).setup().get();

        ListView list = screen.findViewById(R.id.lv_main);
        assertEquals(app.getString(R.string.direct_movie_list_header), ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        // The adapter count is known at once. The child rows exist only after layout, hence the
        // wait on the next line.
        assertEquals(2, list.getAdapter().getCount());
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Jalebi Junction", ((TextView) list.getChildAt(0).findViewById(R.id.tv_single_raw)).getText().toString());
        assertEquals("Do Dil Ek Dhaba", ((TextView) list.getChildAt(1).findViewById(R.id.tv_single_raw)).getText().toString());

        // Back must not simply close the screen: it has to start the hub and finish.
        screen.onBackPressed();
        Intent hub = shadowOf(screen).getNextStartedActivity();
        assertEquals(NavigationDrawerActivity.class.getName(), hub.getComponent().getClassName());
        // Both flags, and no others, so an existing hub instance is reused instead of stacking a
        // new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, hub.getFlags());
        assertTrue(screen.isFinishing());
    }
}
