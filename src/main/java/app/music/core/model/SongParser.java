/*
 * Both parsers create a fresh object and copy values one key at a time with optInt and optString,
 * so a missing key never throws: ints fall back to 0 and strings to "". parseMovie copies each key
 * into the field of the same name, while parseSong maps several keys onto differently named
 * fields.
 */
package app.music.core.model;

import org.json.JSONObject;

import media.lyrics.data.model.Movie;
import media.lyrics.data.model.Song;

/**
 * Turns one object of the API's JSON into a Movie or a Song. Movies and songs share the keys: a
 * movie's keys are the Movie field names; a song has "title", "movieName", "movieId", "singer",
 * "songUrl", "imageUrl", "releaseDate" and the like, so a song object read as a Movie is the song
 * row that the debut-movie list shows.
 */
public class SongParser {

    public static Movie parseMovie(JSONObject json) {
        Movie movie = new Movie();
        // optInt also turns a numeric string into an int, so {"id":"12"} gives 12, while a missing
        // or non-numeric id gives 0.
        movie.id = json.optInt("id");
        // title is kept next to movieName, so a song object parsed as a Movie still shows its song
        // title.
        movie.title = json.optString("title");
        movie.movieName = json.optString("movieName");
        // year and the dates stay strings exactly as sent; nothing here parses them.
        movie.year = json.optString("year");
        movie.releaseDate = json.optString("releaseDate");
        movie.genre = json.optString("genre");
        movie.imdbRating = json.optString("imdbRating");
        movie.imdbVotes = json.optString("imdbVotes");
        movie.metascore = json.optString("metascore");
        movie.plot = json.optString("plot");
        movie.runtime = json.optString("runtime");
        movie.director = json.optString("director");
        movie.writer = json.optString("writer");
        movie.actors = json.optString("actors");
        movie.language = json.optString("language");
        movie.country = json.optString("country");
        movie.awards = json.optString("awards");
        movie.wikiLink = json.optString("wikiLink");
        movie.imageUrl = json.optString("imageUrl");
        // These song keys stay empty for a plain movie object and are filled when a song object is
        // read as a Movie.
        movie.singer = json.optString("singer");
        movie.lyricist = json.optString("lyricist");
        movie.musicDirector = json.optString("musicDirector");
        movie.lyrics = json.optString("lyrics");
        movie.songUrl = json.optString("songUrl");
        movie.duration = json.optString("duration");
        movie.category = json.optString("category");
        movie.views = json.optString("views");
        movie.likes = json.optString("likes");
        movie.downloads = json.optString("downloads");
        movie.shares = json.optString("shares");
        movie.rating = json.optString("rating");
        movie.status = json.optString("status");
        movie.tags = json.optString("tags");
        movie.fileSize = json.optString("fileSize");
        movie.sortOrder = json.optString("sortOrder");
        movie.createdAt = json.optString("createdAt");
        movie.updatedAt = json.optString("updatedAt");
        return movie;
    }

    public static Song parseSong(JSONObject json) {
        Song song = new Song();
        // movieId links the song to its movie; 0 when the key is absent.
        song.id = json.optInt("id");
        song.movieId = json.optInt("movieId");
        song.title = json.optString("title");
        // Keys are renamed here: movieName fills album, singer fills artist, songUrl url, imageUrl
        // thumbnail and releaseDate uploadDate, so {"movieName":"M","singer":"S"} gives album M
        // and artist S.
        song.album = json.optString("movieName");
        song.artist = json.optString("singer");
        song.actors = json.optString("actors");
        song.lyricist = json.optString("lyricist");
        song.musicDirector = json.optString("musicDirector");
        song.lyrics = json.optString("lyrics");
        song.duration = json.optString("duration");
        song.url = json.optString("songUrl");
        song.downloadUrl = json.optString("downloadUrl");
        song.thumbnail = json.optString("imageUrl");
        song.category = json.optString("category");
        song.language = json.optString("language");
        song.views = json.optString("views");
        song.likes = json.optString("likes");
        song.uploadDate = json.optString("releaseDate");
        return song;
    }
}
