package com.CaltaRex.JiyoMusicPlayer.CustomClass.ScaleRateBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5, drawn in code: each star is gold up to the rating
 * (a part star for a fraction, e.g. 3.9 fills three stars and nine tenths of the fourth) and grey
 * beyond it. It only shows the rating; touching it changes nothing. The stars are as large as
 * the view's height and width allow, 20 dp each when the size is wrap_content.
 */
public class BaseRatingBar extends View {
    private static final int STARS = 5;
    private static final int STAR_SIZE_DP = 20;
    private static final int GAP_DP = 4;
    private static final int FILLED_COLOR = Color.rgb(0xFF, 0xC1, 0x07);
    private static final int EMPTY_COLOR = Color.rgb(0xDD, 0xDD, 0xDD);

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float gap;
    private float starSize;
    private float rating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        filledPaint.setColor(FILLED_COLOR);
        emptyPaint.setColor(EMPTY_COLOR);
        gap = GAP_DP * getResources().getDisplayMetrics().density;
    }

    /** Sets the rating, kept between 0 and 5. */
    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, STARS));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = STAR_SIZE_DP * getResources().getDisplayMetrics().density;
        int width = (int) Math.ceil(STARS * size + (STARS - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(size) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        starSize = Math.max(0f, Math.min(height, (width - (STARS - 1) * gap) / STARS));
        buildStar(starSize);
    }

    /** A five-pointed star filling a square of the given side, point up. */
    private void buildStar(float size) {
        starPath.reset();
        float center = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // The lower points reach only sin(54 degrees) of the radius below the centre: move the star down
        // by half the space left, so it sits in the middle of the square.
        float shift = outer * (1f - (float) Math.sin(Math.toRadians(54))) / 2f;
        for (int i = 0; i < 10; i++) {
            float radius = i % 2 == 0 ? outer : inner;
            double angle = Math.toRadians(-90 + i * 36);
            float x = center + (float) (radius * Math.cos(angle));
            float y = center + shift + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (starSize <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STARS; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + gap), top);
            canvas.drawPath(starPath, emptyPaint);
            float fill = Math.max(0f, Math.min(rating - i, 1f));
            if (fill > 0f) {
                canvas.clipRect(0f, 0f, starSize * fill, starSize);
                canvas.drawPath(starPath, filledPaint);
            }
            canvas.restore();
        }
    }
}
