/*
 * Tests, under Robolectric, the three-tab movies screen that the hub opens: upcoming, new releases
 * and the movies calendar. Helpers select a ViewPager page and wait until the fragment of the
 * given class has a view. Others count movie rows, read a row's text once its holder exists, and
 * scroll far past the end to make a list ask for its next page. Tests check the date ranges and
 * offsets of the requests the TestServer recorded, which tab the search acts on, and the
 * calendar's cache in DatabaseHelper. They also cover offline and VPN behaviour, failed loads, and
 * the movie a tapped row hands to InfoScrollingActivity.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.CaltaRex.JiyoMusicPlayer.Fragment.Movies.CalendarMoviesFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Movies.NewReleaseMoviesFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Movies.UpcomingMoviesFragment;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.google.android.material.tabs.TabLayout;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The movies tabs, opened from the Lyrics hub: upcoming, new releases and the calendar. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTabActivityTest {
    /**
     * Application context, used to open DatabaseHelper on the calendar cache.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    private static MoviesTabActivity open() {
        Intent intent = SongsScreens.fromHub(R.id.nav_movies);
        // Fails early if the hub's movies entry stops targeting this screen.
        assertEquals(MoviesTabActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MoviesTabActivity.class, intent).setup().get();
    }

    /** Shows a tab and gives its view once it is there. */
    private static View tab(MoviesTabActivity tabs, int index, Class<? extends Fragment> type) {
        ((ViewPager) tabs.findViewById(R.id.song_view_pager)).setCurrentItem(index);
        // The ViewPager may create the fragment and its view after setCurrentItem returns, so the
        // view is awaited and then looked up again.
        waitFor(() -> find(tabs, type) != null);
        return find(tabs, type);
    }

    private static View find(MoviesTabActivity tabs, Class<? extends Fragment> type) {
        // Takes the first fragment of the class that has a view, and gives null while none has one
        // yet.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** A list's movie rows, once it has some, without the loading row. */
    private static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only movie rows have tv_line_number, so the loading row is left out; only attached
            // children are looked at, so this counts rows on screen, not the adapter's total.
            rows += list.getChildAt(i).findViewById(R.id.tv_line_number) != null ? 1 : 0;
        }
        return rows;
    }

    private static String title(RecyclerView list, int position, int id) {
        // A holder exists only once its position has been laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(RecyclerView list) {
        // 100000 pixels is far beyond any list here, so the last row, the loading row, comes on
        // screen.
        list.scrollBy(0, 100000);
    }

    @Test
    public void theHubsMoviesEntryOpensTheTabsAndSearchOpensTheTabOnScreen() {
        MoviesTabActivity tabs = open();
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        assertEquals(3, tabLayout.getTabCount());
        assertEquals("Upcoming", tabLayout.getTabAt(0).getText());
        assertEquals("New Release", tabLayout.getTabAt(1).getText());
        assertEquals("Movies Calendar", tabLayout.getTabAt(2).getText());
        assertEquals("Movies", tabs.getSupportActionBar().getTitle());

        View upcoming = tab(tabs, 0, UpcomingMoviesFragment.class);
        View newRelease = tab(tabs, 1, NewReleaseMoviesFragment.class);
        // Search acts only on the tab on screen: the new releases tab shows its search bar while
        // the upcoming tab keeps it hidden.
        shadowOf(tabs).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, newRelease.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.GONE, upcoming.findViewById(R.id.ll_search).getVisibility());

        View calendar = tab(tabs, 2, CalendarMoviesFragment.class);
        shadowOf(tabs).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.ll_search).getVisibility());
    }

    @Test
    public void upcomingListsNextWeeksReleasesAndAsksForMoreAtTheEnd() {
        MoviesTabActivity tabs = open();
        RecyclerView list = tab(tabs, 0, UpcomingMoviesFragment.class).findViewById(R.id.rv_upcoming_movies);
        waitFor(() -> rows(list) > 0);
        Map<String, String> request = api.server.received("movies/between").get(0);
        // Upcoming asks for the range from today to seven days on.
        assertEquals(LocalDate.now().toString(), request.get("from"));
        assertEquals(LocalDate.now().plusDays(7).toString(), request.get("to"));
        assertEquals("Dhoop Chhaon Diaries", title(list, 0, R.id.tv_single_raw));
        // One more than the movies: the loading row at the end.
        assertEquals(SampleData.UPCOMING_MOVIES + 1, list.getAdapter().getItemCount());

        scrollToEnd(list);
        // The next page brings nothing, so the loading row goes and only the movies remain.
        waitFor(() -> list.getAdapter().getItemCount() == SampleData.UPCOMING_MOVIES);
        // The second request starts after the movies already shown.
        assertEquals(String.valueOf(SampleData.UPCOMING_MOVIES), api.server.received("movies/between").get(1).get("offset"));
        scrollToEnd(list);
        // Once the last page is known, a further scroll asks nothing.
        assertEquals(2, api.server.received("movies/between").size());
    }

    @Test
    public void newReleasesListLastMonthsAndTheSearchFiltersThem() {
        MoviesTabActivity tabs = open();
        View newRelease = tab(tabs, 1, NewReleaseMoviesFragment.class);
        RecyclerView list = newRelease.findViewById(R.id.rv_new_release_movies);
        waitFor(() -> rows(list) > 0);
        // Upcoming may also have asked by now, in either order; its request starts today, so when
        // the second one starts today the first one is taken instead.
        Map<String, String> request = api.server.received("movies/between").get(1);
        if (request.get("from").equals(LocalDate.now().toString())) {
            request = api.server.received("movies/between").get(0);
        }
        // New releases ask for the thirty days up to today.
        assertEquals(LocalDate.now().minusDays(30).toString(), request.get("from"));
        assertEquals(LocalDate.now().toString(), request.get("to"));
        assertEquals("Kitaabon Wali Ladki", title(list, 0, R.id.tv_single_raw));

        shadowOf(tabs).clickMenuItem(R.id.action_search);
        ((EditText) newRelease.findViewById(R.id.et_search)).setText("barf");
        // "barf" matches "Pehli Barf", so the search filter ignores case.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Pehli Barf", title(list, 0, R.id.tv_single_raw));
    }

    @Test
    public void theCalendarPagesItsMoviesAndShowsThemOfflineFromTheCache() {
        MoviesTabActivity tabs = open();
        RecyclerView list = tab(tabs, 2, CalendarMoviesFragment.class).findViewById(R.id.rv_calendar_movie);
        waitFor(() -> rows(list) > 0);
        // The name text holds several lines, with the title on the first.
        assertEquals("Baarish Ki Chitthi", title(list, 0, R.id.tv_name_movie_cal).split("\n")[0]);
        // Twenty movies are stored after the first page.
        assertEquals(20, new DatabaseHelper(app).getCalendarMovies().size());
        scrollToEnd(list);
        // After the next page the cache holds all the sample movies.
        waitFor(() -> new DatabaseHelper(app).getCalendarMovies().size() == SampleData.MOVIES);

        SongsScreens.goOffline();
        MoviesTabActivity offline = open();
        RecyclerView cached = tab(offline, 2, CalendarMoviesFragment.class).findViewById(R.id.rv_calendar_movie);
        waitFor(() -> rows(cached) > 0);
        // Offline the calendar shows every cached movie plus the loading row.
        assertEquals(SampleData.MOVIES + 1, cached.getAdapter().getItemCount());
        // Both calendar requests came from the first, online screen; the offline screen asked
        // none.
        assertEquals(2, api.server.received("movies/calendar").size());
    }

    @Test
    public void afterTheCalendarsLastPageAPullStillRefreshesIt() throws Exception {
        MoviesTabActivity tabs = open();
        View calendar = tab(tabs, 2, CalendarMoviesFragment.class);
        RecyclerView list = calendar.findViewById(R.id.rv_calendar_movie);
        waitFor(() -> rows(list) > 0);
        scrollToEnd(list);
        // The second page still leaves the loading row, so a second scroll asks once more, and
        // that empty answer removes it.
        waitFor(() -> list.getAdapter().getItemCount() == SampleData.MOVIES + 1);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == SampleData.MOVIES);

        pull(calendar.findViewById(R.id.swipe_refresh_calendar_movies));
        // The fourth calendar request is the pull, after three page requests.
        waitFor(() -> api.server.received("movies/calendar").size() == 4);
        // A pull asks from offset 0 even after the last page was reached.
        assertEquals("0", api.server.received("movies/calendar").get(3).get("offset"));
        // The list is replaced by one page plus the loading row.
        waitFor(() -> list.getAdapter().getItemCount() == Constant.PAGE_SIZE + 1);
    }

    @Test
    public void afterAFailedCalendarLoadAPullAsksAgain() throws Exception {
        api.stopAnswering();
        MoviesTabActivity tabs = open();
        View calendar = tab(tabs, 2, CalendarMoviesFragment.class);
        // The first load got no answer, so the no-data view is shown.
        waitFor(() -> calendar.findViewById(R.id.ll_no_data).isShown());

        api.answerAgain();
        pull(calendar.findViewById(R.id.swipe_refresh_calendar_movies));
        RecyclerView list = calendar.findViewById(R.id.rv_calendar_movie);
        waitFor(() -> rows(list) > 0);
        // Index 0 here is the pull's request, since the server's record starts again with
        // answerAgain; it asks the first page.
        assertEquals("0", api.server.received("movies/calendar").get(0).get("offset"));
    }

    @Test
    public void aFailedNextPageOfNewReleasesKeepsTheListShown() {
        MoviesTabActivity tabs = open();
        View newRelease = tab(tabs, 1, NewReleaseMoviesFragment.class);
        RecyclerView list = newRelease.findViewById(R.id.rv_new_release_movies);
        waitFor(() -> rows(list) > 0);
        // Lets pending page answers finish so the count taken next stays put.
        TestServer.settle();
        int moviesAndLoadingRow = list.getAdapter().getItemCount();
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewReleaseMoviesFragment) {
                ((NewReleaseMoviesFragment) fragment).onErrorCome("timeout", Constant.LOAD_MORE_DATA_METHOD, null);
            }
        }
        // Runs the UI work the error callback posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isShown());
        assertEquals(View.GONE, newRelease.findViewById(R.id.ll_no_data).getVisibility());
        // Only the loading row is removed: the list stays shown and no no-data view appears.
        assertEquals(moviesAndLoadingRow - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void behindAVpnTheNewReleasesAndTheCalendarAskNothingAndLeaveNoSpinner() throws Exception {
        UserActions.behindAVpn();
        MoviesTabActivity tabs = open();
        View newRelease = tab(tabs, 1, NewReleaseMoviesFragment.class);
        View calendar = tab(tabs, 2, CalendarMoviesFragment.class);
        // Behind a VPN no dialog shows, a pull stops its spinner at once, and neither endpoint
        // gets a request.
        assertFalse(UserActions.aDialogShows());
        for (SwipeRefreshLayout refresh : new SwipeRefreshLayout[]{newRelease.findViewById(R.id.swipe_refresh_new_release_movies),
                calendar.findViewById(R.id.swipe_refresh_calendar_movies)}) {
            pull(refresh);
            assertFalse(refresh.isRefreshing());
        }
        assertEquals(0, api.server.received("movies/between").size() + api.server.received("movies/calendar").size());
    }

    @Test
    public void aMovieRowOpensTheMoviePage() {
        MoviesTabActivity tabs = open();
        RecyclerView upcoming = tab(tabs, 0, UpcomingMoviesFragment.class).findViewById(R.id.rv_upcoming_movies);
        waitFor(() -> rows(upcoming) > 0);
        upcoming.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(tabs).getNextStartedActivity();
        assertEquals(InfoScrollingActivity.class.getName(), page.getComponent().getClassName());
        // The tapped row's movie goes to the page as the "MovieList" parcelable extra.
        assertEquals("Dhoop Chhaon Diaries", ((Movie) page.getParcelableExtra("MovieList")).title);

        RecyclerView calendar = tab(tabs, 2, CalendarMoviesFragment.class).findViewById(R.id.rv_calendar_movie);
        waitFor(() -> rows(calendar) > 0);
        // The calendar row tapped is the one at position 1.
        calendar.findViewHolderForAdapterPosition(1).itemView.performClick();
        page = shadowOf(tabs).getNextStartedActivity();
        assertEquals(InfoScrollingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Patang Aur Pench", ((Movie) page.getParcelableExtra("MovieList")).title);
    }

    @Test
    public void offlineTheListsSayNoInternetAndTheCalendarSaysItInAMessage() {
        SongsScreens.goOffline();
        MoviesTabActivity tabs = open();
        assertEquals(View.VISIBLE, tab(tabs, 0, UpcomingMoviesFragment.class).findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(View.VISIBLE, tab(tabs, 1, NewReleaseMoviesFragment.class).findViewById(R.id.ll_no_internet).getVisibility());
        RecyclerView calendar = tab(tabs, 2, CalendarMoviesFragment.class).findViewById(R.id.rv_calendar_movie);
        // Offline the upcoming and new-release tabs show their no-internet view, while the
        // calendar reports it through a message and sets no adapter.
        waitFor(() -> SongsScreens.showsMessage(tabs, tabs.getString(R.string.no_internet)));
        assertEquals(null, calendar.getAdapter());
        assertEquals(0, api.server.received("movies/between").size() + api.server.received("movies/calendar").size());
    }
}
