package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * State the screens hand to each other, held by one instance for the whole app.
 */
public class MusicManager {
    private static final MusicManager instance = new MusicManager();
    private boolean reloadRequired;
    /** The text of the dialogue photo being made, with its spans; null before a photo is made. */
    private CharSequence customText;
    /** The whole text's look, kept from one photo to the next. */
    private int fontIndex;
    private int typefaceStyle = Typeface.NORMAL;
    private int textColor = Color.WHITE;
    private int textGravity = Gravity.CENTER;
    /** The line-spacing seek bar's progress; 90 gives the normal spacing. */
    private float lineSpacing = 90;
    /** The text as the editor drew it, and 1 once the editor handed a text back. */
    private Drawable textDrawable;
    private int customTextState;

    public static MusicManager getInstance() {
        return instance;
    }

    /** Set when the local data was cleared, so the lists load again. */
    public void setReloadRequired(boolean reloadRequired) {
        this.reloadRequired = reloadRequired;
    }

    public CharSequence getCustomText() {
        return customText;
    }

    public void setCustomText(CharSequence customText) {
        this.customText = customText;
    }

    /** An index into Constant.FONTS. */
    public int getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(int fontIndex) {
        this.fontIndex = fontIndex;
    }

    /** Typeface.NORMAL, BOLD or ITALIC. */
    public int getTypefaceStyle() {
        return typefaceStyle;
    }

    public void setTypefaceStyle(int typefaceStyle) {
        this.typefaceStyle = typefaceStyle;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** Gravity.START, CENTER or END. */
    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setTextDrawable(Drawable textDrawable) {
        this.textDrawable = textDrawable;
    }

    public void setCustomTextState(int customTextState) {
        this.customTextState = customTextState;
    }
}
