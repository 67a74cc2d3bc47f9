/*
 * A Parcelable song record that writeToParcel flattens and that CREATOR rebuilds through the
 * Parcel constructor. Both sides handle the two ints, id and movieId, first, and then sixteen
 * strings in one fixed order.
 */
package media.lyrics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song with its lyrics: album is the movie, artist the singer, url the audio, uploadDate the release date.
 */
public class Song implements Parcelable {
    public int id;
    public int movieId;
    public String title;
    public String album;
    public String artist;
    public String actors;
    public String lyricist;
    public String musicDirector;
    public String lyrics;
    public String duration;
    public String url;
    public String downloadUrl;
    public String thumbnail;
    public String category;
    public String language;
    public String views;
    public String likes;
    public String uploadDate;

    public Song() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering or adding a field means changing
     * both methods, or values land in the wrong fields.
     */
    protected Song(Parcel in) {
        id = in.readInt();
        movieId = in.readInt();
        title = in.readString();
        album = in.readString();
        artist = in.readString();
        actors = in.readString();
        lyricist = in.readString();
        musicDirector = in.readString();
        lyrics = in.readString();
        duration = in.readString();
        url = in.readString();
        downloadUrl = in.readString();
        thumbnail = in.readString();
        category = in.readString();
        language = in.readString();
        views = in.readString();
        likes = in.readString();
        uploadDate = in.readString();
    }

    /**
     * flags is ignored: every field is written unconditionally, and a string may be null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(movieId);
        out.writeString(title);
        out.writeString(album);
        out.writeString(artist);
        out.writeString(actors);
        out.writeString(lyricist);
        out.writeString(musicDirector);
        out.writeString(lyrics);
        out.writeString(duration);
        out.writeString(url);
        out.writeString(downloadUrl);
        out.writeString(thumbnail);
        out.writeString(category);
        out.writeString(language);
        out.writeString(views);
        out.writeString(likes);
        out.writeString(uploadDate);
    }

    /**
     * Zero, because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Android to rebuild Song objects, and typed arrays of them, from a Parcel.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
