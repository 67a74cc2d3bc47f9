package com.CaltaRex.JiyoMusicPlayer.CustomClass.tooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A tooltip: a layout shown in a rounded bubble with an arrow pointing at an anchor view, over a
 * coloured overlay that covers the whole activity window. The bubble goes on the side that the
 * gravity of setContentView names (Gravity.BOTTOM: below the anchor; TOP, LEFT/START, RIGHT/END),
 * or on the opposite side of the anchor when that side has more room for it. It keeps margin
 * pixels away from the window's edges, and follows the anchor when the anchor moves.
 *
 * A touch outside the bubble goes to the outside-touch listener. If the listener does not consume
 * it and the popup is outside-touchable (the default), the touch also reaches the screen under the
 * overlay; otherwise the overlay swallows it. A cancelable popup also closes on an outside touch
 * and on Back.
 */
public class TipPopup {
    private static final int SIDE_TOP = 0;
    private static final int SIDE_BOTTOM = 1;
    private static final int SIDE_LEFT = 2;
    private static final int SIDE_RIGHT = 3;

    private final Activity activity;
    private View anchor;
    private int backgroundColor = 0xEE4D4D4D;
    private int overlayColor = Color.TRANSPARENT;
    private float cornerRadius;
    private float arrowSize;
    private float padding;
    private int contentRes;
    private int gravity = Gravity.BOTTOM;
    private boolean cancelable;
    private boolean outsideTouchable = true;
    private int margin;
    private View.OnTouchListener outsideTouchListener;
    private final SparseArray<View.OnClickListener> childClickListeners = new SparseArray<View.OnClickListener>();
    private Overlay overlay;

