package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

/**
 * The profile of the singer named by "Singer_name"; its buttons open the singer's songs and
 * encyclopedia page. A singer has no movies or dialogues screen, so those buttons are hidden.
 */
public class SingerProfileActivity extends PersonProfileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ll_movies.setVisibility(View.GONE);
        ll_diaogues.setVisibility(View.GONE);
    }

    @Override
    String nameExtra() {
        return "Singer_name";
    }

    @Override
    String profileEndpoint() {
        return Constant.SINGER_PROFILE;
    }

    @OnClick(R.id.ll_wiki)
    public void GoTO_wikiLink() {
        GotoWikiLink();
    }

    @OnClick(R.id.ll_songs)
    public void GoTO_songs() {
        open(SingerSongsActivity.class);
    }

    @OnClick(R.id.tv_songs)
    public void GoToSongs() {
        open(SingerSongsActivity.class);
    }
}
