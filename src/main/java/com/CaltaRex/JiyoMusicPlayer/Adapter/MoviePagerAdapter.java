package com.CaltaRex.JiyoMusicPlayer.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tab pages: one fragment per tab, in the order they are added, each with the title its tab shows
 * (the movie screen's tabs, and the tab screens' own).
 */
public class MoviePagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public MoviePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the tab on screen is resumed. */
    public MoviePagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
