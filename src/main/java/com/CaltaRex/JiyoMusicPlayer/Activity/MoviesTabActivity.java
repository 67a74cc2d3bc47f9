/*
 * Builds a three-tab pager of movie fragments and routes the toolbar's search action to the tab
 * currently on screen. The three public search fields start null and are set from outside this
 * class; onOptionsItemSelected picks one by the pager's current index and calls that field's
 * search-opening method. The order of the addFragment calls fixes those indexes, so the switch
 * cases 0, 1 and 2 must follow the same order as the tabs.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.CaltaRex.JiyoMusicPlayer.Adapter.MoviePagerAdapter;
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

    /**
     * Each field has a different type with its own search method, so the switch calls a different
     * method for each index.
     */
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
        // Only the tab on screen is resumed and marked visible (setMenuVisibility(true)): that is
        // when a tab loads.
        MoviePagerAdapter pagerAdapter = new MoviePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Index 0 is Upcoming, 1 is New Release and 2 is Calendar; the search switch relies on
        // this order.
        pagerAdapter.addFragment(UpcomingMoviesFragment.newInstance(), UpcomingMoviesFragment.upcomingTitle);
        pagerAdapter.addFragment(NewReleaseMoviesFragment.newInstance(), NewReleaseMoviesFragment.newReleaseTitle);
        pagerAdapter.addFragment(CalendarMoviesFragment.newInstance(), CalendarMoviesFragment.screenTitle);
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated search menu.
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the back button.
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
            // The search click counts as handled even when no field is set for the current tab.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
