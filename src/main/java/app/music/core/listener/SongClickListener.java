package app.music.core.listener;

import media.lyrics.data.model.Song;

/**
 * Told when a song row is tapped.
 */
public interface SongClickListener {
    void onSongClick(Song song, int position);
}
