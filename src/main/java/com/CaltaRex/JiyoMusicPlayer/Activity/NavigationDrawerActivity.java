/*
 * Hosts the drawer that opens each top-level screen. screenFor maps a menu id to its activity
 * class, and onNavigationItemSelected closes the drawer and starts that class. The drawer toggle
 * ties the toolbar's button to the drawer. The back key closes an open drawer before it leaves the
 * screen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.navigation.NavigationView;

/**
 * The lyrics side's home: a drawer whose menu opens each top-level screen.
 */
public class NavigationDrawerActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Kept from onCreate so the selection handler and the back handler can both close the drawer.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The two strings are the accessibility descriptions for opening and closing the drawer
        // from the toolbar button.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_menu, R.string.close_menu);
        drawerLayout.addDrawerListener(toggle);
        // Brings the toolbar button's icon in line with the drawer's current state once the toggle
        // is attached.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    /** The screen a menu entry opens. */
    private static Class<?> screenFor(int itemId) {
        switch (itemId) {
            case R.id.nav_movies:
                return MoviesTabActivity.class;
            case R.id.nav_songs:
                return SongsTabActivity.class;
            case R.id.nav_song_search:
                return SongSearchActivity.class;
            case R.id.nav_today_releases:
                return TodayReleaseActivity.class;
            case R.id.nav_movie_dialogues:
                return DialoguesByMovieNameActivity.class;
            case R.id.nav_dialogues_by_category:
                return DialoguesByCategoryActivity.class;
            case R.id.nav_actor_song_search:
                return ActorSongSearchActivity.class;
            case R.id.nav_singer_song_search:
                return SingerSongsSearchActivity.class;
            case R.id.nav_upcoming_birthdays:
                return UpcomingBirthdayTabActivity.class;
            case R.id.nav_favourites:
                return FavouriteListActivity.class;
            case R.id.nav_my_album:
                return MyAlbumActivity.class;
            case R.id.nav_settings:
                return SettingActivity.class;
            case R.id.nav_help:
                return HelpActivity.class;
            case R.id.nav_about_us:
                return AboutUsActivity.class;
            case R.id.nav_more_apps:
                return MoreAppActivity.class;
            default:
                // Any id not mapped here gives null, and the caller takes null as nothing to open.
                return null;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Closed before any screen starts, so the drawer is already shut when the user comes back.
        drawerLayout.closeDrawer(GravityCompat.START);
        Class<?> screen = screenFor(item.getItemId());
        if (screen != null) {
            startActivity(new Intent(this, screen));
        }
        // Returns true even for an unmapped entry, so the item is marked as selected although
        // nothing opens.
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press for itself; back leaves the screen only once the
        // drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
