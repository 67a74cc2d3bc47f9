package player.Activitys;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;

/**
 * The music player side of the app.
 */
public class MainActivity extends BaseActivity {
}
