package com.CaltaRex.JiyoMusicPlayer.Application;

import android.app.Application;

import com.CaltaRex.JiyoMusicPlayer.R;

import music.player.core.account.LoginManager;

/**
 * The application: the one instance that tasks without a Context reach, and the API server's
 * address and key, both string resources.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** The key the tasks send with each request and the error reports carry. */
    public String getApiKey() {
        return getString(R.string.api_key);
    }

    /** The API server's address, ending in a slash; endpoints are appended to it. */
    public String getBaseUrl() {
        return getString(R.string.base_url);
    }

    private final LoginManager loginManager = new LoginManager();

    /** The sign-in service; the screens log in before some actions. */
    public LoginManager getLoginManager() {
        return loginManager;
    }
}
