package com.CaltaRex.JiyoMusicPlayer.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;

import lib.app.core.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackGroundUpdateServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void refreshesTheCachedListsOnceTheUpdateIntervalPassed() {
        DatabaseHelper database = new DatabaseHelper(context);
        database.insertMoreApp(1, "", "An app", "com.example.app", "", "app.png", "1", "", "");
        AppHelper.setActorListLoaded(context, true);
        AppHelper.setUpdateInterval(context, 7);
        AppHelper.setLastUpdateTime(context, System.currentTimeMillis() - 6 * AlarmManager.INTERVAL_DAY);
        Robolectric.buildService(BackGroundUpdateService.class).create().startCommand(0, 1);
        assertTrue(AppHelper.isActorListLoaded(context));
        assertEquals(1, database.getMoreApps().size());

        AppHelper.setLastUpdateTime(context, System.currentTimeMillis() - 7 * AlarmManager.INTERVAL_DAY);
        Robolectric.buildService(BackGroundUpdateService.class).create().startCommand(0, 1);
        assertFalse(AppHelper.isActorListLoaded(context));
        assertEquals(0, database.getMoreApps().size());
    }
}
