/*
 * Tests that open PhotoActivity with a dialogue text and a row number, as the dialogue list's
 * Photo action sends them. They check the text, the background colour picked from Constant.COLORS
 * by that row, the hand-off to CustomTextActivity for editing, and saving behind the storage
 * permission. Before each test the album folder is emptied with SaveImageActivityTest's helpers,
 * so counts of saved files start from zero. photoIntent and open are package-visible so other
 * tests can reuse them.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dialogue photo, opened as the dialogue list's Photo action opens it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    static final String DIALOGUE = "Every letter has an address; the address of my heart is you.";

    /** What the list's Photo action sends for a row. */
    static Intent photoIntent(int row) {
        // The row number goes under "position_for_color"; the screen picks its background colour
        // from it.
        return new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("selected_dialogue", DIALOGUE).putExtra("position_for_color", row);
    }

    static PhotoActivity open(int row) {
        return Robolectric.buildActivity(PhotoActivity.class, photoIntent(row)).setup().get();
    }

    private static int backgroundColor(android.app.Activity activity) {
        // The background is read as a ColorDrawable, so this helper relies on the screen setting a
        // plain colour.
        return ((ColorDrawable) activity.findViewById(R.id.iv_background).getBackground()).getColor();
    }

    @Before
    public void emptyAlbum() {
        // Empties the album so the save test can count exactly the one file it writes.
        SaveImageActivityTest.emptyAlbum();
    }

    @Test
    public void showsTheDialogueOnTheRowsColour() {
        PhotoActivity photo = open(2);

        assertEquals(DIALOGUE, ((TextView) photo.findViewById(R.id.tv_dialogue)).getText().toString());
        // getColor turns the resource id at COLORS index 2 into the colour int the view holds.
        assertEquals(photo.getColor(Constant.COLORS.get(2)), backgroundColor(photo));
    }

    @Test
    public void aRowPastTheColoursTakesTheColoursInTurn() {
        // A row past the end wraps around the colours: row COLORS.size() + 1 lands on index 1. For
        // example, with 8 colours, row 9 uses colour 1.
        PhotoActivity photo = open(Constant.COLORS.size() + 1);
        assertEquals(photo.getColor(Constant.COLORS.get(1)), backgroundColor(photo));

        // The edit button passes on the wrapped index 1, not the raw row, so the editor built from
        // that intent shows the same colour.
        photo.findViewById(R.id.btn_edit_text).performClick();
        Intent edit = shadowOf(photo).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("position_for_color", -1));
        CustomTextActivity editor = Robolectric.buildActivity(CustomTextActivity.class, edit).setup().get();
        assertEquals(photo.getColor(Constant.COLORS.get(1)), backgroundColor(editor));
    }

    @Test
    public void savesThePictureAsAPngAndOpensIt() throws Exception {
        PhotoActivity photo = open(0);
        // Saving first requests write storage. The request code is read back so the answers below
        // reach the screen with that same code.
        photo.findViewById(R.id.btn_save).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(photo).getLastRequestedPermission().requestedPermissions[0]);
        int request = shadowOf(photo).getLastRequestedPermission().requestCode;

        // Refused: nothing is written.
        photo.onRequestPermissionsResult(request, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal shows the grant_storage message in a snackbar and writes no file.
        assertEquals(photo.getString(R.string.grant_storage), SaveImageActivityTest.snackbar(photo));
        assertEquals(0, SaveImageActivityTest.albumFiles().length);

        // The permission is also granted on the application before the granted result is
        // delivered, so any later permission check by the screen also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo.onRequestPermissionsResult(request, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        File[] saved = SaveImageActivityTest.albumFiles();
        assertEquals(1, saved.length);
        // The first 8 bytes of the file are compared with the standard PNG signature.
        byte[] signature = Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 8);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, signature);
        // After writing, the screen opens SaveImageActivity with the new file's absolute path
        // under "SavePath".
        Intent shown = shadowOf(photo).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), shown.getStringExtra("SavePath"));
    }
}
