/*
 * Keeps the app's local cache in one SQLite database, with a table for each kind of record;
 * onCreate creates the tables and onUpgrade drops and rebuilds them. Reads go through small
 * helpers: text and number pull one column from a Cursor, count runs a COUNT(*), like wraps a term
 * in % wildcards, and the row mappers turn rows into model objects. Writes build ContentValues and
 * call insertWithOnConflict, with REPLACE where a newer row should overwrite an older one with the
 * same key and IGNORE where the stored row must be kept. The favourite flag on songs and the
 * inCalendar flag on movies are read back before some replacing writes, so that they survive.
 */
package lib.app.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.data.model.AppEntry;
import app.core.data.model.Dialogue;
import core.app.data.model.Actor;
import core.app.data.model.Singer;
import media.lyrics.data.model.Movie;
import media.lyrics.data.model.Song;
import shared.app.common.model.SearchHistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The app's local cache, the SQLite database "SERVICE_DB": one table per kind of record (songs,
 * shuffle songs, movies, dialogues, actors, singers, search history, more apps, update times).
 * Movie and song columns are named after the model fields.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "SERVICE_DB";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops every table in TABLES, so
     * all cached rows are lost.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Must name every table that onCreate creates. A table left out would survive onUpgrade, and
     * onCreate's plain CREATE TABLE would then fail because the table already exists.
     */
    private static final String[] TABLES = {"songs", "shuffle_songs", "movies", "dialogues", "actors", "singers", "search_history", "more_apps", "update_times"};

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper opens or creates the file only on the first getReadableDatabase or
        // getWritableDatabase call, not here.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // favourite defaults to 0. Rows written by the movie-shaped insertSong never set it, so
        // they start as not favourite.
        db.execSQL("CREATE TABLE songs (id INTEGER PRIMARY KEY, movieId INTEGER, title TEXT, album TEXT, artist TEXT, actors TEXT, lyricist TEXT, musicDirector TEXT, lyrics TEXT, duration TEXT, url TEXT, downloadUrl TEXT, thumbnail TEXT, category TEXT, language TEXT, views TEXT, likes TEXT, uploadDate TEXT, downloads TEXT, rating TEXT, year TEXT, status TEXT, createdAt TEXT, updatedAt TEXT, movieTitle TEXT, favourite INTEGER DEFAULT 0)");
        // Has fewer columns than songs (no movieId, lyricist or musicDirector), which is why the
        // reading helpers tolerate missing columns.
        db.execSQL("CREATE TABLE shuffle_songs (id INTEGER PRIMARY KEY, title TEXT, album TEXT, artist TEXT, duration TEXT, thumbnail TEXT, lyrics TEXT, actors TEXT, url TEXT, downloadUrl TEXT, views TEXT, category TEXT, language TEXT, likes TEXT, uploadDate TEXT)");
        // inCalendar separates release-calendar movies (1) from movies stored for other reasons
        // (0). clearCalendarMovies and getCalendarMovies depend on it.
        db.execSQL("CREATE TABLE movies (id INTEGER PRIMARY KEY, title TEXT, movieName TEXT, year TEXT, releaseDate TEXT, genre TEXT, imdbRating TEXT, imdbVotes TEXT, metascore TEXT, plot TEXT, runtime TEXT, director TEXT, writer TEXT, actors TEXT, language TEXT, country TEXT, awards TEXT, wikiLink TEXT, imageUrl TEXT, singer TEXT, lyricist TEXT, musicDirector TEXT, songUrl TEXT, duration TEXT, category TEXT, views TEXT, likes TEXT, downloads TEXT, shares TEXT, rating TEXT, status TEXT, tags TEXT, fileSize TEXT, sortOrder TEXT, createdAt TEXT, updatedAt TEXT, inCalendar INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE dialogues (id INTEGER PRIMARY KEY, movieId INTEGER, movieName TEXT, movieType TEXT, hindiDialogue TEXT, englishDialogue TEXT, star TEXT, category TEXT, modifiedDate TEXT, releaseDate TEXT)");
        db.execSQL("CREATE TABLE actors (id INTEGER PRIMARY KEY, name TEXT, dateOfBirth TEXT)");
        db.execSQL("CREATE TABLE singers (id INTEGER PRIMARY KEY, name TEXT, dateOfBirth TEXT)");
        // The composite key (itemId, type) allows only one row per item and type, so searching the
        // same item again replaces the row instead of adding a duplicate.
        db.execSQL("CREATE TABLE search_history (itemId INTEGER, type TEXT, searchedAt INTEGER, PRIMARY KEY (itemId, type))");
        db.execSQL("CREATE TABLE more_apps (assignAppId INTEGER PRIMARY KEY, assignAppPackage TEXT, appName TEXT, appPackage TEXT, appLink TEXT, appIcon TEXT, priorityId TEXT, description TEXT, entryDate TEXT)");
        // One row for each kind, keyed by kind, so setUpdateTime always overwrites the previous
        // time of that kind.
        db.execSQL("CREATE TABLE update_times (kind INTEGER PRIMARY KEY, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done. Each upgrade discards the old data and starts from empty tables.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /** The column's text, or null where the table has no such column. */
    private static String text(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a column the cursor lacks. For example, toSong on
        // shuffle_songs leaves lyricist and musicDirector null instead of failing.
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static int number(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws when the column is absent, so use this only for columns
        // that every table queried through the caller has, such as id.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    private int count(String table, String where, String... args) {
        // The table and the where text are concatenated into the SQL, while the values in args are
        // bound to the ? marks in order. try-with-resources closes the cursor even when the query
        // throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + where, args)) {
            // The moveToFirst guard gives 0 if no row comes back; a COUNT(*) query otherwise
            // returns exactly one row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static String like(String text) {
        // Turns a term into a substring pattern: "Khan" becomes "%Khan%". Any % or _ inside the
        // text also acts as a wildcard, and SQLite's LIKE ignores case for ASCII letters.
        return "%" + text + "%";
    }

    // Songs

    private static Song toSong(Cursor cursor) {
        // movieId is not read here, because shuffle_songs has no such column and number would
        // throw. songs() adds it for the songs table only.
        Song song = new Song();
        song.id = number(cursor, "id");
        song.title = text(cursor, "title");
        song.album = text(cursor, "album");
        song.artist = text(cursor, "artist");
        song.actors = text(cursor, "actors");
        song.lyricist = text(cursor, "lyricist");
        song.musicDirector = text(cursor, "musicDirector");
        song.lyrics = text(cursor, "lyrics");
        song.duration = text(cursor, "duration");
        song.url = text(cursor, "url");
        song.downloadUrl = text(cursor, "downloadUrl");
        song.thumbnail = text(cursor, "thumbnail");
        song.category = text(cursor, "category");
        song.language = text(cursor, "language");
        song.views = text(cursor, "views");
        song.likes = text(cursor, "likes");
        song.uploadDate = text(cursor, "uploadDate");
        return song;
    }

    private ArrayList<Song> songs(String table, String where, String... args) {
        ArrayList<Song> songs = new ArrayList<>();
        // Rows come back sorted by title. A null where selects every row, and args must hold one
        // value for each ? in where.
        try (Cursor cursor = getReadableDatabase().query(table, null, where, args, null, null, "title")) {
            while (cursor.moveToNext()) {
                Song song = toSong(cursor);
                // Only the songs table has movieId. Reading it from shuffle_songs would throw in
                // getColumnIndexOrThrow.
                if (table.equals("songs")) {
                    song.movieId = number(cursor, "movieId");
                }
                songs.add(song);
            }
        }
        return songs;
    }

    /** Stores a song of a movie. A song already marked favourite stays so. */
    public void insertSong(Song song, String movieId, String movieTitle, boolean favourite) {
        ContentValues values = new ContentValues();
        values.put("id", song.id);
        // movieId arrives as text but goes into an INTEGER column; SQLite's integer affinity
        // stores numeric text such as "12" as the number 12.
        values.put("movieId", movieId);
        values.put("movieTitle", movieTitle);
        values.put("title", song.title);
        values.put("album", song.album);
        values.put("artist", song.artist);
        values.put("actors", song.actors);
        values.put("lyricist", song.lyricist);
        values.put("musicDirector", song.musicDirector);
        values.put("lyrics", song.lyrics);
        values.put("duration", song.duration);
        values.put("url", song.url);
        values.put("downloadUrl", song.downloadUrl);
        values.put("thumbnail", song.thumbnail);
        values.put("category", song.category);
        values.put("language", song.language);
        values.put("views", song.views);
        values.put("likes", song.likes);
        values.put("uploadDate", song.uploadDate);
        // The ternary binds last, so this reads (favourite || existing favourite row) ? 1 : 0.
        // Example: song 7 is stored with favourite=1 and a refresh calls insertSong(song, "3",
        // "X", false). The count is 1, so the flag stays 1. The count query runs only when
        // favourite is false.
        values.put("favourite", favourite || count("songs", "id = ? AND favourite = 1", String.valueOf(song.id)) > 0 ? 1 : 0);
        // REPLACE deletes the old row and inserts this one, so columns not put above (rating,
        // year, status and others) become null, and favourite would reset without the check above.
        getWritableDatabase().insertWithOnConflict("songs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Song> getSongs(int movieId) {
        return songs("songs", "movieId = ?", String.valueOf(movieId));
    }

    /** Forgets the songs of a movie, except the favourites. */
    public void deleteSongs(int movieId) {
        // Keeps the favourite rows so that refreshing a movie's songs does not empty
        // getFavourites.
        getWritableDatabase().delete("songs", "movieId = ? AND favourite = 0", new String[]{String.valueOf(movieId)});
    }

    public ArrayList<Song> getFavourites() {
        return songs("songs", "favourite = 1");
    }

    public ArrayList<Song> getSongsByActor(String actorName) {
        // Substring match on the actors text: "Ali" also matches a row naming "Alia".
        return songs("songs", "actors LIKE ?", like(actorName));
    }

    public ArrayList<Song> getSongsBySingerName(String singerName) {
        // Matches the singer name anywhere in the artist column, for example inside a comma-joined
        // list of singers.
        return songs("songs", "artist LIKE ?", like(singerName));
    }

    /** Songs whose title, movie, singer or lyrics contain the text. */
    public ArrayList<Song> searchSongs(String text) {
        // The same pattern is bound four times, once for each ? in the where text.
        String pattern = like(text);
        // Any one of the four columns containing the text selects the row.
        return songs("songs", "title LIKE ? OR album LIKE ? OR artist LIKE ? OR lyrics LIKE ?", pattern, pattern, pattern, pattern);
    }

    /** How many stored songs have this id (1 when the song row is already stored). */
    public int countSong(int id, String movieName, String title, String singer, String lyricist, String musicDirector, String imageUrl, String songUrl, String duration, String releaseDate, String category, String language, String views, String likes, String downloads, String rating, String year, String status, String createdAt, String updatedAt) {
        // The count is taken on id alone; since id is the primary key it is always 0 or 1.
        return count("songs", "id = ?", String.valueOf(id));
    }

    /** Stores a song row of a movie, in the form the debut-movie list reads. */
    public void insertSong(int id, String movieName, String title, String singer, String lyricist, String musicDirector, String imageUrl, String songUrl, String duration, String releaseDate, String category, String language, String views, String likes, String downloads, String rating, String year, String status, String createdAt, String updatedAt) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        // Stores the movie-shaped fields in song columns: movieName in album, singer in artist,
        // imageUrl in thumbnail, songUrl in url and releaseDate in uploadDate. getSongsByMovie
        // reads them back the same way.
        values.put("album", movieName);
        values.put("title", title);
        values.put("artist", singer);
        values.put("lyricist", lyricist);
        values.put("musicDirector", musicDirector);
        values.put("thumbnail", imageUrl);
        values.put("url", songUrl);
        values.put("duration", duration);
        values.put("uploadDate", releaseDate);
        values.put("category", category);
        values.put("language", language);
        values.put("views", views);
        values.put("likes", likes);
        values.put("downloads", downloads);
        values.put("rating", rating);
        values.put("year", year);
        values.put("status", status);
        values.put("createdAt", createdAt);
        values.put("updatedAt", updatedAt);
        // IGNORE keeps a row that already has this id, including its movieId and favourite flag. A
        // new row gets no movieId and has favourite 0.
        getWritableDatabase().insertWithOnConflict("songs", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The songs of the movie with this name, as song rows. */
    public ArrayList<Movie> getSongsByMovie(String movieName) {
        ArrayList<Movie> rows = new ArrayList<>();
        // Exact match on album, unlike the LIKE searches. Results are sorted by title.
        try (Cursor cursor = getReadableDatabase().query("songs", null, "album = ?", new String[]{movieName}, null, null, "title")) {
            while (cursor.moveToNext()) {
                Movie movie = new Movie();
                movie.id = number(cursor, "id");
        // Reverses the column mapping of the movie-shaped insertSong, so the two must change
        // together.
        movie.movieName = text(cursor, "album");
        movie.title = text(cursor, "title");
        movie.singer = text(cursor, "artist");
        movie.lyricist = text(cursor, "lyricist");
        movie.musicDirector = text(cursor, "musicDirector");
        movie.imageUrl = text(cursor, "thumbnail");
        movie.songUrl = text(cursor, "url");
        movie.duration = text(cursor, "duration");
        movie.releaseDate = text(cursor, "uploadDate");
        movie.category = text(cursor, "category");
        movie.language = text(cursor, "language");
        movie.views = text(cursor, "views");
        movie.likes = text(cursor, "likes");
        movie.downloads = text(cursor, "downloads");
        movie.rating = text(cursor, "rating");
        movie.year = text(cursor, "year");
        movie.status = text(cursor, "status");
        movie.createdAt = text(cursor, "createdAt");
        movie.updatedAt = text(cursor, "updatedAt");
                rows.add(movie);
            }
        }
        return rows;
    }

    public void clearShuffleSongs() {
        // A null where makes delete remove every row of the table.
        getWritableDatabase().delete("shuffle_songs", null, null);
    }

    public void insertShuffleSong(int id, String title, String album, String artist, String duration, String thumbnail, String lyrics, String actors, String url, String downloadUrl, String views, String category, String language, String likes, String uploadDate) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("album", album);
        values.put("artist", artist);
        values.put("duration", duration);
        values.put("thumbnail", thumbnail);
        values.put("lyrics", lyrics);
        values.put("actors", actors);
        values.put("url", url);
        values.put("downloadUrl", downloadUrl);
        values.put("views", views);
        values.put("category", category);
        values.put("language", language);
        values.put("likes", likes);
        values.put("uploadDate", uploadDate);
        // REPLACE makes a repeated id overwrite the earlier shuffle row instead of failing on the
        // primary key.
        getWritableDatabase().insertWithOnConflict("shuffle_songs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Song> getShuffleSongs() {
        ArrayList<Song> songs = new ArrayList<>();
        // No orderBy is given, so SQLite does not guarantee any row order.
        try (Cursor cursor = getReadableDatabase().query("shuffle_songs", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // toSong works here because text() returns null for the columns shuffle_songs
                // lacks; movieId stays unset.
                songs.add(toSong(cursor));
            }
        }
        return songs;
    }

    // Movies

    private static Movie toMovie(Cursor cursor) {
        // inCalendar is not copied into the Movie. Only the where clauses of the calendar methods
        // use it.
        Movie movie = new Movie();
        movie.id = number(cursor, "id");
        movie.title = text(cursor, "title");
        movie.movieName = text(cursor, "movieName");
        movie.year = text(cursor, "year");
        movie.releaseDate = text(cursor, "releaseDate");
        movie.genre = text(cursor, "genre");
        movie.imdbRating = text(cursor, "imdbRating");
        movie.imdbVotes = text(cursor, "imdbVotes");
        movie.metascore = text(cursor, "metascore");
        movie.plot = text(cursor, "plot");
        movie.runtime = text(cursor, "runtime");
        movie.director = text(cursor, "director");
        movie.writer = text(cursor, "writer");
        movie.actors = text(cursor, "actors");
        movie.language = text(cursor, "language");
        movie.country = text(cursor, "country");
        movie.awards = text(cursor, "awards");
        movie.wikiLink = text(cursor, "wikiLink");
        movie.imageUrl = text(cursor, "imageUrl");
        movie.singer = text(cursor, "singer");
        movie.lyricist = text(cursor, "lyricist");
        movie.musicDirector = text(cursor, "musicDirector");
        movie.songUrl = text(cursor, "songUrl");
        movie.duration = text(cursor, "duration");
        movie.category = text(cursor, "category");
        movie.views = text(cursor, "views");
        movie.likes = text(cursor, "likes");
        movie.downloads = text(cursor, "downloads");
        movie.shares = text(cursor, "shares");
        movie.rating = text(cursor, "rating");
        movie.status = text(cursor, "status");
        movie.tags = text(cursor, "tags");
        movie.fileSize = text(cursor, "fileSize");
        movie.sortOrder = text(cursor, "sortOrder");
        movie.createdAt = text(cursor, "createdAt");
        movie.updatedAt = text(cursor, "updatedAt");
        return movie;
    }

    private ArrayList<Movie> movies(String where, String... args) {
        ArrayList<Movie> movies = new ArrayList<>();
        // Sorted by releaseDate and then title, both compared as text. The order is chronological
        // only when every releaseDate uses the same year-first format.
        try (Cursor cursor = getReadableDatabase().query("movies", null, where, args, null, null, "releaseDate, title")) {
            while (cursor.moveToNext()) {
                movies.add(toMovie(cursor));
            }
        }
        return movies;
    }

    /** How many stored movies have this id (0 when the movie is new). */
    public int getMovieCount(int id, String movieName, String title, String actors, String imageUrl, String songUrl, String category, String language, String duration, String fileSize, String likes, String views, String downloads, String shares, String tags, String plot, String createdAt, String updatedAt, String status, String sortOrder) {
        // Only id is used, so the result is 0 for a new movie and 1 for a stored one.
        return count("movies", "id = ?", String.valueOf(id));
    }

    /** Stores a movie that a search found. */
    public void insertMovie(int id, String movieName, String title, String actors, String imageUrl, String songUrl, String category, String language, String duration, String fileSize, String likes, String views, String downloads, String shares, String tags, String plot, String createdAt, String updatedAt, String status, String sortOrder) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("movieName", movieName);
        values.put("title", title);
        values.put("actors", actors);
        values.put("imageUrl", imageUrl);
        values.put("songUrl", songUrl);
        values.put("category", category);
        values.put("language", language);
        values.put("duration", duration);
        values.put("fileSize", fileSize);
        values.put("likes", likes);
        values.put("views", views);
        values.put("downloads", downloads);
        values.put("shares", shares);
        values.put("tags", tags);
        values.put("plot", plot);
        values.put("createdAt", createdAt);
        values.put("updatedAt", updatedAt);
        values.put("status", status);
        values.put("sortOrder", sortOrder);
        // IGNORE keeps a stored movie unchanged, including its inCalendar flag. A new row takes
        // inCalendar's default of 0 and has no year, releaseDate or other calendar-only columns.
        getWritableDatabase().insertWithOnConflict("movies", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Stores a movie of the release calendar; 1 when it was stored. */
    public int insertCalendarMovie(Movie movie) {
        ContentValues values = new ContentValues();
        values.put("id", movie.id);
        values.put("title", movie.title);
        values.put("movieName", movie.movieName);
        values.put("year", movie.year);
        values.put("releaseDate", movie.releaseDate);
        values.put("genre", movie.genre);
        values.put("imdbRating", movie.imdbRating);
        values.put("imdbVotes", movie.imdbVotes);
        values.put("metascore", movie.metascore);
        values.put("plot", movie.plot);
        values.put("runtime", movie.runtime);
        values.put("director", movie.director);
        values.put("writer", movie.writer);
        values.put("actors", movie.actors);
        values.put("language", movie.language);
        values.put("country", movie.country);
        values.put("awards", movie.awards);
        values.put("wikiLink", movie.wikiLink);
        values.put("imageUrl", movie.imageUrl);
        values.put("singer", movie.singer);
        values.put("lyricist", movie.lyricist);
        values.put("musicDirector", movie.musicDirector);
        values.put("songUrl", movie.songUrl);
        values.put("duration", movie.duration);
        values.put("category", movie.category);
        values.put("views", movie.views);
        values.put("likes", movie.likes);
        values.put("downloads", movie.downloads);
        values.put("shares", movie.shares);
        values.put("rating", movie.rating);
        values.put("status", movie.status);
        values.put("tags", movie.tags);
        values.put("fileSize", movie.fileSize);
        values.put("sortOrder", movie.sortOrder);
        values.put("createdAt", movie.createdAt);
        values.put("updatedAt", movie.updatedAt);
        // Even a movie that was stored earlier for another reason becomes a calendar movie,
        // because REPLACE writes this whole row.
        values.put("inCalendar", 1);
        // insertWithOnConflict returns -1 on failure and the row id otherwise, so the result is 0
        // on failure and 1 on success.
        return getWritableDatabase().insertWithOnConflict("movies", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1 ? 0 : 1;
    }

    public ArrayList<Movie> getCalendarMovies() {
        // The results use movies()' ordering, by releaseDate and then title.
        return movies("inCalendar = 1");
    }

    public void clearCalendarMovies() {
        // Deletes the whole rows, not just the flag, so search history entries pointing at these
        // ids stop appearing in getSearchHistory's join.
        getWritableDatabase().delete("movies", "inCalendar = 1", null);
    }

    /** Records when a kind of data was last updated, formatted with the given pattern. */
    public void setUpdateTime(int kind, String pattern) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        // Locale.US keeps digits and month names the same whatever the device language is. The
        // pattern comes from the caller.
        values.put("time", new SimpleDateFormat(pattern, Locale.US).format(new Date()));
        getWritableDatabase().insertWithOnConflict("update_times", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<Movie> getMoviesByName(String name) {
        // Searches title only, not movieName.
        return movies("title LIKE ?", like(name));
    }

    public ArrayList<Movie> getMoviesByIds(ArrayList<Integer> ids) {
        ArrayList<Movie> movies = new ArrayList<>();
        // Runs one query per id and keeps the order of ids. An unknown id adds nothing, and a
        // repeated id adds its movie again.
        for (Integer id : ids) {
            movies.addAll(movies("id = ?", String.valueOf(id)));
        }
        return movies;
    }

    /** The movies released on a month and day ("MM-dd") of any year. */
    public ArrayList<Movie> getReleasesByDate(String monthDay) {
        // SQLite's substr is 1-based, so characters 6 to 10 of a "YYYY-MM-DD" value are "MM-DD".
        // Rows stored in any other layout never match.
        return movies("substr(releaseDate, 6, 5) = ?", monthDay);
    }

    public ArrayList<Movie> getActorMovies(String actorName) {
        return movies("actors LIKE ?", like(actorName));
    }

    // Search history: the movies earlier searches found

    public boolean containsTypeEntry(int itemId, String type) {
        // Checks for both the item and the type, matching the composite primary key.
        return count("search_history", "itemId = ? AND type = ?", String.valueOf(itemId), type) > 0;
    }

    public void insertTypeEntry(int itemId, String type) {
        ContentValues values = new ContentValues();
        values.put("itemId", itemId);
        values.put("type", type);
        // The time of the latest search. Because REPLACE writes a new row, searching an item again
        // moves it to the end of getSearchHistory.
        values.put("searchedAt", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The names of the movies found by earlier searches, oldest first. */
    public ArrayList<SearchHistoryItem> getSearchHistory() {
        ArrayList<SearchHistoryItem> history = new ArrayList<>();
        // The inner join drops history rows whose movie is no longer stored, and only rows of type
        // "Movie" are read. Ties in searchedAt fall back to rowid, which is the insertion order.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT movies.title FROM search_history JOIN movies ON movies.id = search_history.itemId"
                + " WHERE search_history.type = ? ORDER BY search_history.searchedAt, search_history.rowid", new String[]{"Movie"})) {
            while (cursor.moveToNext()) {
                history.add(new SearchHistoryItem(cursor.getString(0)));
            }
        }
        return history;
    }

    // Dialogues

    public void insertDialogue(int id, int movieId, String movieName, String movieType, String hindiDialogue, String englishDialogue, String star,
                               String category, String modifiedDate, String releaseDate) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("movieId", movieId);
        values.put("movieName", movieName);
        values.put("movieType", movieType);
        values.put("hindiDialogue", hindiDialogue);
        values.put("englishDialogue", englishDialogue);
        values.put("star", star);
        values.put("category", category);
        values.put("modifiedDate", modifiedDate);
        values.put("releaseDate", releaseDate);
        // REPLACE keyed on id, so a dialogue fetched again overwrites its earlier copy.
        getWritableDatabase().insertWithOnConflict("dialogues", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private ArrayList<Dialogue> dialogues(String where, String... args) {
        ArrayList<Dialogue> dialogues = new ArrayList<>();
        // Rows are sorted by id.
        try (Cursor cursor = getReadableDatabase().query("dialogues", null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                Dialogue dialogue = new Dialogue();
                dialogue.id = number(cursor, "id");
                dialogue.movieId = number(cursor, "movieId");
                dialogue.movieName = text(cursor, "movieName");
                dialogue.movieType = text(cursor, "movieType");
                dialogue.hindiDialogue = text(cursor, "hindiDialogue");
                dialogue.englishDialogue = text(cursor, "englishDialogue");
                dialogue.star = text(cursor, "star");
                dialogue.category = text(cursor, "category");
                dialogue.modifiedDate = text(cursor, "modifiedDate");
                dialogue.releaseDate = text(cursor, "releaseDate");
                dialogues.add(dialogue);
            }
        }
        return dialogues;
    }

    public ArrayList<Dialogue> getDialoguesByMovieId(int movieId) {
        return dialogues("movieId = ?", String.valueOf(movieId));
    }

    public void deleteDialogues(int movieId) {
        // Removes every dialogue of the movie, with no exceptions like the favourites kept in
        // deleteSongs.
        getWritableDatabase().delete("dialogues", "movieId = ?", new String[]{String.valueOf(movieId)});
    }

    public ArrayList<Dialogue> getDialoguesByActor(String actorName) {
        // Substring match on star, so a partial name matches too.
        return dialogues("star LIKE ?", like(actorName));
    }

    // Actors and singers

    private void insertPerson(String table, int id, String name, String dateOfBirth) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("dateOfBirth", dateOfBirth);
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertActor(Actor actor) {
        insertPerson("actors", actor.id, actor.name, actor.dateOfBirth);
    }

    public void insertSinger(Singer singer) {
        insertPerson("singers", singer.id, singer.name, singer.dateOfBirth);
    }

    public void clearActors() {
        getWritableDatabase().delete("actors", null, null);
    }

    public void clearSingers() {
        getWritableDatabase().delete("singers", null, null);
    }

    public ArrayList<Actor> getActors() {
        ArrayList<Actor> actors = new ArrayList<>();
        // Sorted by name under SQLite's default BINARY collation, so uppercase letters sort before
        // lowercase ones.
        try (Cursor cursor = getReadableDatabase().query("actors", null, null, null, null, null, "name")) {
            while (cursor.moveToNext()) {
                Actor actor = new Actor();
                actor.id = number(cursor, "id");
                actor.name = text(cursor, "name");
                actor.dateOfBirth = text(cursor, "dateOfBirth");
                actors.add(actor);
            }
        }
        return actors;
    }

    public ArrayList<Singer> getSingers() {
        ArrayList<Singer> singers = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("singers", null, null, null, null, null, "name")) {
            while (cursor.moveToNext()) {
                Singer singer = new Singer();
                singer.id = number(cursor, "id");
                singer.name = text(cursor, "name");
                singer.dateOfBirth = text(cursor, "dateOfBirth");
                singers.add(singer);
            }
        }
        return singers;
    }

    /** The names of the actors the app has a profile of. */
    public String[] getActorImages() {
        // Collects the name of each stored actor in getActors' name order. The result is an empty
        // array when the table is empty.
        ArrayList<String> names = new ArrayList<>();
        for (Actor actor : getActors()) {
            names.add(actor.name);
        }
        return names.toArray(new String[0]);
    }

    // More apps

    public void insertMoreApp(int assignAppId, String assignAppPackage, String appName, String appPackage, String appLink, String appIcon,
                              String priorityId, String description, String entryDate) {
        ContentValues values = new ContentValues();
        values.put("assignAppId", assignAppId);
        values.put("assignAppPackage", assignAppPackage);
        values.put("appName", appName);
        values.put("appPackage", appPackage);
        values.put("appLink", appLink);
        values.put("appIcon", appIcon);
        values.put("priorityId", priorityId);
        values.put("description", description);
        values.put("entryDate", entryDate);
        // REPLACE keyed on assignAppId, so an entry sent again overwrites the earlier one.
        getWritableDatabase().insertWithOnConflict("more_apps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteMoreApps() {
        getWritableDatabase().delete("more_apps", null, null);
    }

    public ArrayList<AppEntry> getMoreApps() {
        ArrayList<AppEntry> apps = new ArrayList<>();
        // priorityId is TEXT and sorts as text, so "10" comes before "2". rowid breaks ties in
        // insertion order.
        try (Cursor cursor = getReadableDatabase().query("more_apps", null, null, null, null, null, "priorityId, rowid")) {
            while (cursor.moveToNext()) {
                AppEntry app = new AppEntry();
                app.assignAppId = number(cursor, "assignAppId");
                app.assignAppPackage = text(cursor, "assignAppPackage");
                app.appName = text(cursor, "appName");
                app.appPackage = text(cursor, "appPackage");
                app.appLink = text(cursor, "appLink");
                app.appIcon = text(cursor, "appIcon");
                app.priorityId = text(cursor, "priorityId");
                app.description = text(cursor, "description");
                app.entryDate = text(cursor, "entryDate");
                apps.add(app);
            }
        }
        return apps;
    }

    // Favourites

    /** Marks a song favourite (storing it with its movie) or unmarks it. */
    public void setFavourite(Song song, boolean favourite) {
        // Marking goes through insertSong, using song.movieId as the movie and song.album as
        // movieTitle, so a favourite is stored even if its movie's songs never were.
        if (favourite) {
            insertSong(song, String.valueOf(song.movieId), song.album, true);
        } else {
            // Unmarking only clears the flag and keeps the row. A later deleteSongs for the song's
            // movie will then remove it.
            ContentValues values = new ContentValues();
            values.put("favourite", 0);
            getWritableDatabase().update("songs", values, "id = ?", new String[]{String.valueOf(song.id)});
        }
    }

    public boolean isFavourite(int songId) {
        // 0 both for a stored song that is not favourite and for a song that is not stored.
        return count("songs", "id = ? AND favourite = 1", String.valueOf(songId)) > 0;
    }

    /** Stores a movie outside the release calendar (one the daily notification names); a calendar movie stays one. */
    public void insertMovie(Movie movie) {
        // Must be read before insertCalendarMovie, because afterwards the flag is always 1.
        boolean inCalendar = count("movies", "id = ? AND inCalendar = 1", String.valueOf(movie.id)) > 0;
        // Writes the full row through REPLACE, which sets inCalendar to 1. The update below
        // corrects it.
        insertCalendarMovie(movie);
        ContentValues values = new ContentValues();
        values.put("inCalendar", inCalendar ? 1 : 0);
        // Restores the earlier flag. Example: a new id gives a count of 0, so the row is stored
        // with 1 and then reset to 0, while a movie already in the calendar keeps 1.
        getWritableDatabase().update("movies", values, "id = ?", new String[]{String.valueOf(movie.id)});
    }
}
