package com.CaltaRex.JiyoMusicPlayer.Utility.vector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

/**
 * A vector drawable read by BubbleBuilder, drawn stretched to its bounds like the vector itself,
 * whose paths (Bubble) can be given another fill colour. Changing a colour shows the drawable as
 * the background of the view it was built for.
 */
public class BubbleStyle extends Drawable {
    private final float viewportWidth;
    private final float viewportHeight;
    private final ArrayList<Bubble> bubbles = new ArrayList<Bubble>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    private final View target;

    BubbleStyle(float viewportWidth, float viewportHeight, View target) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.target = target;
    }

    void addBubble(Bubble bubble) {
        bubble.style = this;
        bubbles.add(bubble);
    }

    /** The first path with this android:name, or null. */
    Bubble findBubble(String name) {
        for (Bubble bubble : bubbles) {
            if (name != null && name.equals(bubble.name)) {
                return bubble;
            }
        }
        return null;
    }

    private void showOnTarget() {
        if (target != null && target.getBackground() != this) {
            target.setBackground(this);
        } else {
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || viewportWidth <= 0 || viewportHeight <= 0) {
            return;
        }
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        for (Bubble bubble : bubbles) {
            if (Color.alpha(bubble.fillColor) != 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(bubble.fillColor);
                paint.setAlpha(Math.round(Color.alpha(bubble.fillColor) * bubble.fillAlpha * alpha / 255f));
                canvas.drawPath(bubble.path, paint);
            }
            if (Color.alpha(bubble.strokeColor) != 0 && bubble.strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(bubble.strokeWidth);
                paint.setColor(bubble.strokeColor);
                paint.setAlpha(Math.round(Color.alpha(bubble.strokeColor) * bubble.strokeAlpha * alpha / 255f));
                canvas.drawPath(bubble.path, paint);
            }
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** One path of the vector, in viewport units, with its fill and stroke. */
    public static class Bubble {
        final String name;
        final Path path;
        int fillColor;
        float fillAlpha = 1f;
        int strokeColor;
        float strokeAlpha = 1f;
        float strokeWidth;
        BubbleStyle style;

        Bubble(String name, Path path) {
            this.name = name;
            this.path = path;
        }

        /** Fills the path with this colour and shows the drawable as the target's background. */
        public void setFillColor(int color) {
            fillColor = color;
            if (style != null) {
                style.showOnTarget();
            }
        }
    }
}
