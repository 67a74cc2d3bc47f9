package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Movies.CalendarMoviesFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Movies.NewReleaseMoviesFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.Movies.UpcomingMoviesFragment;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.google.android.material.tabs.TabLayout;

import app.base.core.ui.search.AlbumsFragment;

/**
 * Hosts the movie tabs: Upcoming, New Release and Movies Calendar. Each tab's fragment registers
 * itself in one of the public search fields when attached; the search action opens the search of
 * the tab on screen.
 */
public class MoviesTabActivity extends BaseActivity {

    public app.lib.core.ui.listener.SearchListener firstTabSearch;
    public AlbumsFragment secondTabSearch;
    public music.player.core.listener.search.SearchListener fourthTabSearch;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar_tab));
        new AppUtils(this).setActionBarTitle(getSupportActionBar(), getString(R.string.movies_tab_header));

        viewPager = findViewById(R.id.song_view_pager);
        viewPager.setAdapter(new MoviesPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_search) {
            // A tab not yet shown has not registered; its search does nothing.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (firstTabSearch != null)
                        firstTabSearch.onSearchRequested();
                    break;
                case 1:
                    if (secondTabSearch != null)
                        secondTabSearch.showSearch();
                    break;
                case 2:
                    if (fourthTabSearch != null)
                        fourthTabSearch.onSearchOpened();
                    break;
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The three movie tabs, titled by the fragments' static fields. The adapter makes the tab on
     * screen the primary item, which calls its setMenuVisibility(true) (before its view exists on
     * the first showing): that is when a tab loads. The others get setMenuVisibility(false).
     */
    static class MoviesPagerAdapter extends FragmentPagerAdapter {

        MoviesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return UpcomingMoviesFragment.newInstance();
                case 1:
                    return NewReleaseMoviesFragment.newInstance();
                default:
                    return CalendarMoviesFragment.newInstance();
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
                    return UpcomingMoviesFragment.upcomingTitle;
                case 1:
                    return NewReleaseMoviesFragment.newReleaseTitle;
                default:
                    return CalendarMoviesFragment.screenTitle;
            }
        }
    }
}
