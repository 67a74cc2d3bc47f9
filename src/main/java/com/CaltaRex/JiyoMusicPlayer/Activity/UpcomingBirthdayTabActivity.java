/*
 * Shows upcoming birthdays in tabs: a toolbar serves as the action bar with an up arrow, and a
 * BirthdayPagerAdapter fills a ViewPager whose pages drive the TabLayout. onCreate binds views and
 * sets context before calling initViews, because initViews builds AppUtils from context.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.Adapter.BirthdayPagerAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.google.android.material.tabs.TabLayout;

public class UpcomingBirthdayTabActivity extends BaseActivity {

    @BindView(R.id.tab_layout_upcoming_birthday)
    TabLayout tabLayout;
    @BindView(R.id.tool_bar_upcoming_birthday)
    Toolbar toolbar;
    AppUtils utility;
    Context context;
    BirthdayPagerAdapter pagerAdapter;
    @BindView(R.id.view_pager_upcoming_birthday)
    ViewPager viewPager;

    private void initViews() {

        // context is assigned in onCreate just before initViews; calling initViews earlier would
        // pass null to AppUtils.
        utility = new AppUtils(context);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the previous line, so the up-arrow
        // call below has an action bar to act on.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        utility.setActionBarTitle(actionBar, getString(R.string.upcoming_birthday_tab_activity_header));

        pagerAdapter = new BirthdayPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // setupWithViewPager creates one tab for each adapter page and keeps tab selection and
        // page swipes in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_birthday);
        ButterKnife.bind(this);
        context = this;
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back button;
        // the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
