package player.Activitys;

import com.CaltaRex.JiyoMusicPlayer.Activity.SongsTabActivity;

/**
 * The music player side of the app: the songs tabs.
 */
public class MainActivity extends SongsTabActivity {
}
