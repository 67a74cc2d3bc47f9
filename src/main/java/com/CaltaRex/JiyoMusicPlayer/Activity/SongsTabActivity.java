/*
 * Shows songs, albums and artists as tabs: a toolbar with an up arrow, a ViewPager filled by
 * TabPagerAdapter and a TabLayout that follows it. The search menu item is sent to the fragment of
 * the current page through its openSearch method, and the up arrow goes back.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.Adapter.TabPagerAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.google.android.material.tabs.TabLayout;

import player.music.core.ui.fragment.AlbumsFragment;
import player.music.core.ui.fragment.ArtistsFragment;
import player.music.core.ui.fragment.SongsFragment;

public class SongsTabActivity extends BaseActivity {

    Context context;
    AppUtils utils;

    @BindView(R.id.tool_bar_tab) Toolbar tool_bar_tab;
    @BindView(R.id.song_view_pager) ViewPager viewPager;
    @BindView(R.id.tab_layout) TabLayout tabLayout;

    /**
     * Public so code outside this class can store the tab fragments; the search action uses a
     * fragment only if its field is not null.
     */
    public SongsFragment songsFragment;
    public AlbumsFragment albumsFragment;
    public ArtistsFragment artistsFragment;
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        ButterKnife.bind(this);
        context = this;

        initTabs();
    }

    private void initTabs(){
        utils = new AppUtils(context);
        setSupportActionBar(tool_bar_tab);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set one line above, so it is not null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        utils.setActionBarTitle(actionBar, getString(R.string.song_tab_activity_header));

        // The adapter gets this activity as well as the fragment manager.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises a limit below 1 to its default of 1, so the pages next to the current
        // one are still kept.
        viewPager.setOffscreenPageLimit(0);
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like the back key; the method still goes on to the search check and
        // the super call.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        if (item.getItemId() == R.id.action_search) {
            // Pages 0, 1 and 2 go to the songs, albums and artists fragments; any other page or a
            // null field does nothing.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    if (songsFragment != null)
                        songsFragment.openSearch();
                    break;
                case 1:
                    if (albumsFragment != null)
                        albumsFragment.openSearch();
                    break;
                case 2:
                    if (artistsFragment != null)
                        artistsFragment.openSearch();
                    break;
            }
        }

        // Every item, handled or not, ends with the superclass call, whose result is returned.
        return super.onOptionsItemSelected(item);
    }
}
