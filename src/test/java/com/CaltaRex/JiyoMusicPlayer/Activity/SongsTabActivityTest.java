/*
 * Checks the three-tab songs screen: the Actor and Singer name lists and the Shuffle list of the
 * current year's songs. Screens are opened from intents that the hub or the splash really start.
 * Tabs are reached through the fragment manager or by paging the ViewPager, because a tab's views
 * exist only once its fragment is created. The tests cover what the server is asked, by path and
 * query value, what gets stored in the local database, and how each tab behaves offline, behind a
 * VPN, after a failed page and after a shake.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Profile.ActorNameListFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Profile.SingerNameListFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Songs.ShuffleSongFragment;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.google.android.material.tabs.TabLayout;

import core.app.data.model.Actor;
import core.app.data.model.Singer;
import lib.app.core.database.DatabaseHelper;

import java.util.Arrays;
import java.util.Calendar;

import player.Activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The songs tabs: Actor and Singer A to Z, and the year's songs shuffled. */
@RunWith(RobolectricTestRunner.class)
public class SongsTabActivityTest {
    /**
     * The application context, used for the sensor service, the database and the saved flags.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    /**
     * The class is taken from the intent's component, so one helper can build whichever screen an
     * intent targets, including the music entry from the splash. The cast is unchecked, so that
     * target must be a SongsTabActivity type when the result is returned.
     */
    @SuppressWarnings("unchecked")
    private static SongsTabActivity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<? extends SongsTabActivity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * Returns the view of the first created fragment of the given type. If no such fragment exists
     * yet, an AssertionError names the type instead of a null view surfacing later.
     */
    private static <T extends Fragment> View tab(SongsTabActivity tabs, Class<T> type) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The Shuffle tab is page 2, counted from 0. Its RecyclerView is only created after that page
     * is selected, so the helper waits for it before returning it.
     */
    private static RecyclerView shuffle(SongsTabActivity tabs) {
        ((ViewPager) tabs.findViewById(R.id.song_view_pager)).setCurrentItem(2);
        waitFor(() -> tabs.findViewById(R.id.rv_shuffle_song) != null);
        return tabs.findViewById(R.id.rv_shuffle_song);
    }

    @Test
    public void showsTheSongsTabsFromTheHubAndFromMusic() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The music button only appears after the splash has moved on, so the test waits for it
        // before clicking.
        waitFor(() -> splash.findViewById(R.id.btn_music) != null);
        splash.findViewById(R.id.btn_music).performClick();
        Intent music = shadowOf(splash).getNextStartedActivity();
        // The splash's music button starts MainActivity, and open() must still yield the same tabs
        // for that intent.
        assertEquals(MainActivity.class.getName(), music.getComponent().getClassName());

