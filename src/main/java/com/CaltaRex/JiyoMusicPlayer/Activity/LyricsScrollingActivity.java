/*
 * Shows one song from the "SongList" extra and plays audio through a single MediaPlayer that is
 * rebuilt for each new source. playAudio always releases the previous player before it prepares
 * the new one asynchronously, and the prepared flag blocks seeking and resuming until the prepared
 * callback sets it. A main-thread Handler reposts progressUpdater every second while audio plays
 * to move the seek bar; pausing, completion and releasePlayer remove it. The audio list panel
 * holds either a one-tab pager of device tracks or a file browser, and a pick from either goes to
 * playAudio with its path, while audioPath keeps the song's own URL for the play button.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.Custom_font_textview;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Audio.SongYearFragment;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.data.common.model.TrackItem;
import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Song;
import shared.app.core.listener.SongSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the lyrics of the song passed under "SongList", with its movie, singer and actors, and a
 * player for its audio. Favourite, info and WhatsApp buttons act on the song. The audio list
 * (device tracks by year, or a file browser) picks a local track to play instead.
 */
public class LyricsScrollingActivity extends BaseActivity implements SongSelectListener {
    /**
     * This code is passed to requestPermissions and matched in onRequestPermissionsResult to tell
     * this request apart.
     */
    private static final int STORAGE_REQUEST = 123;

