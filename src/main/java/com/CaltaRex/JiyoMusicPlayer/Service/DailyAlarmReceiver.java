package com.CaltaRex.JiyoMusicPlayer.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Woken by the daily alarm that the splash schedules, which has NotificationService plan today's
 * notifications, and by the alarms so planned, whose kind it hands to NotificationService to post.
 */
public class DailyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int kind = intent.getIntExtra(NotificationService.EXTRA_KIND, 0);
        if (kind == 0) {
            NotificationService.scheduleToday(context);
        } else {
            NotificationService.post(context, kind, goAsync());
        }
    }
}
