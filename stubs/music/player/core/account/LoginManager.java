// Stand-in for the app's sign-in service (not rebuilt here): every login completes at once.
package music.player.core.account;

import android.app.Activity;

import music.player.core.account.callback.LoginCallback;

public class LoginManager {

    public void login(Activity activity, LoginCallback callback) {
        callback.onComplete();
    }
}
