/*
 * Tests the movie page against the TestServer rule's fake API. The movie(id) helper sends a real
 * MovieDetailsRequest and parses the first object of the reply with SongParser, so the page gets
 * the same Movie a list would pass under "MovieList". setOnline switches the shadow
 * ConnectivityManager between the network it first saw and none. tabView, row and started are
 * helpers: they find a view inside a tab's fragment, wait for a bound RecyclerView row, and take
 * the next started intent. The tests check the header and each tab, the offline song cache, the
 * dialogue pager, the wiki link, and the panels shown when there is no movie, no network or no
 * dialogues.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo.MovieDialoguesFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo.MovieInfoFragment;
import com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo.MovieSongFragment;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.music.core.model.SongParser;
import media.lyrics.data.model.Movie;
import media.lyrics.data.model.Song;
import shared.app.core.request.MovieDetailsRequest;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The movie page, opened as the movie lists open it: with the movie under "MovieList". */
@RunWith(RobolectricTestRunner.class)
public class InfoScrollingActivityTest {

    /**
     * A fresh server for each test; api.server.received(path) returns the requests it got on a
     * path, which the tests count.
     */
    @Rule
    public TestServer api = new TestServer();

    /** The movie as a list gets it from the server. */
    private static Movie movie(int id) throws Exception {
        // Set by either callback, so an error also ends the wait; parsing an error text as a JSON
        // array then fails the test.
        AtomicReference<String> body = new AtomicReference<>();
        new MovieDetailsRequest("com.CaltaRex.JiyoMusicPlayer", "key", String.valueOf(id),
                (response, type, info) -> body.set(response.toString()), (error, type, info) -> body.set(error));
        waitFor(() -> body.get() != null);
        // Only the first object of the reply array is used.
        return SongParser.parseMovie(new JSONArray(body.get()).getJSONObject(0));
    }

