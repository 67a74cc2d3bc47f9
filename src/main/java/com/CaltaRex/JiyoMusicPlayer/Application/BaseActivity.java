package com.CaltaRex.JiyoMusicPlayer.Application;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.AppHelper;

/**
 * The base of the app's screens: each is drawn in the chosen theme colour and night mode, and a
 * screen left open behind the settings is redrawn when either changed meanwhile.
 */
public class BaseActivity extends AppCompatActivity {
    private int themePosition;
    private int nightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppHelper.applyTheme(this);
        themePosition = AppHelper.getThemePosition(this);
        nightMode = AppHelper.getNightMode(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (themePosition != AppHelper.getThemePosition(this) || nightMode != AppHelper.getNightMode(this)) {
            recreate();
        }
    }

    /** Redraws this screen in the stored night mode. */
    public void applyTheme() {
        recreate();
    }

    /** Redraws this screen in the stored theme colour. */
    public void reloadTheme() {
        recreate();
    }
}
