package lib.app.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.data.model.Dialogue;
import core.app.data.model.Actor;
import media.lyrics.data.model.Movie;
import media.lyrics.data.model.Song;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache stores each kind of record and reads it back by the ways the screens ask. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private static Song song(int id, String title, String singer) {
        Song song = new Song();
        song.id = id;
        song.title = title;
        song.album = "Mausam";
        song.artist = singer;
        song.actors = "Kabir Malhotra, Meera Sen";
        song.lyrics = "Baarish ki boondein";
        return song;
    }

    private static Movie movie(int id, String title, String releaseDate) {
        Movie movie = new Movie();
        movie.id = id;
        movie.title = title;
        movie.releaseDate = releaseDate;
        movie.actors = "Kabir Malhotra";
        return movie;
    }

    @Test
    public void storesSongsOfAMovieAndFindsThemByPersonAndText() {
        database.insertSong(song(1, "Dil's Song", "Asha Rao"), "7", "Mausam", false);
        database.insertSong(song(2, "Raat", "Vikram Das"), "7", "Mausam", false);

        assertEquals(2, database.getSongs(7).size());
        assertEquals("Raat", database.getSongsBySingerName("Vikram").get(0).title);
        assertEquals(2, database.getSongsByActor("Meera Sen").size());
        assertEquals("Dil's Song", database.searchSongs("dil's").get(0).title);
        assertEquals(1, database.countSong(1, "Mausam", "Dil's Song", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        assertEquals("Asha Rao", database.getSongsByMovie("Mausam").get(0).singer);
    }

    @Test
    public void keepsFavouritesWhenAMoviesSongsAreReplaced() {
        database.insertSong(song(1, "Dil's Song", "Asha Rao"), "7", "Mausam", true);
        database.insertSong(song(2, "Raat", "Vikram Das"), "7", "Mausam", false);
        database.deleteSongs(7);
        database.insertSong(song(1, "Dil's Song", "Asha Rao"), "7", "Mausam", false);

        assertEquals(1, database.getFavourites().size());
        assertEquals("Dil's Song", database.getFavourites().get(0).title);
        assertEquals(1, database.getSongs(7).size());
    }

    @Test
    public void storesMoviesOfTheCalendarAndOfSearches() {
        assertEquals(1, database.insertCalendarMovie(movie(3, "Chand's Return", "2026-12-18")));
        database.insertMovie(4, "Toofan", "Toofan", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        database.insertTypeEntry(4, "Movie");
        database.insertTypeEntry(3, "Movie");

        assertEquals(1, database.getCalendarMovies().size());
        assertEquals("Chand's Return", database.getReleasesByDate("12-18").get(0).title);
        assertEquals("Chand's Return", database.getMoviesByName("chand's").get(0).title);
        assertEquals(1, database.getActorMovies("Kabir").size());
        assertEquals(2, database.getMoviesByIds(new ArrayList<>(Arrays.asList(3, 4))).size());
        assertEquals(1, database.getMovieCount(4, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
        assertTrue(database.containsTypeEntry(3, "Movie"));
        assertEquals("Toofan", database.getSearchHistory().get(0).getName());
        assertEquals("Chand's Return", database.getSearchHistory().get(1).getName());

        database.clearCalendarMovies();
        assertTrue(database.getCalendarMovies().isEmpty());
        assertFalse(database.getMoviesByName("Toofan").isEmpty());
    }

    @Test
    public void storesDialoguesPeopleShuffleSongsAndApps() {
        database.insertDialogue(1, 7, "Mausam", "Drama", "Hindi", "English", "Kabir Malhotra", "Funny", "2026-01-01", "2026-02-02");
        Dialogue dialogue = database.getDialoguesByMovieId(7).get(0);
        assertEquals("Drama", dialogue.movieType);
        assertEquals("English", dialogue.englishDialogue);
        assertEquals(1, database.getDialoguesByActor("kabir").size());
        database.deleteDialogues(7);
        assertTrue(database.getDialoguesByMovieId(7).isEmpty());

        Actor actor = new Actor();
        actor.id = 5;
        actor.name = "Kabir Malhotra";
        actor.dateOfBirth = "1990-01-05";
        database.insertActor(actor);
        assertEquals("1990-01-05", database.getActors().get(0).dateOfBirth);
        assertEquals("Kabir Malhotra", database.getActorImages()[0]);

        database.insertShuffleSong(9, "Raat", "Mausam", "Vikram Das", "4:00", "", " ", " ", "http://x/9.mp3", "", "10", "Sad", "Hindi", "2", "2026-01-01");
        assertEquals("http://x/9.mp3", database.getShuffleSongs().get(0).url);
        database.clearShuffleSongs();
        assertTrue(database.getShuffleSongs().isEmpty());

        database.insertMoreApp(1, "com.CaltaRex.JiyoMusicPlayer", "Ringtones", "com.example.ringtones", "link", "ringtones.png", "1", "", "");
        assertEquals("ringtones.png", database.getMoreApps().get(0).appIcon);
        database.deleteMoreApps();
        assertTrue(database.getMoreApps().isEmpty());
    }
}
