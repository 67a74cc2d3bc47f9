/*
 * Let the songs-side tests start a screen with the intent that the Lyrics hub itself produces, cut
 * the emulated network, and find a snackbar by its text. The message check walks the whole view
 * tree of the activity's window, so it finds the snackbar wherever it is attached.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** How the songs-side tests open a screen and read what it says. */
class SongsScreens {

    /** The intent that the Lyrics hub's menu entry starts. */
    static Intent fromHub(int itemId) {
        // The real hub is built and its menu item is triggered, so the returned intent carries
        // whatever the hub adds; getNextStartedActivity hands back that intent and removes it from
        // the queue.
        NavigationDrawerActivity hub = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(hub).getNextStartedActivity();
    }

    static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, connectivity checks find no network for the rest of the
        // test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Whether a snackbar with this text is on the screen. */
    static boolean showsMessage(Activity activity, String text) {
        return holdsMessage(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search: a view counts only if it has the snackbar text id and exactly the wanted
     * text, and each child of every ViewGroup is searched in turn. The result is false when
     * nothing in the tree matches.
     */
    private static boolean holdsMessage(View view, String text) {
        if (view.getId() == R.id.snackbar_text && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsMessage(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
