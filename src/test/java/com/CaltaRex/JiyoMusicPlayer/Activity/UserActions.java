package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;

/** What a user does: opens a screen from the Lyrics hub's menu, taps a view. */
public class UserActions {

    /** The intent that tapping the hub's menu entry starts. */
    public static Intent hubEntry(int itemId) {
        NavigationDrawerActivity hub = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(hub).getNextStartedActivity();
    }

    /** The screen that the hub's menu entry opens, started with the hub's intent. */
    public static <T extends Activity> T openFromHub(Class<T> screen, int itemId) {
        Intent intent = hubEntry(itemId);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and lets the main thread run, which ButterKnife's click handlers need before the next tap. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
