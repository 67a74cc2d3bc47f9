/*
 * Keeps app-wide flags and numbers in one private SharedPreferences file named "app_helper". Each
 * is read through a static getter with its own default and written by a setter that saves with
 * apply(). A getter returns its default until its setter runs, and again after resetData clears
 * the file. applyTheme and getThemeColor turn the stored night mode and theme position into a
 * style and a colour; BaseActivity calls applyTheme before super.onCreate and compares both values
 * again when it restarts.
 */
package com.CaltaRex.JiyoMusicPlayer.CustomClass;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

/**
 * The app's stored flags and settings, in one SharedPreferences file.
 */
public class AppHelper {
    private static final String PREFERENCES = "app_helper";

    /**
     * Looked up by name on each call; Android caches SharedPreferences per file name, so these
     * repeated lookups return the same instance.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean isRemoteConfigLoaded(Context context) {
        // False by default, so a fresh install, or one after resetData, reports the remote config
        // as not loaded.
        return preferences(context).getBoolean("remote_config_loaded", false);
    }

    public static void setRemoteConfigLoaded(Context context, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        preferences(context).edit().putBoolean("remote_config_loaded", value).apply();
    }

    public static boolean isEnabled(Context context) {
        // True by default: the server counts as enabled until false is stored.
        return preferences(context).getBoolean("server_enabled", true);
    }

    public static void setEnabled(Context context, boolean value) {
        preferences(context).edit().putBoolean("server_enabled", value).apply();
    }

    /**
     * Defaults differ between the switches: daily, general, release and birthday notifications
     * start on, while alert and auto-play start off.
     */
    public static boolean isDailyNotificationEnabled(Context context) {
        return preferences(context).getBoolean("daily_notification", true);
    }

    public static void setDailyNotificationEnabled(Context context, boolean value) {
        preferences(context).edit().putBoolean("daily_notification", value).apply();
    }

    public static boolean isAlertEnabled(Context context) {
        return preferences(context).getBoolean("alert", false);
    }

    public static void setAlertEnabled(Context context, boolean value) {
        preferences(context).edit().putBoolean("alert", value).apply();
    }

    public static boolean isNotificationEnabled(Context context) {
        return preferences(context).getBoolean("notification", true);
    }

    public static void setNotificationEnabled(Context context, boolean value) {
        preferences(context).edit().putBoolean("notification", value).apply();
    }

    public static boolean isAutoPlayEnabled(Context context) {
        return preferences(context).getBoolean("auto_play", false);
    }

    public static void setAutoPlayEnabled(Context context, boolean value) {
        preferences(context).edit().putBoolean("auto_play", value).apply();
    }

    public static boolean isReleaseNotificationEnabled(Context context) {
        return preferences(context).getBoolean("release_notification", true);
    }

    public static void setReleaseNotificationEnabled(Context context, boolean value) {
        preferences(context).edit().putBoolean("release_notification", value).apply();
    }

    public static boolean isBirthdayNotificationEnabled(Context context) {
        return preferences(context).getBoolean("birthday_notification", true);
    }

    public static void setBirthdayNotificationEnabled(Context context, boolean value) {
        preferences(context).edit().putBoolean("birthday_notification", value).apply();
    }

    /**
     * False by default, so no update is flagged until a setter stores true.
     */
    public static boolean isUpdateFlagSet(Context context) {
        return preferences(context).getBoolean("update_available", false);
    }

    public static void setUpdateFlag(Context context, boolean value) {
        preferences(context).edit().putBoolean("update_available", value).apply();
    }

    /**
     * Both this and the shake tutorial flag read false after install or resetData, so they report
     * as not yet shown.
     */
    public static boolean isTooltipShown(Context context) {
        return preferences(context).getBoolean("tooltip_shown", false);
    }

    public static void setTooltipShown(Context context, boolean value) {
        preferences(context).edit().putBoolean("tooltip_shown", value).apply();
    }

    public static boolean isShakeTutorialShown(Context context) {
        return preferences(context).getBoolean("shake_tutorial_shown", false);
    }

    public static void setShakeTutorialShown(Context context, boolean value) {
        preferences(context).edit().putBoolean("shake_tutorial_shown", value).apply();
    }

    /**
     * The actor and singer list flags default to false, and resetData sets them back to false.
     */
    public static boolean isActorListLoaded(Context context) {
        return preferences(context).getBoolean("actor_list_loaded", false);
    }

    public static void setActorListLoaded(Context context, boolean value) {
        preferences(context).edit().putBoolean("actor_list_loaded", value).apply();
    }

    public static boolean isSingerListLoaded(Context context) {
        return preferences(context).getBoolean("singer_list_loaded", false);
    }

    public static void setSingerListLoaded(Context context, boolean value) {
        preferences(context).edit().putBoolean("singer_list_loaded", value).apply();
    }

    public static int getVersionCode(Context context) {
        return preferences(context).getInt("version_code", 0);
    }

    public static void setVersionCode(Context context, int value) {
        preferences(context).edit().putInt("version_code", value).apply();
    }

    public static int getLastCheckDay(Context context) {
        return preferences(context).getInt("last_check_day", 0);
    }

    public static void setLastCheckDay(Context context, int value) {
        preferences(context).edit().putInt("last_check_day", value).apply();
    }

