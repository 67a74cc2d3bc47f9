package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.CaltaRex.JiyoMusicPlayer.Fragment.Profile.ActorNameListFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Profile.SingerNameListFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Songs.ShuffleSongFragment;

/**
 * The tabs of SongsTabActivity: Actor, Singer and Shuffle, titled by the fragments' static fields.
 * Only the tab on screen is resumed, so the shuffle tab loads when it is chosen and listens for a
 * shake only while it shows.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ActorNameListFragment.newInstance();
            case 1:
                return SingerNameListFragment.newInstance();
            default:
                return ShuffleSongFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return ActorNameListFragment.actorType;
            case 1:
                return SingerNameListFragment.singerType;
            default:
                return ShuffleSongFragment.shuffleTag;
        }
    }
}