    private TipPopup(Activity activity) {
        this.activity = activity;
        arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                activity.getResources().getDisplayMetrics());
    }

    public static TipPopup with(Activity activity) {
        return new TipPopup(activity);
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
        refresh();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        refresh();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        refresh();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        refresh();
    }

    public void setArrowSize(float size) {
        arrowSize = size;
        refresh();
    }

    /** Space in pixels between the bubble's edge and its content. */
    public void setPadding(float padding) {
        this.padding = padding;
        refresh();
    }

    /** The layout shown in the bubble, and the side of the anchor it goes on. Applies at show(). */
    public void setContentView(int layoutRes, int gravity) {
        contentRes = layoutRes;
        this.gravity = gravity;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /** Least distance in pixels between the bubble and the window's edges. */
    public void setMargin(int margin) {
        this.margin = margin;
        refresh();
    }

    public void setOutSideTouchHideListener(View.OnTouchListener listener) {
        outsideTouchListener = listener;
    }

    /** Listens to clicks on the view with this id inside the content layout. */
    public void setChildClickListener(int id, View.OnClickListener listener) {
        childClickListeners.put(id, listener);
        if (overlay != null) {
            View child = overlay.content.findViewById(id);
            if (child != null) {
                child.setOnClickListener(listener);
            }
        }
    }

    /** Shows the tip; a tip already showing is replaced. Needs an anchor and a content layout. */
    public void show() {
        dismiss();
        if (anchor == null || contentRes == 0 || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        Overlay newOverlay = new Overlay(activity);
        View content = LayoutInflater.from(activity).inflate(contentRes, newOverlay, false);
        newOverlay.setContent(content);
        for (int i = 0; i < childClickListeners.size(); i++) {
            View child = content.findViewById(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(childClickListeners.valueAt(i));
            }
        }
        overlay = newOverlay;
        decor.addView(newOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (cancelable) {
            newOverlay.requestFocus();
        }
    }

    public void dismiss() {
        Overlay showing = overlay;
        if (showing == null) {
            return;
        }
        overlay = null;
        ViewGroup parent = (ViewGroup) showing.getParent();
        if (parent != null) {
            parent.removeView(showing);
        }
    }

    private void refresh() {
        if (overlay != null) {
            overlay.requestLayout();
            overlay.invalidate();
        }
    }

    private int resolveSide() {
        int absolute = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection());
        int vertical = absolute & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = absolute & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            return SIDE_TOP;
        }
        if (vertical == Gravity.BOTTOM) {
            return SIDE_BOTTOM;
        }
        if (horizontal == Gravity.LEFT) {
            return SIDE_LEFT;
        }
        if (horizontal == Gravity.RIGHT) {
            return SIDE_RIGHT;
        }
        return SIDE_BOTTOM;
    }

    /** Covers the window, draws the overlay colour and the bubble, and holds the content. */
    private class Overlay extends FrameLayout implements ViewTreeObserver.OnPreDrawListener {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path bubblePath = new Path();
        private final RectF bubbleRect = new RectF();
        private final Rect anchorRect = new Rect();
        private final int[] anchorLocation = new int[2];
        private final int[] ownLocation = new int[2];
        private boolean anchorVisible;
        private int side;
        View content;

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setFocusableInTouchMode(true);
        }

        void setContent(View content) {
            this.content = content;
            addView(content);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnPreDrawListener(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnPreDrawListener(this);
            super.onDetachedFromWindow();
        }

        /** The anchor may be laid out after show() (a list row) or move (scrolling): follow it. */
        @Override
        public boolean onPreDraw() {
            if (updateAnchor()) {
                requestLayout();
                invalidate();
            }
            return true;
        }

        /** Reads where the anchor is now, in this view's coordinates; true when that changed. */
        private boolean updateAnchor() {
            boolean visible = anchor.isAttachedToWindow() && anchor.isShown()
                    && anchor.getWidth() > 0 && anchor.getHeight() > 0;
            anchor.getLocationInWindow(anchorLocation);
            getLocationInWindow(ownLocation);
            int left = anchorLocation[0] - ownLocation[0];
            int top = anchorLocation[1] - ownLocation[1];
            boolean changed = visible != anchorVisible || anchorRect.left != left || anchorRect.top != top
                    || anchorRect.width() != anchor.getWidth() || anchorRect.height() != anchor.getHeight();
            anchorVisible = visible;
            anchorRect.set(left, top, left + anchor.getWidth(), top + anchor.getHeight());
            return changed;
        }

        /** Room for the bubble (content plus padding) on a side of the anchor: {width, height}. */
        private int[] room(int side, int width, int height) {
            int arrow = (int) arrowSize;
            switch (side) {
                case SIDE_TOP:
                    return new int[]{width - 2 * margin, anchorRect.top - arrow - margin};
                case SIDE_LEFT:
                    return new int[]{anchorRect.left - arrow - margin, height - 2 * margin};
                case SIDE_RIGHT:
                    return new int[]{width - anchorRect.right - arrow - margin, height - 2 * margin};
                default:
                    return new int[]{width - 2 * margin, height - anchorRect.bottom - arrow - margin};
            }
        }

        private int opposite(int side) {
            switch (side) {
                case SIDE_TOP:
                    return SIDE_BOTTOM;
                case SIDE_BOTTOM:
                    return SIDE_TOP;
                case SIDE_LEFT:
                    return SIDE_RIGHT;
                default:
                    return SIDE_LEFT;
            }
        }

        private void measureContent(int side, int width, int height) {
            int[] room = room(side, width, height);
            int pad = 2 * (int) padding;
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            content.measure(childSpec(lp.width, room[0] - pad), childSpec(lp.height, room[1] - pad));
        }

        private int childSpec(int size, int max) {
            max = Math.max(0, max);
            if (size >= 0) {
                return MeasureSpec.makeMeasureSpec(Math.min(size, max), MeasureSpec.EXACTLY);
            }
            if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            }
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            updateAnchor();
            side = resolveSide();
            int pad = 2 * (int) padding;
            // The content's own size where it is not squeezed, to see whether the side fits it.
            int[] preferredRoom = room(side, width, height);
            boolean vertical = side == SIDE_TOP || side == SIDE_BOTTOM;
            content.measure(vertical ? childSpec(content.getLayoutParams().width, preferredRoom[0] - pad)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    vertical ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : childSpec(content.getLayoutParams().height, preferredRoom[1] - pad));
            int needed = (vertical ? content.getMeasuredHeight() : content.getMeasuredWidth()) + pad;
            int[] oppositeRoom = room(opposite(side), width, height);
            int available = vertical ? preferredRoom[1] : preferredRoom[0];
            int availableOpposite = vertical ? oppositeRoom[1] : oppositeRoom[0];
            if (needed > available && availableOpposite > available) {
                side = opposite(side);
            }
            measureContent(side, width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            int pad = (int) padding;
            float bubbleWidth = content.getMeasuredWidth() + 2 * pad;
            float bubbleHeight = content.getMeasuredHeight() + 2 * pad;
            float left;
            float top;
            switch (side) {
                case SIDE_TOP:
                    left = anchorRect.exactCenterX() - bubbleWidth / 2;
                    top = anchorRect.top - arrowSize - bubbleHeight;
                    break;
                case SIDE_LEFT:
                    left = anchorRect.left - arrowSize - bubbleWidth;
                    top = anchorRect.exactCenterY() - bubbleHeight / 2;
                    break;
                case SIDE_RIGHT:
                    left = anchorRect.right + arrowSize;
                    top = anchorRect.exactCenterY() - bubbleHeight / 2;
                    break;
                default:
                    left = anchorRect.exactCenterX() - bubbleWidth / 2;
                    top = anchorRect.bottom + arrowSize;
                    break;
            }
            if (side == SIDE_TOP || side == SIDE_BOTTOM) {
                left = clamp(left, margin, width - margin - bubbleWidth);
            } else {
                top = clamp(top, margin, height - margin - bubbleHeight);
            }
            bubbleRect.set(left, top, left + bubbleWidth, top + bubbleHeight);
            int contentLeft = Math.round(left) + pad;
            int contentTop = Math.round(top) + pad;
            content.layout(contentLeft, contentTop, contentLeft + content.getMeasuredWidth(),
                    contentTop + content.getMeasuredHeight());
            buildBubblePath();
        }

        private float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(value, max));
        }

        /** The rounded rectangle plus a triangle from its edge to the anchor. */
        private void buildBubblePath() {
            bubblePath.reset();
            bubblePath.addRoundRect(bubbleRect, cornerRadius, cornerRadius, Path.Direction.CW);
            if (arrowSize <= 0) {
                return;
            }
            float inset = cornerRadius + arrowSize;
            if (side == SIDE_TOP || side == SIDE_BOTTOM) {
                float x = clamp(anchorRect.exactCenterX(), bubbleRect.left + inset, bubbleRect.right - inset);
                float edge = side == SIDE_BOTTOM ? bubbleRect.top : bubbleRect.bottom;
                float tip = side == SIDE_BOTTOM ? edge - arrowSize : edge + arrowSize;
                bubblePath.moveTo(x - arrowSize, edge);
                bubblePath.lineTo(x, tip);
                bubblePath.lineTo(x + arrowSize, edge);
            } else {
                float y = clamp(anchorRect.exactCenterY(), bubbleRect.top + inset, bubbleRect.bottom - inset);
                float edge = side == SIDE_RIGHT ? bubbleRect.left : bubbleRect.right;
                float tip = side == SIDE_RIGHT ? edge - arrowSize : edge + arrowSize;
                bubblePath.moveTo(edge, y - arrowSize);
                bubblePath.lineTo(tip, y);
                bubblePath.lineTo(edge, y + arrowSize);
            }
            bubblePath.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(overlayColor);
            if (anchorVisible) {
                paint.setColor(backgroundColor);
                canvas.drawPath(bubblePath, paint);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Until the anchor is on screen there is nothing to point at, so only the overlay shows.
            if (anchorVisible) {
                super.dispatchDraw(canvas);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // The content only gets touches while it is drawn.
            return !anchorVisible;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (anchorVisible && bubbleRect.contains(event.getX(), event.getY())) {
                // A tap on the bubble but not on a clickable child does nothing.
                return true;
            }
            // Read before the listener runs: it may set up and show the next tip with this object.
            boolean closes = cancelable;
            boolean passesThrough = outsideTouchable;
            boolean consumed = outsideTouchListener != null && outsideTouchListener.onTouch(this, event);
            if (closes && overlay == this) {
                dismiss();
            }
            return consumed || !passesThrough;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (cancelable && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && overlay == this) {
                    dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
