/*
 * Tests that open the settings screen as the hub's settings entry does, drive its controls with
 * UserActions.tap, and read the stored values back through AppHelper using the application
 * context. The first test covers each switch, the weekly radio button, both spinners, the birthday
 * time picker and the two links. The second turns on night mode and checks that another screen
 * then resolves a dark theme. The third seeds a database row and a setting, then checks that
 * clearing local data happens only after the confirmation.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;

import core.app.data.model.Actor;
import lib.app.core.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The application context is shared by the AppHelper reads, the database seeding and the
     * database-file checks.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static SettingActivity open() {
        return UserActions.openFromHub(SettingActivity.class, R.id.nav_settings);
    }

    @Test
    public void eachControlWritesItsSetting() {
        SettingActivity settings = open();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.tv_header_name)).getText().toString());

        // After one tap on each switch, auto play reads as on and both notification settings read
        // as off.
        tap(settings.findViewById(R.id.switch_auto_play));
        tap(settings.findViewById(R.id.switch_release_notification));
        tap(settings.findViewById(R.id.switch_birthday_notification));
        // The weekly radio button stores an update interval of 7.
        tap(settings.findViewById(R.id.radio_every_week));
        ((Spinner) settings.findViewById(R.id.spinner_from)).setSelection(2);
        ((Spinner) settings.findViewById(R.id.spinner_to)).setSelection(3);
        // Spinner selections are delivered through posted callbacks, so the looper is idled before
        // the stored indexes are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHelper.isAutoPlayEnabled(context));
        assertFalse(AppHelper.isReleaseNotificationEnabled(context));
        assertFalse(AppHelper.isBirthdayNotificationEnabled(context));
        assertEquals(7, AppHelper.getUpdateInterval(context));
        assertEquals(2, AppHelper.getFromTimeIndex(context));
        assertEquals(3, AppHelper.getToTimeIndex(context));

        tap(settings.findViewById(R.id.ll_birthday_notification_time));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 7:05 and confirming stores hour 7 and minute 5. The label shows "7:5", with the
        // minute not zero-padded.
        picker.updateTime(7, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(7, AppHelper.getBirthdayHour(context));
        assertEquals(5, AppHelper.getBirthdayMinute(context));
        assertEquals("7:5", ((TextView) settings.findViewById(R.id.tv_birthday_time)).getText().toString());

        // The privacy policy row opens an ACTION_VIEW intent whose data is the privacy_policy_link
        // string.
        tap(settings.findViewById(R.id.ll_privacy_policy));
        Intent link = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(context.getString(R.string.privacy_policy_link), link.getDataString());
        tap(settings.findViewById(R.id.rl_theme_color));
        assertEquals(ThemeSelectActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nightModeAppliesToEveryScreen() {
        tap(open().findViewById(R.id.switch_change_mode));
        // One tap on the mode switch stores night mode 1.
        assertEquals(1, AppHelper.getNightMode(context));

        HelpActivity help = UserActions.openFromHub(HelpActivity.class, R.id.nav_help);
        TypedValue light = new TypedValue();
        // A different screen opened afterwards resolves isLightTheme to 0, so the stored mode is
        // applied beyond the settings screen.
        help.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        assertEquals(0, light.data);
    }

    @Test
    public void clearsTheLocalDataOnlyAfterTheConfirmation() {
        // An actor row and auto play set to true give the clear action something to remove.
        Actor actor = new Actor();
        actor.name = "Someone";
        new DatabaseHelper(context).insertActor(actor);
        AppHelper.setAutoPlayEnabled(context, true);
        SettingActivity settings = open();

        tap(settings.findViewById(R.id.rl_clear_data));
        // Cancelling the confirmation leaves the "SERVICE_DB" database file in place.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(context.getDatabasePath("SERVICE_DB").exists());

        tap(settings.findViewById(R.id.rl_clear_data));
        // Confirming deletes the database file, resets auto play to false and shows "0.00KB" as
        // the data size.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(context.getDatabasePath("SERVICE_DB").exists());
        assertFalse(AppHelper.isAutoPlayEnabled(context));
        assertEquals("0.00KB", ((TextView) settings.findViewById(R.id.tv_size)).getText().toString());
    }
}
