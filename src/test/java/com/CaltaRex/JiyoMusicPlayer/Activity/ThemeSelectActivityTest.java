/*
 * Follows a theme change from the settings screen to other screens. Tapping a colour only previews
 * it on the theme screen, changing its header and status bar while the saved position stays
 * unchanged. Apply saves the position and the colour, and screens opened afterwards take that
 * colour as their primary colour and status bar. The check covers the songs tabs' header as well.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeSelectActivityTest {
    /**
     * The application context, used to read colour resources and the saved theme settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    @Test
    public void previewsAColourAndAppliesItToEveryScreen() {
        // Settings is opened the way the hub opens it, and the theme screen is then built from the
        // intent that settings started.
        SettingActivity settings = UserActions.openFromHub(SettingActivity.class, R.id.nav_settings);
        tap(settings.findViewById(R.id.rl_theme_color));
        ThemeSelectActivity themes = Robolectric.buildActivity(ThemeSelectActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        tap(themes.findViewById(R.id.rl_two));
        int green = ContextCompat.getColor(context, R.color.theme_header_two);
        assertEquals(green, ((ColorDrawable) themes.findViewById(R.id.rl_header).getBackground()).getColor());
        assertEquals(ContextCompat.getColor(context, R.color.theme_status_two), themes.getWindow().getStatusBarColor());
        // While only previewing, the saved theme position is still 0.
        assertEquals(0, AppHelper.getThemePosition(context));

        // Applying saves the tapped option as position 2, together with its header colour.
        tap(themes.findViewById(R.id.tv_apply_theme));
        assertEquals(2, AppHelper.getThemePosition(context));
        assertEquals(green, AppHelper.getThemeColor(context));
        HelpActivity help = UserActions.openFromHub(HelpActivity.class, R.id.nav_help);
        TypedValue primary = new TypedValue();
        // colorPrimary is read from the new screen's theme, so the saved colour must be applied
        // whenever a screen is created.
        help.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(green, primary.data);
        assertEquals(ContextCompat.getColor(context, R.color.theme_status_two), help.getWindow().getStatusBarColor());
        // A screen whose header had the app's fixed red: the songs tabs.
        SongsTabActivity songs = UserActions.openFromHub(SongsTabActivity.class, R.id.nav_songs);
        assertEquals(green, ((ColorDrawable) songs.findViewById(R.id.tool_bar_tab).getBackground()).getColor());
    }
}
