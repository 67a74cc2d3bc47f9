/*
 * Checks the about screen opened from the hub's navigation item. The version label should read
 * "Version 24" and the logo image should have a drawable. A tap on the Facebook row should start a
 * view intent whose data is the app's facebook_link string.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheVersionAndOpensTheFacebookPage() {
        AboutUsActivity about = UserActions.openFromHub(AboutUsActivity.class, R.id.nav_about_us);
        assertEquals("Version 24", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.c_iv_about_us)).getDrawable());

        tap(about.findViewById(R.id.ll_facebook));
        // getNextStartedActivity removes and returns the oldest intent the activity started, so
        // this is the one the tap just sent.
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(about.getString(R.string.facebook_link), page.getDataString());
    }
}
