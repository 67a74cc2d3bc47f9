/*
 * Tests LyricsScrollingActivity with songs fetched from the TestServer rule through
 * SongsRequestTask, opened with the same single-top intent a song row builds. The tests cover the
 * song details and their replacement by onNewIntent, and favourite toggling in DatabaseHelper.
 * They also cover the info dialog, play and pause on the shadow MediaPlayer, and auto-play. Tracks
 * added to MediaStore appear in the audio list, which first needs storage permission. Sharing has
 * two outcomes: an intent to a set package, or a toast when no app can take it. tap idles the main
 * looper after each click, so timed checks and repeated taps see the settled screen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import app.music.core.model.SongParser;
import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Song;
import music.player.core.task.SongsRequestTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The lyrics screen, opened as the song rows open it with a song the server gave. */
@RunWith(RobolectricTestRunner.class)
public class LyricsScrollingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    /** The songs of the first sample movie, as its songs tab gets them. */
    private static ArrayList<Song> songs() throws Exception {
        // Holds the response or the error text; both end the wait, and the text is then parsed as
        // a JSON array of songs.
        AtomicReference<Object> answer = new AtomicReference<>();
        // Requests the songs of movie "1"; every row of the reply is parsed with SongParser.
        new SongsRequestTask("com.CaltaRex.JiyoMusicPlayer", "key", "1", (response, type, info) -> answer.set(response), (error, type, info) -> answer.set(error));
        waitFor(() -> answer.get() != null);
        JSONArray rows = new JSONArray(answer.get().toString());
        ArrayList<Song> songs = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            songs.add(SongParser.parseSong(rows.getJSONObject(i)));
        }
        return songs;
    }

    private Intent rowIntent(Song song, int position) {
        // Single top plus "Position", matching what the list rows send, so controller.newIntent
        // can reuse the same activity.
        Intent intent = new Intent(app, LyricsScrollingActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("Position", position);
        Bundle bundle = new Bundle();
        // The song goes in a Bundle under "SongList", the key the screen reads.
        bundle.putParcelable("SongList", song);
        return intent.putExtras(bundle);
    }

    private LyricsScrollingActivity open(Song song) {
        return Robolectric.buildActivity(LyricsScrollingActivity.class, rowIntent(song, 0)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the click settle, so the next tap is not dropped as a double tap. */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the work the click posted before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheSongAndTheNextSongARowOpens() throws Exception {
        ArrayList<Song> songs = songs();
        Song first = songs.get(0);
        ActivityController<LyricsScrollingActivity> controller = Robolectric.buildActivity(LyricsScrollingActivity.class, rowIntent(first, 0)).setup();
        // The decor view is kept, so the later checks read the same window after the new intent.
        View screen = controller.get().getWindow().getDecorView();

        assertEquals(first.lyrics, text(screen, R.id.cust_tv_lyrics));
        assertEquals(first.album, text(screen, R.id.tv_header_movie_name));
        assertEquals(first.title, text(screen, R.id.tv_songname));
        assertEquals(first.artist, text(screen, R.id.tvArtist));
        assertEquals(first.actors, text(screen, R.id.tvActorActress));

        Song second = songs.get(1);
        // Delivers the second row to the existing activity; the same views must now show the
        // second song.
        controller.newIntent(rowIntent(second, 1));
        assertEquals(second.lyrics, text(screen, R.id.cust_tv_lyrics));
        assertEquals(second.title, text(screen, R.id.tv_songname));
        assertEquals(second.artist, text(screen, R.id.tvArtist));
    }

    @Test
    public void favouriteMarksTheSongAndASecondTapUnmarksIt() throws Exception {
        Song song = songs().get(0);
        LyricsScrollingActivity activity = open(song);
        DatabaseHelper database = new DatabaseHelper(app);

        tap(activity.getWindow().getDecorView(), R.id.btn_floating_favourite);
        // The first tap stores the song with its lyrics as the only favourite.
        assertEquals(1, database.getFavourites().size());
        assertEquals(song.title, database.getFavourites().get(0).title);
        assertEquals(song.lyrics, database.getFavourites().get(0).lyrics);

        tap(activity.getWindow().getDecorView(), R.id.btn_floating_favourite);
        // The second tap removes it and shows the removed message.
        assertTrue(database.getFavourites().isEmpty());
        assertEquals(app.getString(R.string.lyrics_favourite_removed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoShowsTheSongsDetails() throws Exception {
        Song song = songs().get(0);
        tap(open(song).getWindow().getDecorView(), R.id.btn_floating_info);

        // The info button opens a dialog whose message lists the song's fields with fixed labels.
        String info = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
        assertTrue(info.contains("Singer: " + song.artist));
        assertTrue(info.contains("Lyricist: " + song.lyricist));
        assertTrue(info.contains("Music director: " + song.musicDirector));
        assertTrue(info.contains("Release date: " + song.uploadDate));
    }

    @Test
    public void playAndPauseDriveThePlayerAndTheDurations() throws Exception {
        Song song = songs().get(0);
        // Gives the song's URL a 208000 ms length: 208 s is shown as "3:28".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.url), new ShadowMediaPlayer.MediaInfo(208000, 0));
        LyricsScrollingActivity activity = open(song);
        View screen = activity.getWindow().getDecorView();
        // Before playback the total comes from the song data.
        assertEquals(song.duration, text(screen, R.id.tv_total_duration));

        tap(screen, R.id.iv_play_pause);
        assertTrue(activity.mediaPlayer.isPlaying());
        // After 5500 ms of looper time the current position shows whole seconds, "0:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("0:05", text(screen, R.id.tv_current_duration));
        assertEquals("3:28", text(screen, R.id.tv_total_duration));

        tap(screen, R.id.iv_play_pause);
        assertFalse(activity.mediaPlayer.isPlaying());
        // Five more seconds while paused leave the position at "0:05", so the updater stops
        // advancing with the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0:05", text(screen, R.id.tv_current_duration));
    }

    @Test
    public void autoPlayStartsTheSongOnOpenWhenItIsOn() throws Exception {
        Song song = songs().get(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.url), new ShadowMediaPlayer.MediaInfo(208000, 0));
        // The auto-play setting is stored before the screen opens, so it is read during setup.
        AppHelper.setAutoPlayEnabled(app, true);

        LyricsScrollingActivity activity = open(song);
        // Lets the posted start run, then the player must be playing the song's URL.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(song.url), shadowOf(activity.mediaPlayer).getDataSource());
    }

    /** Adds a music track to the device's media store, as a music app's download would. */
    private String addTrack(String title, int year) {
        ContentValues track = new ContentValues();
        track.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
        track.put(MediaStore.Audio.Media.TITLE, title);
        track.put(MediaStore.Audio.Media.ARTIST, "Asha Rao");
        track.put(MediaStore.Audio.Media.ALBUM, "Monsoon");
        track.put(MediaStore.Audio.Media.DURATION, 200000);
        track.put(MediaStore.Audio.Media.YEAR, year);
        track.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);
        // The query reads back only the DATA column of the row just inserted.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void aTrackChosenFromTheAudioListPlaysInstead() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        addTrack("Purani Barsaat", 1998);
        String latest = addTrack("Nayi Barsaat", 2021);
        // Every data source reports 200000 ms, so each track's length is 200 s, shown as "3:20".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
        LyricsScrollingActivity activity = open(songs().get(0));
        View screen = activity.getWindow().getDecorView();

        // Storage permission was granted above, so the list opens instead of asking.
        tap(screen, R.id.ll_list);
        ListView list = activity.findViewById(R.id.lv_song_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The track added second, which also has the later year, is row 0.
        assertEquals("Nayi Barsaat", text(row, R.id.tv_single_raw));
        assertEquals("Asha Rao | Monsoon", text(row, R.id.tv_artist));
        assertEquals("3:20", text(row, R.id.tv_duration));

        // Choosing row 0 hides the list panel and plays that track's path, and the total changes
        // to the track's "3:20".
        list.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.llSongList).getVisibility());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(latest), shadowOf(activity.mediaPlayer).getDataSource());
        assertEquals("3:20", text(screen, R.id.tv_total_duration));
    }

    @Test
    public void theAudioListAsksForStorageAccessFirst() throws Exception {
        LyricsScrollingActivity activity = open(songs().get(0));

        tap(activity.getWindow().getDecorView(), R.id.ll_list);
        // Without a grant, opening the list requests storage permission first.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Answers that request with a denial, using its own request code. The panel stays hidden
        // and a toast asks for the permission.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, activity.findViewById(R.id.llSongList).getVisibility());
        assertEquals(app.getString(R.string.grant_storage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheLyricsOnWhatsAppOrSaysItIsMissing() throws Exception {
        Song song = songs().get(0);
        LyricsScrollingActivity activity = open(song);

        tap(activity.getWindow().getDecorView(), R.id.btn_floating_whatsapp);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share intent is aimed at one set package and carries the lyrics in EXTRA_TEXT.
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(song.lyrics));

        // From here on, startActivity throws when no activity resolves the intent, so the second
        // tap takes the not-installed path and shows its toast.
        shadowOf(app).checkActivities(true);
        tap(activity.getWindow().getDecorView(), R.id.btn_floating_whatsapp);
        assertEquals(app.getString(R.string.no_whatsapp_app), ShadowToast.getTextOfLatestToast());
    }
}
