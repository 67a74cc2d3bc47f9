/*
 * Tests the album screen under Robolectric, reached through the hub's navigation drawer.
 * openFromHub builds the drawer activity, fires its My album menu entry, checks the started
 * intent's target and builds the album from that intent. SaveImageActivityTest's helpers empty the
 * album around each test and save the images it shows.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.navigation.NavigationView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The album, opened from the hub's My album entry. */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    private static MyAlbumActivity openFromHub() {
        NavigationDrawerActivity hub = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_album, 0);
        Intent album = shadowOf(hub).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), album.getComponent().getClassName());
        return Robolectric.buildActivity(MyAlbumActivity.class, album).setup().get();
    }

    @Before
    @After
    public void emptyAlbum() {
        SaveImageActivityTest.emptyAlbum();
    }

    @Test
    public void theHubsEntryOpensTheAlbumAndATapOpensAnImage() throws Exception {
        // An empty album shows only the empty view.
        assertEquals(View.VISIBLE, openFromHub().findViewById(R.id.tv_empty).getVisibility());

        SaveImageActivityTest.savedImage("Dialogue_1.png", 5);
        File newest = SaveImageActivityTest.savedImage("Dialogue_2.png", 1);
        MyAlbumActivity album = openFromHub();
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, album.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());

        // The first cell holds the second image saved, whose path the started intent carries as
        // "SavePath".
        SaveImageActivityTest.press(grid, 0, 0);
        Intent shown = shadowOf(album).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(newest.getPath(), shown.getStringExtra("SavePath"));
    }
}
