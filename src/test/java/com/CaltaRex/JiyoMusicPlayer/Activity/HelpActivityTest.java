/*
 * Opens HelpActivity through the hub's help item and checks the header. It also checks that the
 * list's rows are, in order, exactly the four help strings.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void listsTheHelpTexts() {
        HelpActivity help = UserActions.openFromHub(HelpActivity.class, R.id.nav_help);
        assertEquals("Help", ((TextView) help.findViewById(R.id.tv_header_name)).getText().toString());
        ListView list = help.findViewById(R.id.lv_help);
        int[] texts = {R.string.help_1, R.string.help_2, R.string.help_3, R.string.help_4};
        // The adapter must hold exactly as many rows as there are help strings, so an extra row
        // would also fail.
        assertEquals(texts.length, list.getAdapter().getCount());
        for (int i = 0; i < texts.length; i++) {
            // Passing a null convertView makes the adapter build a fresh row, so the text check
            // does not depend on layout.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(help.getString(texts[i]), row.getText().toString());
        }
    }
}
