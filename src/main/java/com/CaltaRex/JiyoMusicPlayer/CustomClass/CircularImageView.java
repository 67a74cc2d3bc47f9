package com.CaltaRex.JiyoMusicPlayer.CustomClass;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.CaltaRex.JiyoMusicPlayer.Utility.CustomImageview.CircleImageView;

/**
 * A round image with a ring around it, used to mark the chosen one of several (the theme
 * swatches). The ring starts at 0 px and is set with setBorderWidth; its colour is the theme's
 * accent colour (white when the theme has none). The image shrinks to stay inside the ring.
 */
public class CircularImageView extends CircleImageView {
    private int borderWidth;
    private int borderColor;

    public CircularImageView(Context context) {
        super(context);
        borderColor = accentColor(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderColor = accentColor(context);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderColor = accentColor(context);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.WHITE;
    }

    /** Ring width in pixels; 0 removes the ring. */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = Math.max(0, borderWidth);
        invalidate();
    }

    @Override
    protected int getBorderWidth() {
        return borderWidth;
    }

    @Override
    protected int getBorderColor() {
        return borderColor;
    }
}
