/*
 * Drives the birthday card screen through Robolectric, with a singer's name passed in the intent,
 * along three paths. The wish is edited in CustomTextActivity and then shows on the card after a
 * pause and resume. The card is saved into the album as a PNG, and SaveImageActivity opens on that
 * file. A share goes to an installed app, or a snackbar appears when the target app is absent.
 * Each test starts and ends with an empty album through SaveImageActivityTest, so the file count
 * in the save test only sees its own file.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The birthday card, opened as a row of the upcoming birthdays opens it. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayCardActivityTest {

    /**
     * The name travels under the "Birthday_name" extra. setup() takes the activity through create,
     * start and resume, so its views exist when the caller reads them.
     */
    private static ActivityController<BirthdayCardActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayCardActivity.class)
                .putExtra("Birthday_name", SampleData.FIRST_SINGER);
        return Robolectric.buildActivity(BirthdayCardActivity.class, intent).setup();
    }

    /** A tap on a view that ButterKnife binds (it takes one tap per turn of the main loop). */
    private static void tap(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so the started intent or saved
        // file is already there when the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String wish(BirthdayCardActivity card) {
        return ((TextView) card.findViewById(R.id.tv_birthday_wish)).getText().toString();
    }

    @Before
    public void emptyAlbum() {
        // The album must start empty, because the save test expects exactly one file in it.
        SaveImageActivityTest.emptyAlbum();
    }

    @After
    public void cleanUp() {
        SaveImageActivityTest.emptyAlbum();
    }

    @Test
    public void theWishChangedInTheTextEditorShowsOnTheCard() {
        ActivityController<BirthdayCardActivity> card = open();
        assertEquals("Happy Birthday", wish(card.get()));

        tap(card.get().findViewById(R.id.iv_change_text));
        Intent edit = shadowOf(card.get()).getNextStartedActivity();
        assertEquals(CustomTextActivity.class.getName(), edit.getComponent().getClassName());
        CustomTextActivity editor = Robolectric.buildActivity(CustomTextActivity.class, edit).setup().get();
        EditText text = editor.findViewById(R.id.et_custom_text);
        assertEquals("Happy Birthday", text.getText().toString());
        text.setText("Janamdin mubarak ho");
        tap(editor.findViewById(R.id.iv_done));

        // The editor runs as a separate activity and returns no result to the card. The test
        // relies on pausing and resuming the card to pick up the edited wish.
        card.pause().resume();
        assertEquals("Janamdin mubarak ho", wish(card.get()));
        assertEquals(SampleData.FIRST_SINGER, ((TextView) card.get().findViewById(R.id.tv_birthday_name)).getText().toString());
    }

    @Test
    public void savesTheCardIntoTheAlbumAndOpensIt() throws Exception {
        // Storage permission is granted up front so the save does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BirthdayCardActivity card = open().get();

        tap(card.findViewById(R.id.iv_search));
        File[] saved = SaveImageActivityTest.albumFiles();
        assertEquals(1, saved.length);
        // The first eight bytes are compared with the PNG file signature. This proves the card was
        // written as a PNG and not merely as some file.
        byte[] signature = Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 8);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, signature);
        Intent shown = shadowOf(card).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), shown.getStringExtra("SavePath"));
    }

    @Test
    public void sharesWithAnInstalledAppAndSaysWhenTheAppIsMissing() throws Exception {
        // FileProvider keeps the folders it serves from its first use; Robolectric's are new each test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it has to be made accessible before get(null) can
        // read it through the class.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Only this package is registered, so the first share finds its app installed. No package
        // is registered for the second app, which drives the snackbar branch.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        BirthdayCardActivity card = open().get();

        tap(card.findViewById(R.id.iv_facebook));
        // The started intent wraps the actual send intent in its EXTRA_INTENT extra.
        Intent share = shadowOf(card).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.facebook.katana", share.getPackage());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is handed out as a content URI under the app's FileProvider authority, not as
        // a file path.
        assertEquals("com.CaltaRex.JiyoMusicPlayer.provider", image.getAuthority());

        tap(card.findViewById(R.id.ivWhatsapp));
        assertEquals("Please Install Whatsapp first", SaveImageActivityTest.snackbar(card));
        // The earlier share intent was already taken off the queue, so a null here means the tap
        // on the missing app started nothing.
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
