/*
 * Tests the options popup of a dialogue card in DialoguesActivity, opened for the sample movie
 * with three cards and backed by the TestServer rule. Each action is reached the way a user
 * reaches it: tap the first card's options button, find the popup text matching the action, and
 * tap that text's parent. The WhatsApp and Facebook actions either send the Hindi text to that
 * package or toast that the app is missing. Share goes through a chooser, and Copy puts both texts
 * on the clipboard. Photo asks which text to use before it opens PhotoActivity. A last test checks
 * that the first-run tip shows once and that okay removes it.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The actions of a dialogue card's options button, and the first-run tip that points at it. */
@RunWith(RobolectricTestRunner.class)
public class DialogueCardActionsTest {
    /**
     * The Robolectric application supplies the package manager, the popup windows, the clipboard,
     * the toasts and the strings.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TestServer api = new TestServer();

    /**
     * Opens the dialogues with the extras a movie search row sends, and returns once three cards
     * are listed.
     */
    private DialoguesActivity open() {
        Intent intent = new Intent(app, DialoguesActivity.class)
                .putExtra("DialoguesList", SampleData.MOVIE_WITH_DIALOGUES).putExtra("Movie_name", SampleData.MOVIE_WITH_DIALOGUES_TITLE);
        return DialoguesActivityTest.open(intent, 3);
    }

    /**
     * getChildAt(0) is the first laid-out row, which is the first card while the list sits at its
     * top.
     */
    private static View firstCard(DialoguesActivity screen) {
        return ((ListView) screen.findViewById(R.id.lv_dialog)).getChildAt(0);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first and returns the first TextView whose text equals the given
     * string, or null. A null makes choose fail with a NullPointerException at getParent.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the first card's options button, then the item of the popup with this title. */
    private void choose(DialoguesActivity screen, String action) {
        tap(firstCard(screen).findViewById(R.id.iv_more));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The tap goes to the text's parent, which is the popup row, not to the label itself.
        tap((View) withText(popup.getContentView(), action).getParent());
    }

    /** Puts an app on the device that takes shared text. */
    private void install(String packageName) throws Exception {
        // Registers an activity in the package with a filter for ACTION_SEND of text/plain in the
        // default category, so a send intent aimed at that package resolves.
        ComponentName share = new ComponentName(packageName, packageName + ".Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    @Test
    public void whatsAppAndFacebookGetTheHindiTextOrSayTheyAreMissing() throws Exception {
        DialoguesActivity screen = open();
        String hindi = text(firstCard(screen), R.id.tv_dialogues_hindi);
        // With checkActivities on, starting an intent that no registered activity resolves throws.
        // Without an installed app, the screen is expected to show a toast instead.
        shadowOf(app).checkActivities(true);

        choose(screen, "Whatsapp");
        assertEquals(app.getString(R.string.no_whatsapp_app), ShadowToast.getTextOfLatestToast());
        choose(screen, "Facebook");
        assertEquals(app.getString(R.string.no_facebook_app), ShadowToast.getTextOfLatestToast());
        // Neither tap on a missing app started an activity.
        assertNull(shadowOf(screen).getNextStartedActivity());

        String[] apps = {"com.whatsapp", "com.facebook.katana"};
        String[] actions = {"Whatsapp", "Facebook"};
        // Each package is installed only after the missing-app checks. The next tap on that action
        // must start a send intent aimed at the package and carrying the card's Hindi text.
        for (int i = 0; i < apps.length; i++) {
            install(apps[i]);
            choose(screen, actions[i]);
            Intent sent = shadowOf(screen).getNextStartedActivity();
            assertEquals(apps[i], sent.getPackage());
            assertEquals(hindi, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void shareOffersTheChooserAndCopyPutsBothTextsOnTheClipboard() {
        DialoguesActivity screen = open();
        View card = firstCard(screen);

        choose(screen, "Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(card, R.id.tv_dialogues_hindi), share.getStringExtra(Intent.EXTRA_TEXT));

        choose(screen, "Copy");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // Copy joins the Hindi text, a full stop, a newline and the English dialogue into one clip
        // item.
        assertEquals(text(card, R.id.tv_dialogues_hindi) + ".\n" + SampleData.FIRST_DIALOGUE,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copy_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoOpensThePhotoScreenWithTheChosenText() {
        DialoguesActivity screen = open();
        choose(screen, "Photo");
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // The photo chooser offers two texts. Item 1 is expected to send the English dialogue.
        assertEquals(2, chooser.getListView().getCount());
        shadowOf(chooser).clickOnItem(1);

        Intent photo = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(SampleData.FIRST_DIALOGUE, photo.getStringExtra("selected_dialogue"));
        // The default of -1 would show the extra was missing. The first card's position is
        // expected to arrive as 0.
        assertEquals(0, photo.getIntExtra("position_for_color", -1));
    }

    @Test
    public void theFirstRunTipPointsAtTheOptionsOnceAndOkayClosesIt() {
        DialoguesActivity screen = open();
        View okay = screen.findViewById(R.id.tv_ok);
        assertNotNull(okay);
        // The tip is recorded as shown as soon as it appears, before okay is tapped.
        assertTrue(AppHelper.isTooltipShown(app));
        tap(okay);
        assertNull(screen.findViewById(R.id.tv_ok));

        // A second open of the screen finds the recorded flag and adds no tip.
        assertNull(open().findViewById(R.id.tv_ok));
    }
}