    @BindView(R.id.cust_tv_lyrics)
    Custom_font_textview tv_lyrics;
    @BindView(R.id.tv_header_movie_name)
    TextView tv_header_movie_name;
    @BindView(R.id.collaps_toolbar_layout)
    CollapsingToolbarLayout collaps_toolbar;
    @BindView(R.id.toolbar_scroll_activity)
    Toolbar toolbar;
    @BindView(R.id.llSongList)
    LinearLayout llSongList;
    @BindView(R.id.btn_floating_favourite)
    FloatingActionButton btn_favourite;
    @BindView(R.id.btn_floating_info)
    FloatingActionButton btn_floating_info;
    @BindView(R.id.btn_floating_whatsapp)
    FloatingActionButton btn_floating_whatsapp;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.iv_play_pause)
    ImageView iv_play;
    @BindView(R.id.tv_songname)
    TextView tv_songname;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.tvArtist)
    TextView tvArtist;
    @BindView(R.id.tvActorActress)
    TextView tvActorActress;
    @BindView(R.id.iv_filemanager)
    ImageView iv_file_manager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.lv_file_list)
    ListView file_ListView;
    @BindView(R.id.llUpLayout)
    LinearLayout llUpLayout;
    @BindView(R.id.ll_tab_view)
    LinearLayout llTabLayout;
    @BindView(R.id.iv_back_dir)
    ImageView iv_back_dir;
    @BindView(R.id.tv_total_duration)
    TextView tv_total_duration;
    @BindView(R.id.tv_current_duration)
    TextView tv_current_duration;

    Song song;
    AppUtils utils;
    DatabaseHelper databaseHelper;
    MediaPlayer mediaPlayer;
    /**
     * prepared is true only between the prepared callback and the next releasePlayer; seeking and
     * resuming check it because the player cannot seek or start before preparation ends.
     */
    boolean prepared;
    /** What the player plays: the song's audio, or the local track chosen from the audio list. */
    String audioPath;
    /**
     * Stays null until the file browser is first shown; after that it holds the folder being
     * listed, so reopening the browser resumes there.
     */
    File currentDir;
    /**
     * Kept in the same order as the list adapter's names, so list position i is files.get(i).
     */
    ArrayList<File> files = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // This runs only while posted, that is, between startPlayer and the next pause,
            // completion or release, so mediaPlayer is live here.
            showPosition(mediaPlayer.getCurrentPosition());
            // Each run posts itself again 1000 ms later, so a single post keeps the seek bar
            // moving once a second.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics_scrolling);
        ButterKnife.bind(this);
        utils = new AppUtils(this);
        databaseHelper = new DatabaseHelper(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress in showPosition also fires this callback with fromUser false;
                // checking fromUser keeps the player's own updates from seeking it.
                if (fromUser && prepared) {
                    mediaPlayer.seekTo(progress);
                    showPosition(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // The icon toggles the browser: it shows the browser when llUpLayout is hidden and hides
        // it when it is shown.
        iv_file_manager.setOnClickListener(v -> showFileBrowser(llUpLayout.getVisibility() != View.VISIBLE));
        iv_back_dir.setOnClickListener(v -> {
            // Going up stops at the external storage root, so the browser never lists anything
            // above it.
            if (!currentDir.equals(Environment.getExternalStorageDirectory())) {
                showFolder(currentDir.getParentFile());
            }
        });
        file_ListView.setOnItemClickListener((parent, view, position, id) -> {
            // The index is valid in files because showFolder built the adapter's names from files
            // in the same order.
            File file = files.get(position);
            if (file.isDirectory()) {
                showFolder(file);
            } else {
                SetAudioBack();
                playAudio(file.getPath());
            }
        });
        showSong();
    }

    /** A song row tapped while this screen is on top (SINGLE_TOP) shows its song here. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in showSong return the new extras instead of the ones that
        // first started the activity.
        setIntent(intent);
        showSong();
    }

    private void showSong() {
        // The previous song's player is released first, so its audio stops before the new song is
        // shown.
        releasePlayer();
        song = getIntent().getParcelableExtra("SongList");
        collaps_toolbar.setTitle(song.title);
        tv_header_movie_name.setText(song.album);
        tv_lyrics.setText(song.lyrics);
        tv_songname.setText(song.title);
        tvArtist.setText(song.artist);
        tvActorActress.setText(song.actors);
        // The song's own duration text is shown until the prepared callback replaces it with the
        // formatted length of the real audio.
        tv_total_duration.setText(song.duration);
        showPosition(0);
        btn_favourite.setImageResource(databaseHelper.isFavourite(song.id) ? R.drawable.lyrics_favourite : R.drawable.lyrics_not_favourite);
        audioPath = song.url;
        // Without auto-play nothing loads; the play button later calls playAudio with audioPath.
        if (AppHelper.isAutoPlayEnabled(this)) {
            playAudio(audioPath);
        }
    }

    @OnClick(R.id.btn_floating_favourite)
    public void SetFavourite() {
        // The new state is the opposite of what the database holds, not of the icon, so the toggle
        // follows the stored value.
        boolean favourite = !databaseHelper.isFavourite(song.id);
        databaseHelper.setFavourite(song, favourite);
        btn_favourite.setImageResource(favourite ? R.drawable.lyrics_favourite : R.drawable.lyrics_not_favourite);
        utils.showToast(getString(favourite ? R.string.lyrics_favourite_added : R.string.lyrics_favourite_removed));
    }

    @OnClick(R.id.btn_floating_info)
    public void SetInfoDialog() {
        String[] labels = getResources().getStringArray(R.array.lyrics_song_info_labels);
        // The nine values are matched to labels by index, so the lyrics_song_info_labels array
        // must list at most nine labels, in this order.
        String[] values = {song.album, song.artist, song.actors, song.lyricist, song.musicDirector, song.duration,
                song.category, song.language, song.uploadDate};
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            // A null or empty value drops its label too, so a song with no lyricist has no
            // lyricist line.
            if (!TextUtils.isEmpty(values[i])) {
                info.append(labels[i]).append(": ").append(values[i]).append('\n');
            }
        }
        // trim removes the final newline added after the last line.
        new AlertDialog.Builder(this).setTitle(song.title).setMessage(info.toString().trim())
                .setPositiveButton(R.string.okay, null).show();
    }

    @OnClick(R.id.btn_floating_whatsapp)
    public void whatsappShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_TEXT, song.title + "\n\n" + song.lyrics);
        // setPackage limits the share to a single app; when it is not installed, startActivity
        // throws ActivityNotFoundException and a toast is shown instead.
        intent.setPackage("com.whatsapp");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            utils.showToast(getString(R.string.no_whatsapp_app));
        }
    }

    @OnClick(R.id.iv_play_pause)
    public void PlayPauseMusic() {
        // No player builds one from audioPath; a playing player pauses; a prepared, paused player
        // resumes; a player still preparing ignores the tap.
        if (mediaPlayer == null) {
            playAudio(audioPath);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            iv_play.setImageResource(R.drawable.lyrics_play);
        } else if (prepared) {
            startPlayer();
        }
    }

    /** Opens the audio list, asking for the storage permission first. */
    @OnClick(R.id.ll_list)
    public void SetAudioList() {
        // Without permission this returns at once; onRequestPermissionsResult calls this method
        // again if the user grants it.
        if (!utils.hasStoragePermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST);
            return;
        }
        // The pager adapter is created only on the first open; later opens reuse it and its
        // fragment.
        if (view_pager.getAdapter() == null) {
            view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    // The fragment is given this activity, which implements SongSelectListener and
                    // receives its picks in onSongSelected.
                    return SongYearFragment.newInstance(LyricsScrollingActivity.this);
                }

                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return getString(R.string.lyrics_tracks_by_year);
                }
            });
            tab_layout.setupWithViewPager(view_pager);
        }
        // The panel always opens on the tabs rather than the file browser.
        showFileBrowser(false);
        llSongList.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_list_back)
    public void SetAudioBack() {
        llSongList.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before the first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SetAudioList();
            } else {
                utils.showToast(getString(R.string.grant_storage));
            }
        }
    }

    /** A track chosen from the audio list plays instead of the song's audio. */
    @Override
    public void onSongSelected(TrackItem track) {
        SetAudioBack();
        playAudio(track.getPath());
    }

    private void showFileBrowser(boolean show) {
        llUpLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        llTabLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        // Only the first opening starts at the storage root; later openings keep the folder left
        // in currentDir.
        if (show && currentDir == null) {
            showFolder(Environment.getExternalStorageDirectory());
        }
    }

    /** Lists a folder's subfolders and audio files, folders first. */
    private void showFolder(File dir) {
        currentDir = dir;
        files.clear();
        // listFiles returns null when dir cannot be listed; the list then shows only the empty
        // view.
        File[] children = dir.listFiles();
        if (children != null) {
            // Folders sort before files, then names sort ignoring case: "b", "A.mp3" and "a" order
            // as "a/", "b/", "A.mp3".
            Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                // Hidden entries are dropped, and files are kept only with these extensions, in
                // any case: "Song.MP3" stays, "song.mp3.txt" does not.
                if (!child.isHidden() && (child.isDirectory() || child.getName().matches("(?i).*\\.(mp3|m4a|aac|wav|ogg|flac)"))) {
                    files.add(child);
                }
            }
        }
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        file_ListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The empty view is shown when nothing matched, including when listFiles returned null.
        ll_empty_view.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Prepares the audio at the path or URL and starts it once it is ready. */
    private void playAudio(String path) {
        releasePlayer();
        // A null or empty path leaves the player released and only shows a toast.
        if (TextUtils.isEmpty(path)) {
            utils.showToast(getString(R.string.lyrics_no_audio));
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            // The duration is in milliseconds, so the seek bar's progress and showPosition both
            // use milliseconds too.
            seekBar.setMax(player.getDuration());
            tv_total_duration.setText(utils.formatDuration(player.getDuration()));
            startPlayer();
        });
        mediaPlayer.setOnCompletionListener(player -> {
            handler.removeCallbacks(progressUpdater);
            iv_play.setImageResource(R.drawable.lyrics_play);
            showPosition(0);
        });
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // completion listener.
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            releasePlayer();
            utils.showToast(getString(R.string.lyrics_audio_not_played));
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource or prepareAsync can throw for a bad path or state; any exception
            // releases the half-built player.
            releasePlayer();
            utils.showToast(getString(R.string.lyrics_audio_not_played));
        }
    }

    private void startPlayer() {
        mediaPlayer.start();
        iv_play.setImageResource(R.drawable.lyrics_pause);
        // Removing before posting keeps exactly one update chain, even when startPlayer runs while
        // one is already posted.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    private void showPosition(int millis) {
        seekBar.setProgress(millis);
        tv_current_duration.setText(utils.formatDuration(millis));
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // prepared is reset here so the seek bar and play button cannot act on a player that no
        // longer exists.
        prepared = false;
        iv_play.setImageResource(R.drawable.lyrics_play);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the audio list panel, and only leaves the screen when the panel is
        // already closed.
        if (llSongList.getVisibility() == View.VISIBLE) {
            SetAudioBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing here stops the progress callbacks and frees the player before the activity is
        // destroyed.
        releasePlayer();
        super.onDestroy();
    }
}
