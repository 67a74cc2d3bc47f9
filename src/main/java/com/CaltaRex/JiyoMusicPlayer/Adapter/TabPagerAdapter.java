package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.CaltaRex.JiyoMusicPlayer.Fragment.Profile.ActorNameListFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Profile.SingerNameListFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Songs.ShuffleSongFragment;

/**
 * The tabs of SongsTabActivity: Actor, Singer and Shuffle, titled by the fragments' static fields.
 * Only the tab on screen is resumed, so the shuffle tab loads when it is chosen and listens for a
 * shake only while it shows.
 */
public class TabPagerAdapter extends MoviePagerAdapter {

    public TabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        addFragment(ActorNameListFragment.newInstance(), ActorNameListFragment.actorType);
        addFragment(SingerNameListFragment.newInstance(), SingerNameListFragment.singerType);
        addFragment(ShuffleSongFragment.newInstance(), ShuffleSongFragment.shuffleTag);
    }
}