    private static InfoScrollingActivity open(Movie movie) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoScrollingActivity.class);
        // With null, no extra is added, which drives the page's no-movie path.
        if (movie != null) {
            intent.putExtra("MovieList", movie);
        }
        return Robolectric.buildActivity(InfoScrollingActivity.class, intent).setup().get();
    }

    /**
     * The first active network is kept so that going back online restores that same object.
     * Calling setOnline(true) first just stores the current one and sets it again.
     */
    private NetworkInfo network;

    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = manager.getActiveNetworkInfo();
        }
        // A null active network is how the app sees being offline.
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    private static View tabView(InfoScrollingActivity page, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // The first fragment of the requested class wins. Its view must already exist, so the
            // tab has to be selected first. With no match, the AssertionError names the fragment
            // class.
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // RecyclerView binds rows only after layout, so the lookup is polled until position has a
        // holder.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static Intent started(InfoScrollingActivity page) {
        // getNextStartedActivity removes the intent it returns, so each call gives the next
        // started activity, or null if none was started.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void showsTheMovieOfTheListOrAPanelWithoutOne() throws Exception {
        Movie movie = movie(SampleData.MOVIE_WITH_DIALOGUES);
        InfoScrollingActivity page = open(movie);

        // The title and year must match the parsed movie, not fixed text, so the page reads them
        // from the extra.
        assertEquals(movie.title, ((CollapsingToolbarLayout) page.findViewById(R.id.collaps_toolbar_layout)).getTitle().toString());
        assertEquals(movie.year, ((TextView) page.findViewById(R.id.tv_header_year)).getText().toString());
        // The genres are joined with a bullet between spaces; the rating is followed by a fixed
        // suffix.
        assertEquals("Romance \u2022 Drama", ((TextView) page.findViewById(R.id.tv_genre)).getText().toString());
        assertEquals("7.6/10 Imdb Rating", ((TextView) page.findViewById(R.id.tv_imdb_rating)).getText().toString());

        InfoScrollingActivity empty = open(null);
        // With no movie, the whole content layout is hidden and only the no-view panel shows.
        assertEquals(View.GONE, empty.findViewById(R.id.coordinator_layout).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_view).getVisibility());
    }

    @Test
    public void infoTabShowsPlotAndCastAndACastRowOpensTheActor() throws Exception {
        Movie movie = movie(SampleData.MOVIE_WITH_DIALOGUES);
        InfoScrollingActivity page = open(movie);
        ((TabLayout) page.findViewById(R.id.tl_info_scrolling)).getTabAt(1).select();

        // Tab index 1 is the info tab; the share button appears with it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fab_share).getVisibility());
        assertEquals(movie.plot, ((TextView) page.findViewById(R.id.tv_overview)).getText().toString());
        ListView cast = page.findViewById(R.id.lv_actors);
        // The sample movie has three cast members; the rows exist only after layout, hence the
        // wait.
        waitFor(() -> cast.getChildCount() == 3);
        assertEquals("Vikrant Sehgal", ((TextView) cast.getChildAt(0).findViewById(R.id.tv_actor_name)).getText().toString());

        cast.getChildAt(0).performClick();
        Intent profile = started(page);
        assertEquals(ActorProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The actor's name travels under "Actor_name".
        assertEquals("Vikrant Sehgal", profile.getStringExtra("Actor_name"));
    }

    @Test
    public void behindAVpnAPullOnTheInfoTabAsksNothingAndStops() throws Exception {
        InfoScrollingActivity page = open(movie(SampleData.MOVIE_WITH_DIALOGUES));
        ((TabLayout) page.findViewById(R.id.tl_info_scrolling)).getTabAt(1).select();
        // The state is changed only after the page has loaded, so only the pull is affected.
        UserActions.behindAVpn();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tabView(page, MovieInfoFragment.class, R.id.swipe_refresh_movie_info);
        UserActions.pull(refresh);
        assertFalse(refresh.isRefreshing());
        // The single request is the one movie() made. The pull adds none and leaves the spinner
        // stopped.
        assertEquals(1, api.server.received("movies/details").size());
    }

    /** Odd rows go through the login first; offline they open straight away. */
    private static void assertRowsOpenTheirLyrics(InfoScrollingActivity page, Movie movie) {
        RecyclerView songs = page.findViewById(R.id.rv_song);
        // Checks the first two rows; started() consumes each click's intent, so every pass sees
        // its own.
        for (int position = 0; position < 2; position++) {
            row(songs, position).itemView.performClick();
            Intent lyrics = started(page);
            assertEquals(LyricsScrollingActivity.class.getName(), lyrics.getComponent().getClassName());
            assertEquals(position, lyrics.getIntExtra("Position", -1));
            Song song = lyrics.getParcelableExtra("SongList");
            // Each song carries the movie title as its album.
            assertEquals(movie.title, song.album);
            assertEquals(song.title, ((TextView) row(songs, position).itemView.findViewById(R.id.tv_single_raw)).getText().toString());
        }
    }

    @Test
    public void songsTabListsTheSongsAndEveryRowOpensItsLyrics() throws Exception {
        Movie movie = movie(SampleData.MOVIE_WITH_DIALOGUES);
        InfoScrollingActivity page = open(movie);
        RecyclerView songs = page.findViewById(R.id.rv_song);
        // The songs tab is the default tab and loads two songs once the adapter is set.
        waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 2);

        assertRowsOpenTheirLyrics(page, movie);
        // Opening and clicking rows causes exactly one songs request.
        assertEquals(1, api.server.received("songs/by-movie").size());
    }

    @Test
    public void songsTabShowsTheCachedSongsOffline() throws Exception {
        Movie movie = movie(SampleData.MOVIE_WITH_DIALOGUES);
        // The first page loads online, which stores the songs so the offline page can show them.
        RecyclerView online = open(movie).findViewById(R.id.rv_song);
        waitFor(() -> online.getAdapter() != null);
        setOnline(false);

        // A second page built while offline must list the same two songs.
        InfoScrollingActivity page = open(movie);
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.rv_song)).getAdapter().getItemCount());
        assertRowsOpenTheirLyrics(page, movie);
        // The offline page made no request, so the count stays at the first page's one.
        assertEquals(1, api.server.received("songs/by-movie").size());
    }

    @Test
    public void dialoguesTabListsTheDialoguesAndACardPagesThroughThem() throws Exception {
        InfoScrollingActivity page = open(movie(SampleData.MOVIE_WITH_DIALOGUES));
        ((TabLayout) page.findViewById(R.id.tl_info_scrolling)).getTabAt(2).select();
        RecyclerView dialogues = page.findViewById(R.id.rv_movie_dialogues);
        waitFor(() -> dialogues.getAdapter() != null);
        // The sample movie has three dialogues.
        assertEquals(3, dialogues.getAdapter().getItemCount());
        View card = row(dialogues, 0).itemView;
        assertEquals("Every letter has an address; the address of my heart is you.",
                ((TextView) card.findViewById(R.id.tv_dialogues_english)).getText().toString());

        // A click on a card's dialogue box starts ViewPagerActivity, which is then built from that
        // intent.
        card.findViewById(R.id.ll_dialog_box).performClick();
        Intent pages = started(page);
        assertEquals(ViewPagerActivity.class.getName(), pages.getComponent().getClassName());
        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, pages).setup().get();
        View left = pager.findViewById(R.id.iv_left_arrow);
        View right = pager.findViewById(R.id.iv_right_arrow);
        assertEquals("Romance Dialogues", ((TextView) pager.findViewById(R.id.tv_header_name)).getText().toString());
        // On the first of three pages only the right arrow shows. After one step both show; after
        // two steps, on the last page, the right arrow hides.
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());

        right.performClick();
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
    }

    @Test
    public void wikipediaRowOpensTheServersPage() throws Exception {
        Movie movie = movie(SampleData.MOVIE_WITH_DIALOGUES);
        InfoScrollingActivity page = open(movie);
        page.findViewById(R.id.tv_wikipedia).performClick();

        // The wiki screen is built from the intent the row started.
        WikiLinkActivity wiki = Robolectric.buildActivity(WikiLinkActivity.class, started(page)).setup().get();
        assertEquals(movie.title + " Global Info", ((TextView) wiki.findViewById(R.id.tv_header_name)).getText().toString());
        String url = shadowOf((WebView) wiki.findViewById(R.id.web_view_wiki_link)).getLastLoadedUrl();
        // The loaded URL is the base_url resource plus the wiki path. It is then fetched for real,
        // and its body must contain the page heading.
        assertEquals(wiki.getString(R.string.base_url) + "wiki/Hindi_cinema", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Hindi cinema</h1>"));
        }
    }

    @Test
    public void showsAPanelForNoNetworkAndForNoDialogues() throws Exception {
        // Going offline before opening makes the songs tab show its no-internet panel and hide its
        // refresh layout.
        Movie movie = movie(SampleData.MOVIE_WITHOUT_DIALOGUES);
        setOnline(false);
        InfoScrollingActivity page = open(movie);
        assertEquals(View.VISIBLE, tabView(page, MovieSongFragment.class, R.id.ll_no_internet).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.swipe_refresh_song).getVisibility());

        // Back online, the dialogues tab loads and finds no dialogues for this movie, so it shows
        // the no-record panel and hides its list.
        setOnline(true);
        ((TabLayout) page.findViewById(R.id.tl_info_scrolling)).getTabAt(2).select();
        View noRecord = tabView(page, MovieDialoguesFragment.class, R.id.ll_no_record);
        waitFor(() -> noRecord.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.swipe_refresh_movie_dialogues).getVisibility());
    }
}
