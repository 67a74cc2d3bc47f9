/*
 * Holds one dialogue record and lets it pass between Android components as a Parcelable. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds single instances and arrays from a parcel.
 */
package app.core.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dialogue of a movie, in Hindi and in English, with the star who says it.
 */
public class Dialogue implements Parcelable {
    public int id;
    public int movieId;
    public String movieName;
    public String movieType;
    public String hindiDialogue;
    public String englishDialogue;
    public String star;
    public String category;
    public String modifiedDate;
    public String releaseDate;

    public Dialogue() {
    }

    /**
     * Reads two ints then eight strings, matching writeToParcel; changing one side without the
     * other shifts every later field into the wrong member.
     */
    protected Dialogue(Parcel in) {
        id = in.readInt();
        movieId = in.readInt();
        movieName = in.readString();
        movieType = in.readString();
        hindiDialogue = in.readString();
        englishDialogue = in.readString();
        star = in.readString();
        category = in.readString();
        modifiedDate = in.readString();
        releaseDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(movieId);
        out.writeString(movieName);
        out.writeString(movieType);
        out.writeString(hindiDialogue);
        out.writeString(englishDialogue);
        out.writeString(star);
        out.writeString(category);
        out.writeString(modifiedDate);
        out.writeString(releaseDate);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Creator<Dialogue> CREATOR = new Creator<Dialogue>() {
        @Override
        public Dialogue createFromParcel(Parcel in) {
            return new Dialogue(in);
        }

        @Override
        public Dialogue[] newArray(int size) {
            return new Dialogue[size];
        }
    };
}
