package com.CaltaRex.JiyoMusicPlayer.Utility.screen;

import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, its density and a margin, read from DisplayMetrics, for sizing
 * list cells. Width, height and margin can be changed afterwards (e.g. scaled down for a large
 * screen). The margin starts at 8 dp in pixels, and never below 1, so it can divide.
 */
public class ColumnCalculator {
    private static final int DEFAULT_MARGIN_DP = 8;

    private int screenWidth;
    private int screenHeight;
    private float density = 1f;
    private int margin = DEFAULT_MARGIN_DP;

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        if (displayMetrics.density > 0) {
            density = displayMetrics.density;
        }
        margin = Math.max(1, Math.round(DEFAULT_MARGIN_DP * density));
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public float getDensity() {
        return density;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }
}
