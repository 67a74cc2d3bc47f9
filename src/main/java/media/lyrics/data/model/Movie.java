/*
 * A Parcelable record that writeToParcel flattens into a Parcel and that the Parcel constructor
 * rebuilds through CREATOR. A Parcel carries no field names, so both methods must handle the same
 * fields in exactly the same order and with the same types. id travels as an int and every other
 * field as a string, which lets null strings survive the round trip.
 */
package media.lyrics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A movie, or one song row of a movie (title is then the song, movieName the movie). SongParser fills it
 * from the API's JSON, whose keys are these field names.
 */
public class Movie implements Parcelable {
    /**
     * The only numeric field: it is written with writeInt, so an unset id is 0 rather than null.
     */
    public int id;
    public String title;
    public String movieName;
    public String year;
    public String releaseDate;
    public String genre;
    public String imdbRating;
    public String imdbVotes;
    public String metascore;
    public String plot;
    public String runtime;
    public String director;
    public String writer;
    public String actors;
    public String language;
    public String country;
    public String awards;
    public String wikiLink;
    public String imageUrl;
    public String singer;
    public String lyricist;
    public String musicDirector;
    public String lyrics;
    public String songUrl;
    public String duration;
    public String category;
    public String views;
    public String likes;
    public String downloads;
    public String shares;
    public String rating;
    public String status;
    public String tags;
    public String fileSize;
    public String sortOrder;
    public String createdAt;
    public String updatedAt;

    /**
     * Lets a parser create an empty object and then fill the public fields one by one.
     */
    public Movie() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. A new field must go at the same
     * position in both methods, or every later field is read shifted by one.
     */
    protected Movie(Parcel in) {
        id = in.readInt();
        title = in.readString();
        movieName = in.readString();
        year = in.readString();
        releaseDate = in.readString();
        genre = in.readString();
        imdbRating = in.readString();
        imdbVotes = in.readString();
        metascore = in.readString();
        plot = in.readString();
        runtime = in.readString();
        director = in.readString();
        writer = in.readString();
        actors = in.readString();
        language = in.readString();
        country = in.readString();
        awards = in.readString();
        wikiLink = in.readString();
        imageUrl = in.readString();
        singer = in.readString();
        lyricist = in.readString();
        musicDirector = in.readString();
        lyrics = in.readString();
        songUrl = in.readString();
        duration = in.readString();
        category = in.readString();
        views = in.readString();
        likes = in.readString();
        downloads = in.readString();
        shares = in.readString();
        rating = in.readString();
        status = in.readString();
        tags = in.readString();
        fileSize = in.readString();
        sortOrder = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    /**
     * flags is not consulted: each field is written the same way whatever the caller passes.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // id goes first as an int, matching the readInt that starts the constructor, before any
        // string.
        out.writeInt(id);
        out.writeString(title);
        out.writeString(movieName);
        out.writeString(year);
        out.writeString(releaseDate);
        out.writeString(genre);
        out.writeString(imdbRating);
        out.writeString(imdbVotes);
        out.writeString(metascore);
        out.writeString(plot);
        out.writeString(runtime);
        out.writeString(director);
        out.writeString(writer);
        out.writeString(actors);
        out.writeString(language);
        out.writeString(country);
        out.writeString(awards);
        out.writeString(wikiLink);
        out.writeString(imageUrl);
        out.writeString(singer);
        out.writeString(lyricist);
        out.writeString(musicDirector);
        out.writeString(lyrics);
        out.writeString(songUrl);
        out.writeString(duration);
        out.writeString(category);
        out.writeString(views);
        out.writeString(likes);
        out.writeString(downloads);
        out.writeString(shares);
        out.writeString(rating);
        out.writeString(status);
        out.writeString(tags);
        out.writeString(fileSize);
        out.writeString(sortOrder);
        out.writeString(createdAt);
        out.writeString(updatedAt);
    }

    /**
     * Zero, because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild Movie objects from a Parcel; newArray
     * lets it make typed arrays for lists.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}
