package com.CaltaRex.JiyoMusicPlayer.CustomClass;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for headings, in the font of assets/fonts/Montserrat-Medium.ttf (the body font);
 * the layout's text style, e.g. bold, is kept, so a heading is set apart by its style and size.
 */
public class Header_font_textview extends AppCompatTextView {
    private static final String HEADER_FONT = Custom_font_textview.BODY_FONT;

    public Header_font_textview(Context context) {
        super(context);
        Custom_font_textview.applyFont(this, HEADER_FONT);
    }

    public Header_font_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Custom_font_textview.applyFont(this, HEADER_FONT);
    }

    public Header_font_textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Custom_font_textview.applyFont(this, HEADER_FONT);
    }
}
