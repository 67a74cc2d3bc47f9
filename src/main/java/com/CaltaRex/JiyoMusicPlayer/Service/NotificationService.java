package com.CaltaRex.JiyoMusicPlayer.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the splash below API 26.
 */
public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
