package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.content.Context;

/**
 * Where a screen would report that it was opened to a usage-tracking service. The app has no such
 * service and nothing reads what would be tracked, so making one does nothing.
 */
public class ActivityTracker {

    public ActivityTracker(Context context) {
    }
}
