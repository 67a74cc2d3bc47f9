/*
 * Exercises the text editor opened from PhotoActivity's Edit text button. The editor should load
 * the photo's dialogue, apply a font, a bold span, a colour and right alignment, and on done hand
 * all of them back. After a pause and resume, the photo's dialogue view should show them. A second
 * test checks that empty or whitespace-only text raises a snackbar and keeps the editor open. In
 * that case the custom text in the MusicManager singleton stays the original dialogue. The font
 * index is read back from the same singleton.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.CustomTypefaceSpan;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.MusicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The text editor, opened from the photo screen's Edit text. */
@RunWith(RobolectricTestRunner.class)
public class CustomTextActivityTest {
    /**
     * The editor is built from the intent the photo screen started, so it gets the same extras a
     * real launch would.
     */
    private static CustomTextActivity openEditor(PhotoActivity photo) {
        photo.findViewById(R.id.btn_edit_text).performClick();
        return Robolectric.buildActivity(CustomTextActivity.class, shadowOf(photo).getNextStartedActivity()).setup().get();
    }

    /** A tap on a view that ButterKnife binds (it takes one tap per turn of the main loop). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsTheTextAndDoneHandsItBackToThePhoto() {
        ActivityController<PhotoActivity> photo = Robolectric.buildActivity(PhotoActivity.class, PhotoActivityTest.photoIntent(3)).setup();
        CustomTextActivity editor = openEditor(photo.get());
        EditText text = editor.findViewById(R.id.et_custom_text);
        assertEquals(PhotoActivityTest.DIALOGUE, text.getText().toString());
        text.setText("Picture abhi baaki hai");

        tap(editor.findViewById(R.id.iv_font));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_font_list).getVisibility());
        GridView fonts = editor.findViewById(R.id.gv_fontList);
        // Position 1 picks the second font. The result is checked on the singleton, not on the
        // grid.
        fonts.performItemClick(null, 1, 1);
        assertEquals(1, MusicManager.getInstance().getFontIndex());
        // While the font list is open, back should only hide the list and leave the editor
        // running.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_font_list).getVisibility());
        assertFalse(editor.isFinishing());

        // Characters 0 to 7 are selected, so after Bold there must be exactly one
        // CustomTypefaceSpan, and it must end at 7, covering only the selection.
        text.setSelection(0, 7);
        editor.findViewById(R.id.radioBold).performClick();
        CustomTypefaceSpan[] bold = text.getText().getSpans(0, text.length(), CustomTypefaceSpan.class);
        assertEquals(1, bold.length);
        assertEquals(7, text.getText().getSpanEnd(bold[0]));

        text.setSelection(text.length());
        tap(editor.findViewById(R.id.iv_text_color));
        // Confirming the colour dialog without choosing anything else is expected to give red.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Color.RED, text.getCurrentTextColor());
        editor.findViewById(R.id.radio_right).performClick();

        tap(editor.findViewById(R.id.iv_done));
        assertTrue(editor.isFinishing());
        // Done finishes the editor. The photo screen shows the edited text, span, colour and
        // alignment only after its pause and resume.
        photo.pause().resume();
        TextView shown = photo.get().findViewById(R.id.tv_dialogue);
        assertEquals("Picture abhi baaki hai", shown.getText().toString());
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, 7, CustomTypefaceSpan.class).length);
        assertEquals(Color.RED, shown.getCurrentTextColor());
        // The mask removes the vertical gravity bits, so END is compared on its own. For example,
        // END combined with CENTER_VERTICAL still passes.
        assertEquals(Gravity.END, shown.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void refusesEmptyOrBlankText() {
        CustomTextActivity editor = openEditor(PhotoActivityTest.open(0));
        EditText text = editor.findViewById(R.id.et_custom_text);
        // Both an empty string and a string of spaces must be refused, so the check has to ignore
        // whitespace and not just test the length.
        for (String blank : new String[]{"", "   "}) {
            text.setText(blank);
            tap(editor.findViewById(R.id.iv_done));
            assertEquals(editor.getString(R.string.input_valid_string), SaveImageActivityTest.snackbar(editor));
            assertFalse(editor.isFinishing());
        }
        // After both refusals the shared text is still the dialogue the photo screen passed in.
        assertEquals(PhotoActivityTest.DIALOGUE, MusicManager.getInstance().getCustomText().toString());
    }
}
