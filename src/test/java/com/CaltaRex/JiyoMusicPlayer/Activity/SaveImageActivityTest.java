/*
 * Tests for the saved-image screen. Before each test the album folder at Constant.SAVE_IMAGE_PATH
 * is emptied and three PNG files are written with staggered modification times. The screen is then
 * opened on one file through the "SavePath" extra. The tests check newest-first ordering, the
 * bitmap shown, selection by tap and by long press, deletion after a confirmation dialog, and
 * sharing. The static helpers here are also used by PhotoActivityTest. The album is emptied again
 * after each test.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The saved images, opened as the photo screen opens them after saving. */
@RunWith(RobolectricTestRunner.class)
public class SaveImageActivityTest {
    /**
     * The three images are named by age; their file names follow a different order from their
     * ages.
     */
    private File oldest, middle, newest;

    /** The album folder, made and emptied. */
    static void emptyAlbum() {
        File album = new File(Constant.SAVE_IMAGE_PATH);
        // mkdirs creates any missing folders, so later writes into the album can succeed.
        album.mkdirs();
        for (File file : albumFiles()) {
            file.delete();
        }
    }

    static File[] albumFiles() {
        // listFiles returns null when the folder is missing or cannot be read; that becomes an
        // empty array, so callers can use length directly.
        File[] files = new File(Constant.SAVE_IMAGE_PATH).listFiles();
        return files == null ? new File[0] : files;
    }

    /** A small PNG in the album, saved the given minutes ago. */
    static File savedImage(String name, int minutesAgo) throws Exception {
        File file = new File(Constant.SAVE_IMAGE_PATH, name);
        // ImageIO writes a blank 40x40 RGB image on the JVM side, without going through Android.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        // Minutes become milliseconds: 30 minutes ago is now minus 1,800,000 ms. The long literal
        // keeps the product in long arithmetic.
        file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
        return file;
    }

    /** The text of the snackbar the screen shows, once the main loop has run. */
    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // The snackbar text view belongs to the Material library; null means no snackbar is shown.
        return text == null ? null : text.getText().toString();
    }

    /** Presses the thumbnail at the position, holding it for the given time. */
    static void press(RecyclerView list, int position, long millis) {
        // Idling first completes pending layout, so the row at that position exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // The press lands at the row's centre, in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The looper clock is advanced by the hold time between down and up. A hold of 0 reads as
        // a tap, while 1000 ms is long enough for a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Half a second after release lets click and long-press handlers posted by the gesture
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private SaveImageActivity open(File shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveImageActivity.class)
                .putExtra("SavePath", shown.getAbsolutePath());
        return Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
    }

    @Before
    public void threeSavedImages() throws Exception {
        // The files are written out of age order, so the newest-first list must come from
        // modification times, not from write order.
        emptyAlbum();
        oldest = savedImage("Dialogue_1.png", 30);
        newest = savedImage("Dialogue_3.png", 1);
        middle = savedImage("Dialogue_2.png", 10);
    }

    @After
    public void cleanUp() {
        emptyAlbum();
    }

    @Test
    public void listsTheSavedImagesNewestFirst() {
        SaveImageActivity save = open(middle);

        // imageUris holds Uri.parse of each plain path, newest first.
        assertEquals(Arrays.asList(Uri.parse(newest.getPath()), Uri.parse(middle.getPath()), Uri.parse(oldest.getPath())), save.imageUris);
        assertEquals(3, save.recyclerView.getAdapter().getItemCount());
        // The large bitmap is decoded from the path given in the intent, and the album header
        // stays hidden.
        assertEquals(middle.getAbsolutePath(), shadowOf(save.bitmap).getCreatedFromPath());
        assertEquals(View.GONE, save.ll_my_album.getVisibility());

        // A plain tap on position 2, the oldest image, makes it the current savePath.
        press(save.recyclerView, 2, 0);
        assertEquals(oldest.getPath(), save.savePath);
    }

    @Test
    public void deletesTheSelectedImagesAfterTheConfirmation() {
        SaveImageActivity save = open(newest);
        // A long press on the newest image starts selection mode. A plain tap on the oldest then
        // adds it, giving 2 selected.
        press(save.recyclerView, 0, 1000);
        press(save.recyclerView, 2, 0);
        assertEquals(2, ((com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter.ImageListAdapter) save.recyclerView.getAdapter()).getSelectedItemCount());

        // The delete action is sent straight to onActionItemClicked, using the item from the live
        // action mode's menu.
        save.onActionItemClicked(save.actionMode, save.actionMode.getMenu().findItem(R.id.menu_delete));
        AlertDialog confirmation = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is deleted until the confirmation's positive button is pressed.
        assertTrue(newest.exists());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(newest.exists());
        assertFalse(oldest.exists());
        assertTrue(middle.exists());
        assertEquals(1, save.recyclerView.getAdapter().getItemCount());
        // After deleting, only the unselected middle image remains and the action mode is cleared
        // to null.
        assertNull(save.actionMode);
        assertEquals("delete successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesThroughTheFileProvider() throws Exception {
        // FileProvider keeps the folders it serves from its first use; Robolectric's are new each test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // setAccessible lets the private static cache be read so it can be cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        SaveImageActivity save = open(newest);

        save.findViewById(R.id.ivShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share tap starts a chooser, and the actual send intent is carried inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI from the app's FileProvider authority, with a read
        // grant so the receiving app can open it.
        assertEquals("content", image.getScheme());
        assertEquals("com.CaltaRex.JiyoMusicPlayer.provider", image.getAuthority());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With the messaging app this button targets not installed under Robolectric, the screen
        // shows a snackbar and starts no activity.
        save.findViewById(R.id.ivWhatsapp).performClick();
        assertEquals("Please Install Whatsapp first", snackbar(save));
        assertNull(shadowOf(save).getNextStartedActivity());
    }
}
