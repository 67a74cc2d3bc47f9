package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import media.lyrics.data.model.Song;

import java.util.ArrayList;

/**
 * Song search by singer (the Lyrics hub's "Singer Song Search"): the singers with their song
 * counts, and the songs of the one chosen. A search text that matches no singer shows its panel,
 * whose okay leaves the search.
 */
public class SingerSongsSearchActivity extends PersonSongSearchActivity {
    @BindView(R.id.ll_no_record_name)
    LinearLayout ll_no_record_name;

    @Override
    int layout() {
        return R.layout.activity_singer_song_search;
    }

    @Override
    int header() {
        return R.string.profiles_nav_singer_song_search;
    }

    @Override
    String namesEndpoint() {
        return Constant.SINGER_SONG_COUNTS;
    }

    @Override
    String songsEndpoint() {
        return Constant.GetSongBySingerName();
    }

    @Override
    ArrayList<Song> storedSongs(String name) {
        return dbHelper.getSongsBySingerName(name);
    }

    @Override
    void showNoMatch(boolean noMatch) {
        ll_no_record_name.setVisibility(noMatch ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(noMatch ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_retry_internet)
    public void SetRetriInternet() {
        setRetry();
    }
}
