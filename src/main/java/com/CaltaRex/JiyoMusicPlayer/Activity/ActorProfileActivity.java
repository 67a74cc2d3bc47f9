/*
 * Specialises PersonProfileActivity for actors by giving it the name extra key and the profile
 * endpoint, and binds this screen's buttons to the base class's open and GotoWikiLink helpers,
 * each opening one actor screen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

/**
 * The profile of the actor named by "Actor_name"; its buttons open the actor's songs, movies,
 * dialogues and encyclopedia page.
 */
public class ActorProfileActivity extends PersonProfileActivity {

    @Override
    String nameExtra() {
        // The name is looked up under this key, so callers must put it there.
        return "Actor_name";
    }

    @Override
    String profileEndpoint() {
        // Which profile endpoint is queried for the actor.
        return Constant.ACTOR_PROFILE;
    }

    @OnClick(R.id.ll_wiki)
    public void GotoWiki_Link() {
        GotoWikiLink();
    }

    /**
     * Both the row (ll_) and its label (tv_) open the same screen, so each target has two handlers
     * that must stay in step.
     */
    @OnClick(R.id.ll_songs)
    public void GoTo_Songs() {
        open(ActorSongsActivity.class);
    }

    @OnClick(R.id.tv_songs)
    public void GoToSongs() {
        open(ActorSongsActivity.class);
    }

    @OnClick(R.id.ll_movies)
    public void GoTo_Movies() {
        open(ActorMoviesActivity.class);
    }

    @OnClick(R.id.tv_movies)
    public void GoToMovies() {
        open(ActorMoviesActivity.class);
    }

    @OnClick(R.id.ll_diaogues)
    public void GoTo_Ddialogues() {
        open(ActorDialoguesActivity.class);
    }

    @OnClick(R.id.tv_dialogues)
    public void GoToDdialogues() {
        open(ActorDialoguesActivity.class);
    }
}
