package com.CaltaRex.JiyoMusicPlayer.CustomClass;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A span that sets its text in a given Typeface (a font loaded from assets, or a style such as
 * Typeface.DEFAULT_BOLD), both for drawing and for measuring. Bold or italic that the surrounding
 * text asks for and the typeface lacks is faked, as TextView does.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    private void applyTypeface(Paint paint) {
        Typeface old = paint.getTypeface();
        int wantedStyle = old == null ? Typeface.NORMAL : old.getStyle();
        int missingStyle = wantedStyle & ~typeface.getStyle();
        if ((missingStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((missingStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
