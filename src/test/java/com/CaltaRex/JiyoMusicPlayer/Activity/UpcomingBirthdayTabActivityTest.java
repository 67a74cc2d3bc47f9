/*
 * Tests the upcoming-birthday screen opened from the hub entry, under Robolectric with a
 * TestServer rule. Each test opens the activity with `open()` and reaches a tab's page through
 * `page()`. The expected names and dates come from the same DatabaseHelper the screen uses, not
 * from fixed lists. The tests cover three cases: rows sorted by next birthday, a row opening the
 * birthday card, and the offline panel giving way to stored data on retry.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.Adapter.UpcomingBirthdayAdapter;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.google.android.material.tabs.TabLayout;

import core.app.data.model.Actor;
import core.app.data.model.Singer;
import lib.app.core.database.DatabaseHelper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upcoming birthdays, opened from the hub's entry: the Actors and Singers tabs. */
@RunWith(RobolectricTestRunner.class)
public class UpcomingBirthdayTabActivityTest {
    /**
     * The application's own database, read for expected values and written in the offline test.
     */
    private final DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Rule
    public TestServer api = new TestServer();

    private static UpcomingBirthdayTabActivity open() {
        // The hub entry must resolve to this activity before it is built, so a changed mapping
        // fails here rather than later.
        Intent intent = SongsScreens.fromHub(R.id.nav_upcoming_birthdays);
        assertEquals(UpcomingBirthdayTabActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UpcomingBirthdayTabActivity.class, intent).setup().get();
    }

    /** The page of a tab: 0 the actors, 1 the singers. */
    private static View page(UpcomingBirthdayTabActivity tabs, int tab) {
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>", so the
        // fragment can be looked up without the adapter.
        return tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_upcoming_birthday + ":" + tab).getView();
    }

    /** The next birthday of someone born on this yyyy-MM-dd date, today included. */
    private static LocalDate nextBirthday(String dateOfBirth) {
        LocalDate today = LocalDate.now();
        // Moving the birth date to this year gives this year's birthday; java.time turns 29
        // February into 28 February in a non-leap year.
        LocalDate birthday = LocalDate.parse(dateOfBirth).withYear(today.getYear());
        // A birthday already past this year moves to next year, so one in March checked in June
        // sorts after one in December; today's counts as upcoming.
        return birthday.isBefore(today) ? birthday.plusYears(1) : birthday;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheComingBirthdaysOfActorsAndSingersNearestFirst() {
        UpcomingBirthdayTabActivity tabs = open();
        assertEquals("Upcoming Birthdays", tabs.getSupportActionBar().getTitle());
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout_upcoming_birthday);
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Actors", tabLayout.getTabAt(0).getText());
        assertEquals("Singers", tabLayout.getTabAt(1).getText());

        for (int tab = 0; tab < 2; tab++) {
            ListView list = page(tabs, tab).findViewById(R.id.lv_birthdays);
            // The rows appear only after the tab has loaded, so the checks wait for an adapter and
            // at least one laid-out row.
            waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
            Map<String, String> born = new HashMap<>();
            if (tab == 0) {
                for (Actor actor : database.getActors()) {
                    born.put(actor.name, actor.dateOfBirth);
                }
            } else {
                for (Singer singer : database.getSingers()) {
                    born.put(singer.name, singer.dateOfBirth);
                }
            }
            // Twelve stored names per tab are expected, so the order check compares more than one
            // or two entries.
            assertEquals(12, born.size());
            List<String> expected = new ArrayList<>(born.keySet());
            // The expected order is the nearest next birthday first, the same rule the screen is
            // checked against.
            expected.sort(Comparator.comparing(name -> nextBirthday(born.get(name))));
            List<String> shown = new ArrayList<>();
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                shown.add(((UpcomingBirthdayAdapter.Birthday) list.getAdapter().getItem(row)).name);
            }
            assertEquals(expected, shown);

            View first = list.getChildAt(0);
            String nearest = expected.get(0);
            assertEquals(nearest, text(first, R.id.tv_single_raw));
            // The row shows the birth date in a fixed US-English "dd MMM yyyy" form.
            assertEquals(LocalDate.parse(born.get(nearest)).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)), text(first, R.id.tv_count));
            // The pinned header shows the month and year of the next birthday, not of birth, in
            // the device's default locale.
            assertEquals(nextBirthday(born.get(nearest)).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())),
                    ((TextView) ((FrameLayout) first.findViewById(R.id.fl_pin_header)).getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void aRowOpensTheBirthdayCardOfThatPerson() {
        UpcomingBirthdayTabActivity tabs = open();
        ListView singers = page(tabs, 1).findViewById(R.id.lv_birthdays);
        // At least two rows are needed, because the click below uses the second one.
        waitFor(() -> singers.getChildCount() > 1);
        String name = text(singers.getChildAt(1), R.id.tv_single_raw);

        // Position 1 is the second singer, so the card must carry that row's name and not just the
        // first one.
        singers.performItemClick(singers.getChildAt(1), 1, 1);
        Intent card = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BirthdayCardActivity.class.getName(), card.getComponent().getClassName());
        BirthdayCardActivity shown = Robolectric.buildActivity(BirthdayCardActivity.class, card).setup().get();
        assertEquals(name, text(shown.findViewById(R.id.fl_main_image), R.id.tv_birthday_name));
        assertEquals("Happy Birthday", text(shown.findViewById(R.id.fl_main_image), R.id.tv_birthday_wish));
    }

    @Test
    public void offlineTheTabsShowWhatIsStoredOrTheNoInternetPanel() {
        // Offline before opening, both tabs show their no-internet panel, as checked next.
        SongsScreens.goOffline();
        UpcomingBirthdayTabActivity tabs = open();
        View actors = page(tabs, 0);
        assertEquals(View.VISIBLE, actors.findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(View.VISIBLE, page(tabs, 1).findViewById(R.id.ll_no_internet).getVisibility());

        Actor actor = new Actor();
        actor.name = "Kabir Rathore";
        actor.dateOfBirth = "1982-03-03";
        // The actor is stored only after the panel shows, so the retry below must read the
        // database again.
        database.insertActor(actor);
        actors.findViewById(R.id.btn_retry_internet).performClick();
        ListView list = actors.findViewById(R.id.lv_birthdays);
        // After retry the panel hides and the list holds just the one stored actor.
        assertEquals(View.GONE, actors.findViewById(R.id.ll_no_internet).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Kabir Rathore", ((UpcomingBirthdayAdapter.Birthday) list.getAdapter().getItem(0)).name);
    }
}
