package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.snackbar.Snackbar;

import app.core.common.helper.AdConfig;
import app.core.common.task.ErrorLogTask;
import app.data.common.model.TrackItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import media.lyrics.data.model.Movie;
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

    /**
     * The message last shown. The snackbar queue holds a message that waits for the one on screen to
     * slide out only weakly, so without this a collection meanwhile drops it.
     */
    private Snackbar lastMessage;

    /** A message in a snackbar at the bottom of the given view. */
    public void showMessage(View view, String message) {
        lastMessage = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        lastMessage.show();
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

    /** Whether the server's ad config asks for ads. */
    public boolean shouldShowAds() {
        return AdConfig.getAdShowFlag(context).equalsIgnoreCase("true");
    }

    /** The year of a year or of a yyyy-MM-dd date; empty when there is none. */
    public String formatYear(String year) {
        return year == null || year.length() < 4 ? "" : year.substring(0, 4);
    }

    /** A yyyy-MM-dd date as the screens show it, e.g. "05 Mar 2025"; other text as it is. */
    public String formatDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /** What sharing a movie sends: its title, year, genre, rating and plot; empty without a title. */
    public String createShareText(Context context, Movie movie) {
        if (movie == null || movie.title == null || movie.title.isEmpty()) {
            return "";
        }
        return movie.title + " (" + formatYear(movie.year) + ")\n" + movie.genre + "\nIMDb: " + movie.imdbRating
                + "\n\n" + movie.plot + "\n\n" + context.getString(R.string.app_name) + ": "
                + context.getString(R.string.rate_us_link) + context.getPackageName();
    }

    /** The date of a yyyy-MM-dd text, or null when the text is not one. */
    public Date parseDate(String date) {
        try {
            return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whether the app may read the device's storage. */
    public boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** The music tracks on the device; grouped by "Year" they come the latest year first, else by title. */
    public ArrayList<TrackItem> getSongsBy(Context context, String grouping) {
        ArrayList<TrackItem> tracks = new ArrayList<>();
        String order = "Year".equals(grouping) ? MediaStore.Audio.Media.YEAR + " DESC, " + MediaStore.Audio.Media.TITLE : MediaStore.Audio.Media.TITLE;
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, order)) {
            while (cursor != null && cursor.moveToNext()) {
                tracks.add(new TrackItem(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))));
            }
        }
        return tracks;
    }

    /** A length in milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
    public String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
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
        shareImage(bitmap, view, null);
    }

    /** Shares a picture through the FileProvider with one app (its package), or with any when null. */
    public void shareImage(Bitmap bitmap, View view, String packageName) {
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
        intent.setPackage(packageName);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.CaltaRex.JiyoMusicPlayer.provider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share image"));
    }

    /** Writes a picture into the album (Constant.SAVE_IMAGE_PATH) as a PNG named by the prefix and the time; null when it can't. */
    public File saveToAlbum(Bitmap bitmap, String prefix) {
        File folder = new File(Constant.SAVE_IMAGE_PATH);
        File file = new File(folder, prefix + System.currentTimeMillis() + ".png");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    /** Keeps a picked photo where the text editor reads it (.temp_photo.jpg) and returns it; null when it is no image. */
    public Bitmap keepPickedPhoto(Uri photo) {
        try (InputStream in = context.getContentResolver().openInputStream(photo);
             FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg"))) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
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

    /** Asks for the storage permission; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /** A date as the API takes it, yyyy-MM-dd. */
    public String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** A list row's text: the name in bold and, on the line below, the date. */
    public String buildHtmlLine(String name, String date) {
        return "<b>" + android.text.TextUtils.htmlEncode(name == null ? "" : name) + "</b><br>"
                + android.text.TextUtils.htmlEncode(date == null ? "" : date);
    }
}
