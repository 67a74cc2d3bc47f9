/*
 * Draws the letters as equal cells stacked down the view and maps each touch to a cell by its
 * height. The touched cell is stored in touchedLetter, which onDraw uses for the highlight and
 * onTouchEvent uses to scroll only when the cell changes. scrollToLetter then searches the
 * attached adapter's names from the top. Until attach is called, touches only highlight.
 */
package com.CaltaRex.JiyoMusicPlayer.Utility.PinHeader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * A narrow side index of the letters A to Z for a RecyclerView of names. Touching or sliding over
 * a letter scrolls the attached list so that the first row whose name starts with that letter
 * (ignoring case) is at the top; a letter no name starts with does nothing. The list's adapter
 * gives the names by implementing IndexLayoutManager.NameProvider.
 */
public class IndexLayoutManager extends View {
    /**
     * A letter's index here is also its cell index, counted from the top.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** Implemented by the adapter of the attached list: the name shown at a position. */
    public interface NameProvider {
        String getNameAt(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Caps the letter size at 12sp and sets the preferred width to twice that.
     */
    private final float maxTextSize;
    private RecyclerView recyclerView;
    /**
     * Holds -1 while nothing is touched; it is reset on release or cancel.
     */
    private int touchedLetter = -1;

    public IndexLayoutManager(Context context) {
        this(context, null);
    }

    public IndexLayoutManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The list this index scrolls. It may be called again for a new list or a new adapter. */
    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 12sp at a scale factor of 2 is 24px, so the view asks for 48px plus its
        // side padding.
        int desiredWidth = (int) (maxTextSize * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float letterHeight() {
        // For example, a height of 520px with no padding gives 20px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = letterHeight();
        if (cell <= 0) {
            return;
        }
        if (touchedLetter >= 0) {
            canvas.drawColor(0x22000000);
        }
        // Letters fill at most 80% of a cell, so short views shrink the text instead of
        // overlapping it.
        paint.setTextSize(Math.min(maxTextSize, cell * 0.8f));
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shifts the baseline so each glyph is centred on its cell's midpoint, not sitting on it.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length(); i++) {
            boolean touched = i == touchedLetter;
            paint.setColor(touched ? 0xFF3F51B5 : 0xFF757575);
            paint.setTypeface(touched ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float y = getPaddingTop() + cell * i + cell / 2f + baselineShift;
            canvas.drawText(LETTERS.substring(i, i + 1), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the gesture while the finger slides
                // along the index.
                getParent().requestDisallowInterceptTouchEvent(true);
                float cell = letterHeight();
                if (cell <= 0) {
                    return true;
                }
                // For example, y = 65 with 20px cells gives cell 3, 'D'; touches above or below
                // the letters clamp to A or Z.
                int letter = (int) ((event.getY() - getPaddingTop()) / cell);
                letter = Math.max(0, Math.min(letter, LETTERS.length() - 1));
                // A move that stays within the same cell does not scroll again.
                if (letter != touchedLetter) {
                    touchedLetter = letter;
                    scrollToLetter(LETTERS.charAt(letter));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedLetter = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void scrollToLetter(char letter) {
        // Does nothing when there is no attached list or its adapter cannot supply names.
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof NameProvider)) {
            return;
        }
        NameProvider names = (NameProvider) recyclerView.getAdapter();
        int count = recyclerView.getAdapter().getItemCount();
        String prefix = String.valueOf(letter);
        // Scans linearly and stops at the first match, so only the earliest row for a letter is
        // used.
        for (int position = 0; position < count; position++) {
            String name = names.getNameAt(position);
            // The name is trimmed and upper-cased with a fixed locale, so leading spaces and the
            // device's language do not change the match.
            if (name != null && name.trim().toUpperCase(Locale.ENGLISH).startsWith(prefix)) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Stops any fling so it does not carry the list past the target row.
                recyclerView.stopScroll();
                // Only a LinearLayoutManager can pin the row to the top at offset 0; other layouts
                // just bring it into view.
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                return;
            }
        }
    }
}
