package com.CaltaRex.JiyoMusicPlayer.Service;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import core.app.data.model.Actor;
import core.app.data.model.Singer;
import lib.app.core.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class DailyAlarmReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    @Rule
    public TestServer api = new TestServer();

    /** The daily alarm goes off, and then the alarm it planned for one kind of notification. */
    private void dailyAlarmThen(int kind) {
        context.sendBroadcast(new Intent(context, DailyAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == kind) {
                alarms.fireAlarm(alarm);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void postsTodaysReleasesThatOpenTheirList() {
        dailyAlarmThen(NotificationService.RELEASES);
        waitFor(() -> notifications.getNotification(NotificationService.RELEASES) != null);

        Notification released = notifications.getNotification(NotificationService.RELEASES);
        assertEquals(String.join(", ", SampleData.RELEASED_TODAY), text(released));
        Intent opens = shadowOf(released.contentIntent).getSavedIntent();
        assertEquals("com.CaltaRex.JiyoMusicPlayer.Activity.DirectMovieListActivity", opens.getComponent().getClassName());
        ArrayList<Integer> ids = opens.getIntegerArrayListExtra("ID_LIST");
        DatabaseHelper database = new DatabaseHelper(context);
        assertEquals(SampleData.RELEASED_TODAY.length, database.getMoviesByIds(ids).size());
        assertEquals(0, database.getCalendarMovies().size());
    }

    @Test
    public void postsTheBirthdaysOfTheKnownPeopleBornToday() {
        String today = new SimpleDateFormat("-MM-dd", Locale.US).format(new Date());
        Actor actor = new Actor();
        actor.id = 1;
        actor.name = "Vikrant Sehgal";
        actor.dateOfBirth = "1987-01-10";
        DatabaseHelper database = new DatabaseHelper(context);
        database.insertActor(actor);
        dailyAlarmThen(NotificationService.BIRTHDAYS);
        assertNull(notifications.getNotification(NotificationService.BIRTHDAYS));

        Singer singer = new Singer();
        singer.id = 2;
        singer.name = "Kunal Iyengar";
        singer.dateOfBirth = "1984" + today;
        database.insertSinger(singer);
        dailyAlarmThen(NotificationService.BIRTHDAYS);
        Notification birthdays = notifications.getNotification(NotificationService.BIRTHDAYS);
        assertEquals("Kunal Iyengar", text(birthdays));
        assertEquals("com.CaltaRex.JiyoMusicPlayer.Activity.UpcomingBirthdayTabActivity",
                shadowOf(birthdays.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
