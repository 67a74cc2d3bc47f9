package com.CaltaRex.JiyoMusicPlayer.Service;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;

import lib.app.core.database.DatabaseHelper;

/**
 * Started by the splash below API 26. Once the settings' update interval (in days; 0 is every
 * start) has passed since it last did so, it refreshes the cached lists: the actor and singer lists,
 * the release calendar and the more apps load again from the server the next time they open.
 */
public class BackGroundUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        long now = System.currentTimeMillis();
        if (now - AppHelper.getLastUpdateTime(this) >= AppHelper.getUpdateInterval(this) * AlarmManager.INTERVAL_DAY) {
            AppHelper.setActorListLoaded(this, false);
            AppHelper.setSingerListLoaded(this, false);
            DatabaseHelper database = new DatabaseHelper(this);
            database.clearCalendarMovies();
            database.deleteMoreApps();
            AppHelper.setLastUpdateTime(this, now);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
