package com.CaltaRex.JiyoMusicPlayer.Utility;

/**
 * State the screens hand to each other, held by one instance for the whole app.
 */
public class MusicManager {
    private static final MusicManager instance = new MusicManager();
    private boolean reloadRequired;

    public static MusicManager getInstance() {
        return instance;
    }

    /** Set when the local data was cleared, so the lists load again. */
    public void setReloadRequired(boolean reloadRequired) {
        this.reloadRequired = reloadRequired;
    }
}
