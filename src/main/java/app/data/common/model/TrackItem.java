package app.data.common.model;

/**
 * An audio file on the device: its tags, its length in milliseconds and where it lies.
 */
public class TrackItem {
    private final String title;
    private final String artist;
    private final String album;
    private final long duration;
    private final String path;

    public TrackItem(String title, String artist, String album, long duration, String path) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }
}
