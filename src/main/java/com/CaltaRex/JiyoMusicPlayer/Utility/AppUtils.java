package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.content.Context;
import android.os.Build;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;

import java.util.Calendar;

/**
 * Helpers the screens share: server switches, dates, messages, network checks and error reports.
 */
public class AppUtils {
    private final Context context;

    public AppUtils(Context context) {
        this.context = context;
    }

    /** Whether the server-side features (ad config, crash reports, the version check) are on; the remote config sets it. */
    public boolean isEnabled() {
        return AppHelper.isEnabled(context);
    }

    /** Whether the version check already ran today. */
    public boolean isCheckedToday() {
        return AppHelper.getLastCheckDay(context) == today();
    }

    /** Today as a number that changes at midnight: year * 1000 + day of the year. */
    public static int today() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
    }

    /** The error text with what the report needs to tell the device and the app apart. */
    public StringBuilder buildErrorReport(Context context, String error) {
        StringBuilder report = new StringBuilder();
        report.append("Package: ").append(context.getPackageName()).append('\n');
        report.append("Version: ").append(AppHelper.getVersionCode(context)).append('\n');
        report.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        report.append("Android: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        report.append("Error: ").append(error);
        return report;
    }
}
