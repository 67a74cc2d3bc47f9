/*
 * Shows the details of one Movie passed in the launching intent under the "MovieList" extra. The
 * screen has a collapsing toolbar with title, year and genre, an IMDb rating line, a Wikipedia
 * link, and a three-tab pager of song, info and dialogue fragments that each receive the same
 * Movie. initViews reads the movie, creates the AppUtils instance and styles the rating, calling
 * populateMovieInfo for the rest. Without a movie it hides the content and shows ll_no_view
 * instead. The share button appears only while the Info tab is selected, and a bottom banner ad
 * loads when the device is connected and AppUtils allows ads.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.MoviePagerAdapter;
import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.Application.MyApplication;
import com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo.MovieDialoguesFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo.MovieInfoFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo.MovieSongFragment;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.ConnectionUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import lib.app.core.database.DatabaseHelper;
import media.lyrics.data.model.Movie;
import lib.app.core.ads.AdManager;

public class InfoScrollingActivity extends BaseActivity {
    @BindView(R.id.tl_info_scrolling)
    TabLayout tabLayout;
    @BindView(R.id.vp_content_scrolling)
    ViewPager viewPager;
    @BindView(R.id.ll_wikipedia)
    LinearLayout ll_wikipedia;
    @BindView(R.id.ll_imdb_rating)
    LinearLayout ll_imdb_rating;
    @BindView(R.id.tv_header_year)
    TextView tv_header_year;
    @BindView(R.id.tv_header_date)
    TextView tv_header_date;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.ll_no_view)
    LinearLayout ll_no_view;
    @BindView(R.id.collaps_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar_scroll_activity)
    Toolbar toolbar;
    @BindView(R.id.tv_wikipedia)
    TextView tv_wikipedia;
    @BindView(R.id.tv_genre)
    TextView tv_genre;
    @BindView(R.id.tv_imdb_rating)
    TextView tv_imdb_rating;
    @BindView(R.id.fab_share)
    FloatingActionButton fab_share;
    @BindView(R.id.ll_banner_bottom)
    LinearLayout ll_banner_bottom;

    Context context;
    MoviePagerAdapter pagerAdapter;
    Intent intent;
    Movie movie;
    AppUtils utils;
    Typeface typeface;

    /**
     * Builds the share text with AppUtils; an empty result hides the button instead of opening a
     * chooser.
     */
    @OnClick(R.id.fab_share)
    public void ShareMovieInfo(){
        String shareMsg = utils.createShareText(context, movie);
        if (shareMsg.length() > 0) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);

            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else {
            fab_share.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_okay, R.id.iv_back_home})
    public void onBackClick(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_scrolling);
        ButterKnife.bind(this);
        context=this;

        setupApplication();

        initViews();
        // initViews must run before this because it creates utils, which loadBannerAd reads.
        if (ConnectionUtils.isConnected(context)){
            loadBannerAd();
        }

    }

    private void loadBannerAd() {
        if (utils.shouldShowAds()) {
            AdManager.showBanner(this, ll_banner_bottom, AdManager.AdSize.BANNER_SMALL);
        }
    }

    private void initViews() {
        new DatabaseHelper(context);
        movie=new Movie();
        intent=getIntent();
        // The typeface is loaded before populateMovieInfo, which applies it to the toolbar titles
        // and the year.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/" + "Montserrat-Medium.ttf");

        // If the extra is absent this is null, and the null branch below shows ll_no_view instead
        // of the content.
        movie=intent.getParcelableExtra("MovieList");
        utils = new AppUtils(context);
        setSupportActionBar(toolbar);
        // Any exception here, such as a missing action bar, is printed and ignored so the screen
        // still loads.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        if (movie !=null)
        {
            populateMovieInfo();
        }else {
            coordinatorLayout.setVisibility(View.GONE);
            ll_no_view.setVisibility(View.VISIBLE);
            return;
        }
        String ratingLabel;
        // "N/A" is shown as is; any other value gets a suffix, e.g. "7.5" becomes "7.5/10 Imdb
        // Rating".
        if (movie.imdbRating.equals("N/A")) {
            ratingLabel = movie.imdbRating;
        } else {
            ratingLabel = movie.imdbRating + "/10 Imdb Rating";
        }
        SpannableString ss = new SpannableString(ratingLabel);
        try {
            // For "7.5/10 Imdb Rating" the first three characters, "7.5", are drawn 1.5 times
            // larger, and index 7 onward, "Imdb Rating", stays at normal size. For "N/A" the first
            // span covers the whole text. The second span then starts at 7, past the end at 3, so
            // setSpan throws and the catch keeps only the first span.
            ss.setSpan(new RelativeSizeSpan(1.5f), 0, 3, 0); // set size
            ss.setSpan(new RelativeSizeSpan(1.0f), 7, ratingLabel.length(), 0); // set size
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        tv_imdb_rating.setText(ss);
        tv_imdb_rating.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vac_star_red, 0, 0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow arrives as android.R.id.home and closes the screen like the back
        // button; the item is still passed to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    private void populateMovieInfo() {

        collapsingToolbarLayout.setTitle(movie.title);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        try {
            tv_header_year.setTypeface(typeface);
            tv_header_year.setText(utils.formatYear(movie.year));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // E.g. "Drama, Romance" becomes "Drama • Romance".
        String movieGenreList = movie.genre.replace(", ", " \u2022 ");
        tv_genre.setText(movieGenreList);

        pagerAdapter = new MoviePagerAdapter(getSupportFragmentManager());
        MovieSongFragment songFragment = new MovieSongFragment();
        songFragment.setMovieInfo(movie);
        MovieInfoFragment movieInfoFragment = new MovieInfoFragment();
        movieInfoFragment.setMovie(movie);
        MovieDialoguesFragment movieDialoguesFragment = new MovieDialoguesFragment();
        movieDialoguesFragment.setMovie(movie);
        // The order of the addFragment calls sets tab positions 0, 1 and 2; the share-button
        // listener below relies on Info being at position 1.
        pagerAdapter.addFragment(songFragment, "Songs");
        pagerAdapter.addFragment(movieInfoFragment, "Info");
        pagerAdapter.addFragment(movieDialoguesFragment, "Dialogues");
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page within reach of the current one, so
        // switching tabs does not recreate their views.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // Starts hidden because the pager opens on the Songs tab; only selecting Info shows it.
        fab_share.setVisibility(View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    fab_share.setVisibility(View.VISIBLE);
                } else {
                    fab_share.setVisibility(View.GONE);
                }
            }
        });
        // Without a non-empty link, both the link text and its container are hidden.
        if (movie.wikiLink != null && movie.wikiLink.length() > 0) {
            tv_wikipedia.setVisibility(View.VISIBLE);
            tv_wikipedia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WikiLinkActivity receives the link and the movie title under the two bundle
                    // keys shown.
                    Intent wikiIntent = new Intent(context, WikiLinkActivity.class);
                    Bundle wikiLinkBundle = new Bundle();
                    wikiLinkBundle.putString("WikiLinkKey", movie.wikiLink);
                    wikiLinkBundle.putString("MovieWikiLinkKey", movie.title);
                    wikiIntent.putExtras(wikiLinkBundle);
                    startActivity(wikiIntent);
                }
            });
        } else {
            tv_wikipedia.setVisibility(View.GONE);
            ll_wikipedia.setVisibility(View.GONE);
        }
    }


    private void setupApplication() {
        MyApplication app=(MyApplication)getApplication();
    }
}
