/*
 * Tests the dialogues-by-category screen opened from the hub, backed by the TestServer rule. It
 * covers the category grid, a category's dialogue list with its own search, the SwipeStackActivity
 * a dialogue opens, and the no-internet panels at the grid level and the list level. Network loss
 * is simulated by setting ConnectivityManager's active network to null. The network comes back
 * when the saved NetworkInfo is put back. Helpers wait for adapters and laid-out children before
 * reading views, since the server answers are awaited with waitFor.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static com.CaltaRex.JiyoMusicPlayer.Activity.UserActions.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.SwipeStack.SwipeStack;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import app.core.data.model.Dialogue;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hub's "Dialogues by Category": the categories, a category's dialogues, and the stack of cards they open. */
@RunWith(RobolectricTestRunner.class)
public class DialoguesByCategoryActivityTest {

    @Rule
    public TestServer api = new TestServer();

    private static DialoguesByCategoryActivity open() {
        return UserActions.openFromHub(DialoguesByCategoryActivity.class, R.id.nav_dialogues_by_category);
    }

    private static GridView grid(DialoguesByCategoryActivity screen) {
        GridView grid = screen.findViewById(R.id.gv_category_list);
        // Waits until every category has a laid-out cell, so getChildAt(i) is valid for each index
        // the caller reads.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == SampleData.CATEGORIES.length);
        return grid;
    }

    /** Taps a category and waits for its dialogues. */
    private static ListView chooseCategory(DialoguesByCategoryActivity screen, int position, int dialogues) {
        GridView grid = grid(screen);
        // The cell view is passed along with the position, and the position is reused as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        ListView list = screen.findViewById(R.id.lv_dialogues);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == dialogues && list.getChildCount() > 0);
        return list;
    }

    private static String header(DialoguesByCategoryActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_header_name)).getText().toString();
    }

    @Test
    public void showsTheCategoriesAndAChosenOnesDialoguesWhichTheSearchFilters() {
        DialoguesByCategoryActivity screen = open();
        GridView grid = grid(screen);
        for (int i = 0; i < SampleData.CATEGORIES.length; i++) {
            assertEquals(SampleData.CATEGORIES[i], ((TextView) grid.getChildAt(i)).getText().toString());
        }

        // Position 2 is expected to be the Funny category, which the header and each listed item's
        // category then confirm.
        ListView list = chooseCategory(screen, 2, SampleData.FUNNY_DIALOGUES);
        assertEquals("Funny Dialogues", header(screen));
        // The hint list stays hidden while a category's dialogues show, and comes back on back
        // home.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_hint_list).getVisibility());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("Funny", ((Dialogue) list.getAdapter().getItem(i)).category);
        }
        tap(screen.findViewById(R.id.iv_search));
        ((EditText) screen.findViewById(R.id.et_search)).setText("exam");
        // Searching for "exam" must narrow the funny dialogues to one.
        waitFor(() -> list.getAdapter().getCount() == 1);

        // Back home leaves the list level. The grid level and its categories header return.
        tap(screen.findViewById(R.id.iv_back_home));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_hint_list).getVisibility());
        assertEquals(screen.getString(R.string.dialogues_categories_header), header(screen));
    }

    /**
     * Sends a down, two moves and an up along the horizontal centre line, dragging 45% of the
     * width to the right or to the left. For a stack 1000 pixels wide, the moves land 225 and 450
     * pixels from the centre over 60 ms. Idling 400 ms covers the 250 ms fly-out, so the next card
     * is on top when the caller reads it.
     */
    private static void swipe(View stack, boolean right) {
        float x = stack.getWidth() / 2f;
        float y = stack.getHeight() / 2f;
        float dx = (right ? 0.45f : -0.45f) * stack.getWidth();
        long time = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        // The card flies out for 250 ms before the stack moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The Hindi text of the card on top (the last one drawn). */
    private static String topCard(SwipeStack stack) {
        // The last child is the one drawn last, so it sits on top of the stack.
        return ((TextView) stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.tv_dialogues_hindi)).getText().toString();
    }

    @Test
    public void aDialogueOpensTheStackWhichSwipesThroughAndStartsAgainAtTheEnd() {
        DialoguesByCategoryActivity screen = open();
        ListView list = chooseCategory(screen, 2, SampleData.FUNNY_DIALOGUES);
        tap(list.getChildAt(0).findViewById(R.id.ll_dialog_box));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(SwipeStackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Funny", intent.getStringExtra("Selected_category"));
        ArrayList<Dialogue> dialogues = intent.getParcelableArrayListExtra("Parcel_key_of_intent");
        assertEquals(SampleData.FUNNY_DIALOGUES, dialogues.size());

        SwipeStackActivity stackScreen = Robolectric.buildActivity(SwipeStackActivity.class, intent).setup().get();
        assertEquals("Funny", ((TextView) stackScreen.findViewById(R.id.tv_header_name)).getText().toString());
        SwipeStack stack = stackScreen.findViewById(R.id.swipeStack);
        assertEquals(dialogues.get(0).hindiDialogue, topCard(stack));
        for (int i = 1; i < dialogues.size(); i++) {
            // Swipes alternate: odd i goes left and even i goes right. For example, i = 1 swipes
            // left and i = 2 swipes right. Either direction must bring up the next dialogue in
            // order.
            swipe(stack, i % 2 == 0);
            assertEquals(dialogues.get(i).hindiDialogue, topCard(stack));
        }
        // One more swipe after the last card must wrap back to the first dialogue.
        swipe(stack, true);
        assertEquals(dialogues.get(0).hindiDialogue, topCard(stack));
    }

    @Test
    public void offlineShowsEachLevelsPanelAndRetryLoadsIt() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored later.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        DialoguesByCategoryActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_internet_name).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(network);
        tap(screen.findViewById(R.id.btn_retry_internet_name));
        GridView grid = grid(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_internet_name).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(null);
        // Going offline again before choosing a category must show the list-level panel instead of
        // loading.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_internet).getVisibility());
        shadowOf(manager).setActiveNetworkInfo(network);
        tap(screen.findViewById(R.id.btn_retry_internet));
        // Retry loads the list once the network is back. Only the adapter is awaited here, not a
        // count.
        waitFor(() -> ((ListView) screen.findViewById(R.id.lv_dialogues)).getAdapter() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_internet).getVisibility());
    }
}
