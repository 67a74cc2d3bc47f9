package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.snackbar.Snackbar;

import app.core.common.task.ErrorLogTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

    /** Shows the title on an action bar, with the up arrow that leads back. */
    public void setActionBarTitle(ActionBar actionBar, String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The side of a square item when the screen's width holds this many of them, in pixels. */
    public int getItemSize(int perRow) {
        return context.getResources().getDisplayMetrics().widthPixels / perRow;
    }

    public boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Makes the image the home screen's wallpaper and says how that went below the given view. */
    public void setWallpaper(Context context, Bitmap bitmap, View view) {
        try {
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            showMessage(view, context.getString(R.string.wallpaper_set));
        } catch (IOException e) {
            showMessage(view, context.getString(R.string.something_went_wrong));
        }
    }

    /** Offers the image to the apps that take one, through the app's FileProvider. */
    public void shareImage(Bitmap bitmap, View view) {
        File file = new File(context.getCacheDir(), "shared/image.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("no image");
            }
        } catch (IOException e) {
            showMessage(view, context.getString(R.string.something_went_wrong));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.CaltaRex.JiyoMusicPlayer.provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
