package shared.app.core.listener;

import app.data.common.model.TrackItem;

/**
 * Told when a track on the device is chosen from a list.
 */
public interface SongSelectListener {
    void onSongSelected(TrackItem track);
}