        // Both ways in must show the same three tabs and the same title.
        for (Intent intent : new Intent[]{music, SongsScreens.fromHub(R.id.nav_songs)}) {
            SongsTabActivity tabs = open(intent);
            TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
            assertEquals(3, tabLayout.getTabCount());
            assertEquals("Actor", tabLayout.getTabAt(0).getText());
            assertEquals("Singer", tabLayout.getTabAt(1).getText());
            assertEquals("Shuffle", tabLayout.getTabAt(2).getText());
            assertEquals("Songs", tabs.getSupportActionBar().getTitle());

            RecyclerView songs = shuffle(tabs);
            waitFor(() -> songs.getAdapter() != null);
            // Once the shuffle list has loaded, the search menu item must reveal the search bar.
            shadowOf(tabs).clickMenuItem(R.id.action_search);
            assertEquals(View.VISIBLE, tabs.findViewById(R.id.ll_search).getVisibility());
        }
    }

    @Test
    public void shufflesTheYearsSongsAndAShakeShufflesAgain() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the screen opens, so that the screen finds a sensor to
        // listen to when it starts.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        SongsTabActivity tabs = open(SongsScreens.fromHub(R.id.nav_songs));

        RecyclerView songs = shuffle(tabs);
        waitFor(() -> songs.getAdapter() != null && songs.getChildCount() > 0);
        // The first shuffle request carries the current year as its "year" value.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), api.server.received("songs/shuffle").get(0).get("year"));
        // The list holds as many songs as the database stores as shuffle songs, so the fetched
        // songs are saved as well as shown.
        assertEquals(songs.getAdapter().getItemCount(), new DatabaseHelper(app).getShuffleSongs().size());
        // Rows are numbered from 1.
        assertEquals("1", ((TextView) songs.getChildAt(0).findViewById(R.id.tv_line_number)).getText());

        // Three times Earth's gravity along x alone gives a reading far above the 1 g of a device
        // at rest, so it counts as a shake.
        float strong = 3 * SensorManager.GRAVITY_EARTH;
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{strong, 0, 0}).build());
        // The shake must send a second shuffle request.
        waitFor(() -> api.server.received("songs/shuffle").size() == 2);
    }

    @Test
    public void aRetryAfterAFailedPageOfNamesAsksForTheFirstRowsAgain() throws Exception {
        // Two actors and two singers are stored as the whole list: the tabs show them and ask for
        // the rows after them.
        DatabaseHelper database = new DatabaseHelper(app);
        // Two actors and two singers, with ids 1 and 2, are stored.
        for (int id = 1; id <= 2; id++) {
            Actor actor = new Actor();
            actor.id = id;
            actor.name = "Actor " + id;
            database.insertActor(actor);
            Singer singer = new Singer();
            singer.id = id;
            singer.name = "Singer " + id;
            database.insertSinger(singer);
        }
        // With the loaded flags set, the stored lists count as whole, so the tabs show them and
        // ask only for later rows.
        AppHelper.setActorListLoaded(app, true);
        AppHelper.setSingerListLoaded(app, true);
        // With the server no longer answering, that request for later rows fails, and each tab
        // should show its no-data panel.
        api.stopAnswering();
        SongsTabActivity tabs = open(SongsScreens.fromHub(R.id.nav_songs));
        View actors = tab(tabs, ActorNameListFragment.class);
        View singers = tab(tabs, SingerNameListFragment.class);
        waitFor(() -> actors.findViewById(R.id.ll_no_data).isShown() && singers.findViewById(R.id.ll_no_data).isShown());

        api.answerAgain();
        UserActions.tap(actors.findViewById(R.id.btn_retry));
        UserActions.tap(singers.findViewById(R.id.btn_retry));
        // More than the two stored rows means each retry fetched the server's list.
        waitFor(() -> database.getActors().size() > 2 && database.getSingers().size() > 2);
        // The retried requests start at offset "0" rather than after the two stored rows.
        assertEquals("0", api.server.received("actors").get(0).get("offset"));
        assertEquals("0", api.server.received("singers").get(0).get("offset"));
    }

    @Test
    public void behindAVpnTheTabsAskNothingAndLeaveNoSpinner() throws Exception {
        UserActions.behindAVpn();
        SongsTabActivity tabs = open(SongsScreens.fromHub(R.id.nav_songs));
        shuffle(tabs);
        assertFalse(UserActions.aDialogShows());
        // Each tab's pull-to-refresh is tried in turn, and none may leave its spinner running.
        for (SwipeRefreshLayout refresh : Arrays.<SwipeRefreshLayout>asList(tab(tabs, ActorNameListFragment.class).findViewById(R.id.swipe_refresh),
                tab(tabs, SingerNameListFragment.class).findViewById(R.id.swipe_refresh), tabs.findViewById(R.id.swipe_refresh_song))) {
            UserActions.pull(refresh);
            assertFalse(refresh.isRefreshing());
        }
        // With a VPN in place, none of the three list paths is requested at all.
        assertEquals(0, api.server.received("actors").size() + api.server.received("singers").size() + api.server.received("songs/shuffle").size());
    }

    @Test
    public void listsActorsAndSingersAToZAndOpensTheirProfiles() throws Exception {
        SongsTabActivity tabs = open(SongsScreens.fromHub(R.id.nav_songs));
        DatabaseHelper database = new DatabaseHelper(app);

        RecyclerView actors = tab(tabs, ActorNameListFragment.class).findViewById(R.id.recycler_view);
        waitFor(() -> actors.getChildCount() > 0);
        // Each list shows every stored row.
        assertEquals(database.getActors().size(), actors.getAdapter().getItemCount());
        actors.getChildAt(0).performClick();
        Intent profile = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ActorProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The first actor's name reaches the profile screen in the "Actor_name" extra.
        assertEquals(SampleData.FIRST_ACTOR, profile.getStringExtra("Actor_name"));

        RecyclerView singers = tab(tabs, SingerNameListFragment.class).findViewById(R.id.recycler_view);
        waitFor(() -> singers.getChildCount() > 0);
        assertEquals(database.getSingers().size(), singers.getAdapter().getItemCount());
        // Each singer row is itself a TextView.
        assertEquals(SampleData.FIRST_SINGER, ((TextView) singers.getChildAt(0)).getText().toString());
        singers.getChildAt(0).performClick();
        profile = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SingerProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The first singer's name reaches the profile screen in the "Singer_name" extra.
        assertEquals(SampleData.FIRST_SINGER, profile.getStringExtra("Singer_name"));
    }

    @Test
    public void offlineTheTabsShowTheStoredShuffleOrTheNoInternetPanels() throws Exception {
        SongsScreens.goOffline();
        SongsTabActivity tabs = open(SongsScreens.fromHub(R.id.nav_songs));
        // Offline, both name tabs show their no-internet panel.
        assertEquals(View.VISIBLE, tab(tabs, ActorNameListFragment.class).findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(View.VISIBLE, tab(tabs, SingerNameListFragment.class).findViewById(R.id.ll_no_internet).getVisibility());

        RecyclerView songs = shuffle(tabs);
        View shuffleTab = tab(tabs, ShuffleSongFragment.class);
        assertEquals(View.VISIBLE, shuffleTab.findViewById(R.id.ll_no_internet).getVisibility());
        // With no connection and nothing stored, the shuffle list gets no adapter at all.
        assertEquals(null, songs.getAdapter());

        // A shuffle song is stored only after the first empty load, so the retry has to read the
        // database again.
        new DatabaseHelper(app).insertShuffleSong(7, "Raat Ki Rani", "Pehli Barf", "Rupali Nair", "4:10", "", " ", " ", "", "", "0", "Romantic", "Hindi", "0", "2025-01-01");
        shuffleTab.findViewById(R.id.btn_retry_internet).performClick();
        // The retry shows the single stored song and hides the no-internet panel, so the list is
        // visible.
        waitFor(() -> songs.getChildCount() == 1);
        assertTrue(songs.isShown());
        assertEquals("Raat Ki Rani", ((TextView) songs.getChildAt(0).findViewById(R.id.tv_single_raw)).getText());
    }
}