    /**
     * Position 0, the default, keeps the app's own colours. applyTheme and getThemeColor each
     * check the position against their own table and ignore anything outside it.
     */
    public static int getThemePosition(Context context) {
        return preferences(context).getInt("theme_position", 0);
    }

    public static void setThemePosition(Context context, int value) {
        preferences(context).edit().putInt("theme_position", value).apply();
    }

    /**
     * Only the value 1 selects the night theme in applyTheme; 0, the default, and any other value
     * give the light one.
     */
    public static int getNightMode(Context context) {
        return preferences(context).getInt("night_mode", 0);
    }

    public static void setNightMode(Context context, int value) {
        preferences(context).edit().putInt("night_mode", value).apply();
    }

    /**
     * Defaults to 1, unlike the other counters here, which default to 0.
     */
    public static int getUpdateInterval(Context context) {
        return preferences(context).getInt("update_interval", 1);
    }

    public static void setUpdateInterval(Context context, int value) {
        preferences(context).edit().putInt("update_interval", value).apply();
    }

    public static int getFromTimeIndex(Context context) {
        return preferences(context).getInt("from_time_index", 0);
    }

    public static void setFromTimeIndex(Context context, int value) {
        preferences(context).edit().putInt("from_time_index", value).apply();
    }

    public static int getToTimeIndex(Context context) {
        return preferences(context).getInt("to_time_index", 0);
    }

    public static void setToTimeIndex(Context context, int value) {
        preferences(context).edit().putInt("to_time_index", value).apply();
    }

    /**
     * Reminder times default to 09:00 for both anniversaries and birthdays. Hour and minute are
     * stored as separate keys, so setting only one keeps the other's earlier value.
     */
    public static int getAnniversaryHour(Context context) {
        return preferences(context).getInt("anniversary_hour", 9);
    }

    public static void setAnniversaryHour(Context context, int value) {
        preferences(context).edit().putInt("anniversary_hour", value).apply();
    }

    public static int getAnniversaryMinute(Context context) {
        return preferences(context).getInt("anniversary_minute", 0);
    }

    public static void setAnniversaryMinute(Context context, int value) {
        preferences(context).edit().putInt("anniversary_minute", value).apply();
    }

    public static int getBirthdayHour(Context context) {
        return preferences(context).getInt("birthday_hour", 9);
    }

    public static void setBirthdayHour(Context context, int value) {
        preferences(context).edit().putInt("birthday_hour", value).apply();
    }

    public static int getBirthdayMinute(Context context) {
        return preferences(context).getInt("birthday_minute", 0);
    }

    public static void setBirthdayMinute(Context context, int value) {
        preferences(context).edit().putInt("birthday_minute", value).apply();
    }

    /** Forgets every stored flag and setting (the settings screen's clear data). */
    public static void resetData(Context context) {
        // clear() drops every key in this file, data_cleared included. A setDataCleared call made
        // before this one is therefore lost, while one made after it survives.
        preferences(context).edit().clear().apply();
    }

    /** Records that the local data was cleared. */
    public static void setDataCleared(Context context, boolean value) {
        preferences(context).edit().putBoolean("data_cleared", value).apply();
    }

    /** The header colour of the chosen theme, or 0 for the app's own colours (theme position 0). */
    public static int getThemeColor(Context context) {
        // The position must lie between 1 and one less than the size of HEADER_COLORS. With six
        // entries, position 3 returns the colour at index 3, while 0 or 6 returns 0.
        int position = getThemePosition(context);
        return position > 0 && position < Constant.HEADER_COLORS.size()
                ? ContextCompat.getColor(context, Constant.HEADER_COLORS.get(position)) : 0;
    }

    /** The colour styles laid over the app's theme, by theme position; position 0 keeps the app's own. */
    private static final int[] THEME_COLOR_STYLES = {0, R.style.ThemeColorOne, R.style.ThemeColorTwo,
            R.style.ThemeColorThree, R.style.ThemeColorFour, R.style.ThemeColorFive};

    /** Gives a screen the chosen theme: dark or light by the night mode, coloured by the theme position. */
    public static void applyTheme(Activity activity) {
        // Must run before the screen creates its views, since setTheme does not restyle views
        // already made; BaseActivity calls it before super.onCreate.
        activity.setTheme(getNightMode(activity) == 1 ? R.style.AppThemeNight : R.style.AppTheme);
        int position = getThemePosition(activity);
        // Positions 1 to 5 lay a colour style over the base theme, while 0, a negative value or
        // anything past 5 keeps the base theme alone. force=true lets the colour style replace
        // attributes the base theme already set.
        if (position > 0 && position < THEME_COLOR_STYLES.length) {
            activity.getTheme().applyStyle(THEME_COLOR_STYLES[position], true);
        }
    }

    /** When BackGroundUpdateService last marked the cached lists for reloading, in milliseconds. */
    public static long getLastUpdateTime(Context context) {
        // Milliseconds held as a long; 0 until setLastUpdateTime first runs or after resetData.
        return preferences(context).getLong("last_update_time", 0);
    }

    public static void setLastUpdateTime(Context context, long value) {
        preferences(context).edit().putLong("last_update_time", value).apply();
    }
}
