package com.CaltaRex.JiyoMusicPlayer.Activity;

import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import media.lyrics.data.model.Song;

import java.util.ArrayList;

/**
 * Song search by actor (the Lyrics hub's "Actor Song Search"): the actors with their song counts,
 * and the songs of the one chosen.
 */
public class ActorSongSearchActivity extends PersonSongSearchActivity {

    @Override
    int layout() {
        return R.layout.activity_actor_song_search;
    }

    @Override
    int header() {
        return R.string.profiles_nav_actor_song_search;
    }

    @Override
    String namesEndpoint() {
        return Constant.ACTOR_SONG_COUNTS;
    }

    @Override
    String songsEndpoint() {
        return Constant.GetSongByActorName();
    }

    @Override
    ArrayList<Song> storedSongs(String name) {
        return dbHelper.getSongsByActor(name);
    }

    /** The okay of the songs' no-record panel: back to the names. */
    @OnClick(R.id.btn_okay)
    public void SetOkay() {
        setIvBack();
    }
}
