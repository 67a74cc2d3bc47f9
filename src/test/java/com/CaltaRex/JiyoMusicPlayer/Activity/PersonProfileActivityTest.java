/*
 * Robolectric tests that open the actor and singer profile screens with a name extra, as the lists
 * do, and check the details shown, which rows are hidden and the intents that taps start. The
 * screens talk to a TestServer rule. The helper open blocks until one of two outcomes has appeared
 * on screen, so each test's assertions see the applied reply. tap clicks, drains the main looper
 * and takes the next started activity, which assertOpens checks by class name and one string
 * extra. The last test also reads back the request the server received.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import static com.CaltaRex.JiyoMusicPlayer.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.SampleData;
import com.CaltaRex.JiyoMusicPlayer.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The actor and singer profiles, opened as the lists open them: with the name under "Actor_name" or "Singer_name". */
@RunWith(RobolectricTestRunner.class)
public class PersonProfileActivityTest {

    /**
     * A TestServer rule wraps each test; the no-record test reads the requests it recorded through
     * api.server.
     */
    @Rule
    public TestServer api = new TestServer();

    /**
     * Runs the screen through its full setup with the name under the given extra, then waits: a
     * non-empty song count means the profile loaded, and a visible no-record panel means the
     * lookup found nothing. Without this wait the assertions would race the server reply.
     */
    private static <T extends Activity> T open(Class<T> screen, String extra, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, name);
        T profile = Robolectric.buildActivity(screen, intent).setup().get();
        // One condition covers both outcomes, so the same helper serves the found and the
        // not-found tests.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_song_count)).getText().length() > 0
                || profile.findViewById(R.id.ll_no_record).getVisibility() == View.VISIBLE);
        return profile;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** What a tap on the view opened. */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The click may post its work, so the main looper is idled before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent it returns, so each tap in a test is matched
        // with the intent that this tap started.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, String extra, String value) {
        // The target screen is compared by fully qualified class name taken from the intent's
        // component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    @Test
    public void actorProfileShowsTheDetailsAndCountsAndOpensTheActorsScreens() {
        String actor = SampleData.ACTOR_WITH_SONGS;
        ActorProfileActivity profile = open(ActorProfileActivity.class, "Actor_name", actor);

        assertEquals("Vikrant Singh Sehgal", text(profile, R.id.tv_birth_name));
        assertEquals("10 Jan 1987", text(profile, R.id.tv_born));
        assertEquals("Dehradun, Uttarakhand, India", text(profile, R.id.tv_birth_place_header));
        assertEquals("Ira Sehgal", text(profile, R.id.tv_spouse));
        // The song count is checked as a literal, while the movie and dialogue counts come from
        // SampleData constants.
        assertEquals("11", text(profile, R.id.tv_song_count));
        assertEquals(String.valueOf(SampleData.ACTOR_MOVIES), text(profile, R.id.tv_movie_count));
        assertEquals(String.valueOf(SampleData.ACTOR_DIALOGUES), text(profile, R.id.tv_dialogue_count));
        // No brother, death date or other: their rows and the card of other are hidden.
        assertFalse(shown(profile, R.id.tr_brother));
        assertFalse(shown(profile, R.id.tr_death_date));
        assertFalse(shown(profile, R.id.cv_other));
        // The family card itself stays shown; only its empty brother row is hidden.
        assertTrue(shown(profile, R.id.cv_family_info));

        // Each of these taps passes the actor's name on under the same "Actor_name" key. The debut
        // movie row instead passes the movie under "Movie_name".
        assertOpens(tap(profile, R.id.ll_songs), ActorSongsActivity.class, "Actor_name", actor);
        assertOpens(tap(profile, R.id.tv_movies), ActorMoviesActivity.class, "Actor_name", actor);
        assertOpens(tap(profile, R.id.ll_diaogues), ActorDialoguesActivity.class, "Actor_name", actor);
        assertOpens(tap(profile, R.id.tr_debut_movie), DebutMovieActivity.class, "Movie_name", SampleData.DEBUT_MOVIE);
        // The wiki intent is kept so a second extra can be checked: the page key goes under
        // "WikiLinkKey" and the actor's name under "MovieWikiLinkKey".
        Intent wiki = tap(profile, R.id.ll_wiki);
        assertOpens(wiki, WikiLinkActivity.class, "WikiLinkKey", "Hindi_cinema");
        assertEquals(actor, wiki.getStringExtra("MovieWikiLinkKey"));
    }

    @Test
    public void singerProfileShowsTheDetailsAndOpensTheSongsAndTheWikiPage() {
        String singer = SampleData.SINGER_WITH_SONGS;
        SingerProfileActivity profile = open(SingerProfileActivity.class, "Singer_name", singer);

        assertEquals("B.Mus. in Carnatic Music", text(profile, R.id.tv_education));
        assertEquals("8", text(profile, R.id.tv_song_count));
        // The singer profile hides the nickname row and the movies and dialogues sections that the
        // actor test uses.
        assertFalse(shown(profile, R.id.tr_nick_name));
        assertFalse(shown(profile, R.id.ll_movies));
        assertFalse(shown(profile, R.id.ll_diaogues));

        // On the singer screen the tap targets are the text views tv_songs and tv_wiki, not the
        // ll_ rows tapped on the actor screen.
        assertOpens(tap(profile, R.id.tv_songs), SingerSongsActivity.class, "Singer_name", singer);
        assertOpens(tap(profile, R.id.tv_wiki), WikiLinkActivity.class, "WikiLinkKey", "Hindi_cinema");
    }

    @Test
    public void aNameTheServerDoesNotKnowShowsTheNoRecordPanel() {
        ActorProfileActivity profile = open(ActorProfileActivity.class, "Actor_name", SampleData.NO_MATCH);

        // An unknown name shows the no-record panel in place of the personal info card, and the
        // wiki link is hidden.
        assertTrue(shown(profile, R.id.ll_no_record));
        assertFalse(shown(profile, R.id.cv_personal_info));
        assertFalse(shown(profile, R.id.ll_wiki));
        // get(0) is the first recorded actors/profile request; its "name" must equal the intent's
        // extra, so the screen sends the name on unchanged.
        assertEquals(SampleData.NO_MATCH, api.server.received("actors/profile").get(0).get("name"));
    }
}
