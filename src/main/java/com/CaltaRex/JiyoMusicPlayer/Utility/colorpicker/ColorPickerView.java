package com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel to pick from, drawn as a flower of small round petals: the angle around the
 * centre gives the hue, the distance from it the saturation (white in the middle, full colours on
 * the rim). Touching or dragging over the wheel picks the petal under the finger; the picked one
 * is ringed. The density is the number of rings of petals, the centre one included.
 */
public class ColorPickerView extends View {
    private static final int DEFAULT_SIZE_DP = 280;
    private static final int DEFAULT_DENSITY = 10;

    private final Paint petalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private WheelType wheelType = WheelType.FLOWER;
    private int density = DEFAULT_DENSITY;
    private int selectedColor = Color.WHITE;
    private OnColorChangedListener listener;

    // The petals: centre, radius and colour of each.
    private float[] petalX = new float[0];
    private float[] petalY = new float[0];
    private float[] petalRadius = new float[0];
    private int[] petalColor = new int[0];
    /** The petal drawn as picked, or -1. */
    private int markedPetal = -1;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * dp);
    }

    /** How the wheel is drawn. */
    public enum WheelType {
        FLOWER
    }

    /** Told of each colour the user picks on the wheel. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** The kind of wheel; FLOWER is the only kind there is, and the one drawn. */
    public void setWheelType(WheelType wheelType) {
        this.wheelType = wheelType;
    }

    /** The number of rings of petals; at least 2. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        buildWheel();
        invalidate();
    }

    /**
     * Shows the colour as picked, ringing the petal nearest to it. The colour itself, not the
     * petal's, is what getSelectedColor returns until the user picks another.
     */
    public void setColor(int color) {
        selectedColor = color;
        markedPetal = nearestPetalToColor(color);
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = Math.round(DEFAULT_SIZE_DP * dp);
        int width = resolveSize(preferred, widthMeasureSpec);
        // As tall as wide, when the height is free.
        int height = resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildWheel();
    }

    /** Lays out the petals of the wheel for the view's size and density. */
    private void buildWheel() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        // Ring i lies i steps from the centre; the outer petals reach just inside the edge.
        float step = Math.min(width, height) / 2f / density;
        int last = density - 1;

        int count = 0;
        int[] perRing = new int[density];
        for (int ring = 0; ring < density; ring++) {
            perRing[ring] = ring == 0 ? 1 : Math.max(6, (int) (Math.PI * ring / petalSize(ring, last)));
            count += perRing[ring];
        }
        petalX = new float[count];
        petalY = new float[count];
        petalRadius = new float[count];
        petalColor = new int[count];

        float[] hsv = {0f, 0f, 1f};
        int index = 0;
        for (int ring = 0; ring < density; ring++) {
            float distance = ring * step;
            // Odd rings are turned by half a petal, so the petals of neighbouring rings interleave.
            float turn = ring % 2 == 0 ? 0f : 0.5f;
            for (int petal = 0; petal < perRing[ring]; petal++) {
                double angle = 2 * Math.PI * (petal + turn) / perRing[ring];
                petalX[index] = centerX + (float) (distance * Math.cos(angle));
                // Screen y grows downwards; the hue runs anticlockwise.
                petalY[index] = centerY - (float) (distance * Math.sin(angle));
                petalRadius[index] = petalSize(ring, last) * step;
                hsv[0] = (float) Math.toDegrees(angle) % 360f;
                hsv[1] = ring / (float) last;
                petalColor[index] = Color.HSVToColor(hsv);
                index++;
            }
        }
        markedPetal = nearestPetalToColor(selectedColor);
    }

    /** A petal's radius in steps: small near the centre, large on the rim, as in a flower. */
    private static float petalSize(int ring, int last) {
        return 0.25f + 0.45f * ring / last;
    }

    private int nearestPetalToColor(int color) {
        if (petalX.length == 0) {
            return -1;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians(hsv[0]);
        float rimDistance = petalX.length > 1 ? distanceFromCentre() : 0f;
        float x = petalX[0] + (float) (hsv[1] * rimDistance * Math.cos(angle));
        float y = petalY[0] - (float) (hsv[1] * rimDistance * Math.sin(angle));
        return nearestPetal(x, y);
    }

    /** The distance of the outer ring from the centre petal. */
    private float distanceFromCentre() {
        int last = petalX.length - 1;
        return (float) Math.hypot(petalX[last] - petalX[0], petalY[last] - petalY[0]);
    }

    private int nearestPetal(float x, float y) {
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < petalX.length; i++) {
            float dx = petalX[i] - x;
            float dy = petalY[i] - y;
            float distance = dx * dx + dy * dy;
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Dragging over the wheel picks; a scrolling parent must not take the gesture.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                pickAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                pickAt(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pickAt(float x, float y) {
        int petal = nearestPetal(x, y);
        if (petal < 0 || petal == markedPetal && selectedColor == petalColor[petal]) {
            return;
        }
        markedPetal = petal;
        selectedColor = petalColor[petal];
        invalidate();
        if (listener != null) {
            listener.onColorChanged(selectedColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < petalX.length; i++) {
            petalPaint.setColor(petalColor[i]);
            canvas.drawCircle(petalX[i], petalY[i], petalRadius[i], petalPaint);
        }
        if (markedPetal >= 0) {
            float x = petalX[markedPetal];
            float y = petalY[markedPetal];
            float radius = petalRadius[markedPetal] + 3 * dp;
            petalPaint.setColor(selectedColor);
            canvas.drawCircle(x, y, radius, petalPaint);
            // A white ring inside a dark one shows on light and dark petals alike.
            markerPaint.setColor(0x99000000);
            canvas.drawCircle(x, y, radius, markerPaint);
            markerPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius - 2 * dp, markerPaint);
        }
    }
}
