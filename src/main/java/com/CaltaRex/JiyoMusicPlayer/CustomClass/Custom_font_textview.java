package com.CaltaRex.JiyoMusicPlayer.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A TextView in the app's body font, assets/fonts/Montserrat-Medium.ttf. The text style set in
 * the layout (bold, italic) is kept. Each font file is read once and shared.
 */
public class Custom_font_textview extends AppCompatTextView {
    static final String BODY_FONT = "fonts/Montserrat-Medium.ttf";
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    public Custom_font_textview(Context context) {
        super(context);
        applyFont(this, BODY_FONT);
    }

    public Custom_font_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this, BODY_FONT);
    }

    public Custom_font_textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(this, BODY_FONT);
    }

    /** Sets the asset font on the view, keeping the style the view already has. */
    static void applyFont(AppCompatTextView view, String assetPath) {
        Typeface font;
        synchronized (FONTS) {
            font = FONTS.get(assetPath);
            if (font == null) {
                font = Typeface.createFromAsset(view.getContext().getAssets(), assetPath);
                FONTS.put(assetPath, font);
            }
        }
        Typeface current = view.getTypeface();
        view.setTypeface(font, current == null ? Typeface.NORMAL : current.getStyle());
    }
}
