package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.google.android.material.snackbar.Snackbar;

import app.core.common.task.ErrorLogTask;

import java.io.File;
import java.util.Calendar;

import shared.app.core.model.ResponseInfo;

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

    public boolean isNetworkAvailable() {
        return ConnectionUtils.isConnected(context);
    }

    /** Whether the traffic goes through a VPN; the screens then send no request. */
    public boolean isVpnConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** Sends an error report to the server: what went wrong, where, and the request it came from. */
    public void reportError(String source, String message, String where, ResponseInfo responseInfo) {
        String error = message + "\nSource: " + source + "\nRequest: " + responseInfo;
        new ErrorLogTask(Constant.LOG_PREFIX + where, buildErrorReport(context, error).toString());
    }

    /** A message in a snackbar at the bottom of the given view. */
    public void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Shows a panel such as a search bar. */
    public static void showView(Activity activity, View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(Activity activity, View view) {
        view.setVisibility(View.GONE);
    }

    /** The picture scaled to a square of the given size in pixels (the about screen's logo). */
    public Bitmap transformBitmap(Bitmap bitmap, int size) {
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** Where the more-apps icons are kept once downloaded. */
    public File getIconDirectory() {
        File directory = new File(context.getExternalFilesDir(null), "app-icons");
        directory.mkdirs();
        return directory;
    }

    /** Deletes the kept more-apps icons, so they are downloaded again. */
    public void clearCache() {
        File[] icons = getIconDirectory().listFiles();
        for (int i = 0; icons != null && i < icons.length; i++) {
            icons[i].delete();
        }
    }

    public boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the storage permission; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }
}
