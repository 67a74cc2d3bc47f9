/*
 * Plans and posts daily notifications about movie releases and birthdays. scheduleToday sets one
 * alarm per enabled kind for today at its configured time; both the service start and the
 * receiver's daily alarm call it. When a kind's alarm fires, post checks today's day and month:
 * releases come from the server through MovieReleaseTask, while birthdays come from the stored
 * actors and singers. A match produces a notification that opens the matching list. The receiver's
 * pending result is finished only after this work ends, which for releases means inside the task's
 * callback.
 */
package com.CaltaRex.JiyoMusicPlayer.Service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.CaltaRex.JiyoMusicPlayer.Activity.DirectMovieListActivity;
import com.CaltaRex.JiyoMusicPlayer.Activity.UpcomingBirthdayTabActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import app.music.core.model.SongParser;
import core.app.data.model.Actor;
import core.app.data.model.Singer;
import lib.app.core.database.DatabaseHelper;
import lib.app.core.task.MovieReleaseTask;
import media.lyrics.data.model.Movie;
import shared.app.core.model.ResponseInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Today's notifications. The daily alarm has it plan them: an alarm at the release time (the
 * settings' anniversary time) and one at the birthday time, for each kind that is on. When one goes
 * off it checks the movies released on this day of any year (from the server) or the stored actors
 * and singers born on it, and posts a notification that opens their list. The splash restarts it
 * below API 26, which plans the day again.
 */
public class NotificationService extends Service {
    /**
     * Extra that tells the receiver which kind fired. Its absence (read as 0) marks the daily
     * planning alarm.
     */
    public static final String EXTRA_KIND = "kind";
    /**
     * The kind values double as PendingIntent request codes and notification ids. So each kind
     * keeps one alarm and one notification, and a new one of the same kind replaces the last.
     */
    public static final int RELEASES = 1;
    public static final int BIRTHDAYS = 2;
    private static final String CHANNEL = "daily";

    /**
     * A service start only plans the day and stops at once; nothing runs in the service itself.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleToday(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Sets today's alarms for the notifications that are on; a time already past goes off at once. */
    public static void scheduleToday(Context context) {
        // The master switch turns off both kinds, whatever their own switches say.
        if (!AppHelper.isNotificationEnabled(context)) {
            return;
        }
        if (AppHelper.isReleaseNotificationEnabled(context)) {
            schedule(context, RELEASES, AppHelper.getAnniversaryHour(context), AppHelper.getAnniversaryMinute(context));
        }
        if (AppHelper.isBirthdayNotificationEnabled(context)) {
            schedule(context, BIRTHDAYS, AppHelper.getBirthdayHour(context), AppHelper.getBirthdayMinute(context));
        }
    }

    /**
     * The date stays today's and only the time of day is set. Alarms keyed by the same kind and
     * receiver intent are equal PendingIntents, so setting again replaces the earlier alarm
     * instead of adding one.
     */
    private static void schedule(Context context, int kind, int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        Intent intent = new Intent(context, DailyAlarmReceiver.class).putExtra(EXTRA_KIND, kind);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                PendingIntent.getBroadcast(context, kind, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /** Checks today's releases or birthdays and posts their notification, then finishes the broadcast. */
    public static void post(final Context context, int kind, final BroadcastReceiver.PendingResult result) {
        // Calendar.MONTH counts from zero, hence the +1. For example, 5 March gives day 5 and
        // month 3, and the birthday key "-03-05".
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH) + 1;
        // The switch is checked again when the alarm fires, so turning a kind off after planning
        // still stops its notification.
        if (kind == RELEASES && AppHelper.isReleaseNotificationEnabled(context)) {
            MovieReleaseTask task = new MovieReleaseTask(Constant.GetAppPackage(context), MyApplication.getInstance().getApiKey(),
                    Integer.toString(day), Integer.toString(month), Integer.toString(Constant.APP_ID), "0");
            task.callback = new MovieReleaseTask.Callback() {
                @Override
                public void onResponse(String response, ResponseInfo responseInfo) {
                    postReleases(context, response);
                    finish(result);
                }

                @Override
                public void onError(String error, ResponseInfo responseInfo) {
                    finish(result);
                }
            };
            task.execute();
            // Returning here leaves the broadcast open; the callback finishes it once the reply or
            // error arrives.
            return;
        }
        if (kind == BIRTHDAYS && AppHelper.isBirthdayNotificationEnabled(context)) {
            postBirthdays(context, String.format(Locale.US, "-%02d-%02d", month, day));
        }
        finish(result);
    }

    /**
     * Tolerates a null result, so post also works when no broadcast is waiting on it.
     */
    private static void finish(BroadcastReceiver.PendingResult result) {
        if (result != null) {
            result.finish();
        }
    }

    /** Stores the released movies, for the list to read, and names them in a notification. */
    private static void postReleases(Context context, String response) {
        // The server's no-match reply is a quoted JSON string, not an array, so it is caught
        // before parsing.
        if (response.equals("\"No Record Found\"")) {
            return;
        }
        DatabaseHelper database = new DatabaseHelper(context);
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        try {
            JSONArray movies = new JSONArray(response);
            for (int i = 0; i < movies.length(); i++) {
                Movie movie = SongParser.parseMovie(movies.getJSONObject(i));
                // Each movie is stored before the notification, because the opened list reads
                // these ids back from the database.
                database.insertMovie(movie);
                ids.add(movie.id);
                titles.add(movie.title);
            }
        } catch (JSONException e) {
            // If parsing fails partway, movies stored so far remain, but no notification is
            // posted.
            e.printStackTrace();
            return;
        }
        if (!ids.isEmpty()) {
            Intent intent = new Intent(context, DirectMovieListActivity.class).putIntegerArrayListExtra("ID_LIST", ids);
            notify(context, RELEASES, context.getString(R.string.release_notification_title), TextUtils.join(", ", titles), intent);
        }
    }

    /** Names the stored actors and singers born on this month and day ("-MM-dd") in a notification. */
    private static void postBirthdays(Context context, String monthDay) {
        DatabaseHelper database = new DatabaseHelper(context);
        ArrayList<String> names = new ArrayList<>();
        for (Actor actor : database.getActors()) {
            // A yyyy-MM-dd date from any year matches, e.g. "1965-03-05" ends with "-03-05". Null
            // dates are skipped, and a name stored as both actor and singer appears twice.
            if (actor.dateOfBirth != null && actor.dateOfBirth.endsWith(monthDay)) {
                names.add(actor.name);
            }
        }
        for (Singer singer : database.getSingers()) {
            if (singer.dateOfBirth != null && singer.dateOfBirth.endsWith(monthDay)) {
                names.add(singer.name);
            }
        }
        if (!names.isEmpty()) {
            Intent intent = new Intent(context, UpcomingBirthdayTabActivity.class);
            notify(context, BIRTHDAYS, context.getString(R.string.birthday_notification_title), TextUtils.join(", ", names), intent);
        }
    }

    private static void notify(Context context, int id, String title, String text, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every post from API 26 up, since a notification needs it
            // there. Creating it again with the same id is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The content intent's request code is the kind, so the release list's id extras are not
        // overwritten by the birthday intent.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }
}
