/*
 * Supplies a ViewPager with two fixed tabs. getItem builds an UpcomingBirthdayFragment whose flag
 * is true only at position 1, and getPageTitle picks the matching string, so tab 0 shows actors
 * and tab 1 shows singers.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.CaltaRex.JiyoMusicPlayer.Fragment.Birthday.UpcomingBirthdayFragment;
import com.CaltaRex.JiyoMusicPlayer.R;

/**
 * The tabs of UpcomingBirthdayTabActivity: the coming birthdays of the actors, then of the singers.
 */
public class BirthdayPagerAdapter extends FragmentPagerAdapter {
    private final Context context;

    public BirthdayPagerAdapter(FragmentManager fragmentManager, Context context) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, the fragment of the off-screen tab never
        // reaches the resumed state; only the visible tab does.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 1 yields the actors' fragment; because getCount returns 2,
        // only 0 and 1 are ever asked for.
        return UpcomingBirthdayFragment.newInstance(position == 1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 1 ? R.string.birthday_tab_singers : R.string.birthday_tab_actors);
    }
}
