// Stand-in for the app's sign-in service (not rebuilt here): told when a login is done.
package music.player.core.account.callback;

public interface LoginCallback {
    void onComplete();
}
