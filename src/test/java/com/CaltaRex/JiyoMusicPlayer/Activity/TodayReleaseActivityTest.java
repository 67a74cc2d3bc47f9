/*
 * Checks the screen of movies released on a given day and month, opened from the Lyrics hub.
 * Online, it asks the server with only day and month values, first for today and then for dates
 * chosen in a DatePickerDialog. Offline, it lists the stored movies whose release date has today's
 * month and day and shows the year of each. The tap helper runs pending main-looper work after a
 * click, so dialogs and view changes exist before the next check.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Today's releases, opened from the Lyrics hub: the movies of a day and month of any year. */
@RunWith(RobolectricTestRunner.class)
public class TodayReleaseActivityTest {

    /**
     * A new test server for each test; its per-path request lists back the checks on query values.
     */
    @Rule
    public TestServer api = new TestServer();

    /**
     * Built from the hub's own intent for its Today's Releases entry.
     */
    private static TodayReleaseActivity open() {
        return Robolectric.buildActivity(TodayReleaseActivity.class, SongsScreens.fromHub(R.id.nav_today_releases)).setup().get();
    }

    private static void tap(View view) {
        // The click's posted work, such as showing a dialog, only runs once the main looper is
        // idled.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date in the date picker that the calendar icon opens. */
    private static void pick(TodayReleaseActivity screen, LocalDate date) {
        // The calendar icon opens the picker, which is then taken as the newest dialog shown.
        tap(screen.findViewById(R.id.iv_search));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while LocalDate months count from 1, so March, month 3,
        // is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button confirms the date, and that starts the load.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String firstTitle(ListView list) {
        // Rows are only laid out after the adapter is filled, so the helper waits for the first
        // child.
        waitFor(() -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_single_raw)).getText().toString();
    }

    @Test
    public void listsTodaysReleasesAndAPickedDatesReleases() {
        TodayReleaseActivity screen = open();
        ListView list = screen.findViewById(R.id.lv_movie_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Today's Releases", ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString());
        // The test server has three releases for today.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Dhoop Chhaon Diaries", firstTitle(list));
        // Only day and month are sent, both as plain numbers without leading zeros.
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), api.server.received("movies/released-on").get(0).get("day"));
        assertEquals(String.valueOf(LocalDate.now().getMonthValue()), api.server.received("movies/released-on").get(0).get("month"));

        // The date a week ahead has one release on the test server.
        pick(screen, LocalDate.now().plusDays(7));
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Shor Sharaba Shaadi", firstTitle(list));
    }

    @Test
    public void offlineListsTheStoredReleasesOfTheDay() {
        Movie stored = new Movie();
        stored.id = 99;
        stored.title = "Purani Haveli";
        // substring(5) of the ISO date keeps its "MM-DD" part, so the stored movie was released on
        // today's day and month in 2001.
        stored.releaseDate = "2001-" + LocalDate.now().toString().substring(5);
        stored.year = "2001";
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertCalendarMovie(stored);
        SongsScreens.goOffline();

        TodayReleaseActivity screen = open();
        ListView list = screen.findViewById(R.id.lv_movie_list);
        assertEquals("Purani Haveli", firstTitle(list));
        // The date column shows only the release year.
        assertEquals("2001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());

        // Refresh while offline shows the no-internet panel and sends nothing; the assertion's
        // message lists any requests that did go out.
        tap(screen.findViewById(R.id.btn_refresh));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nointernet).getVisibility());
        assertEquals(String.valueOf(api.server.received("movies/released-on")), 0, api.server.received("movies/released-on").size());
    }

    @Test
    public void aDateWithoutReleasesSaysSoAndOffersAnotherDate() {
        TodayReleaseActivity screen = open();
        waitFor(() -> ((ListView) screen.findViewById(R.id.lv_movie_list)).getAdapter() != null);

        // Eight days ahead has no releases, so the no-release panel replaces the list.
        pick(screen, LocalDate.now().plusDays(8));
        waitFor(() -> screen.findViewById(R.id.ll_no_release).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.swipe_refresh_movie_list).getVisibility());
        // The change-date button must open the date picker again.
        tap(screen.findViewById(R.id.btn_change_date));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
