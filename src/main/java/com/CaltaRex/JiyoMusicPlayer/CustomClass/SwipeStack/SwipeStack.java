package com.CaltaRex.JiyoMusicPlayer.CustomClass.SwipeStack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;

/**
 * A stack of cards made by an Adapter, one card per item in adapter order, with the next cards
 * peeking out smaller below the top one. The top card follows the finger sideways and tilts; let
 * go past a third of the width (or flung) it flies out to that side and the listener hears which
 * item went which way; otherwise it returns to the middle. After the last card the listener hears
 * onStackEmpty, and resetStack() starts again from the first item.
 */
public class SwipeStack extends ViewGroup {
    private static final int VISIBLE_CARDS = 3;
    private static final float SCALE_STEP = 0.05f;
    private static final float MAX_ROTATION = 15f;
    private static final float SWIPE_FRACTION = 0.3f;
    private static final float SWIPE_VELOCITY_DP = 800f;
    private static final int ANIMATION_MS = 250;

    private Adapter adapter;
    private SwipeListener listener;
    /** Adapter position of the top card. */
    private int currentIndex;
    /** The cards on screen: index 0 is the top card, showing currentIndex, then the ones below. */
    private final ArrayList<View> cards = new ArrayList<View>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    private int touchSlop;
    private float swipeVelocity;
    private float cardSpacing;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean flyingOut;

    public interface SwipeListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    public SwipeStack(Context context) {
        super(context);
        init(context);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeVelocity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SWIPE_VELOCITY_DP,
                context.getResources().getDisplayMetrics());
        cardSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        setClipToPadding(false);
    }

    /** Shows the adapter's items from the first one; the stack follows the adapter's changes. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        currentIndex = 0;
        rebuild();
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    /** Puts every card back, the first item on top. */
    public void resetStack() {
        currentIndex = 0;
        rebuild();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void rebuild() {
        for (View card : cards) {
            card.animate().cancel();
        }
        cards.clear();
        removeAllViews();
        dragging = false;
        flyingOut = false;
        currentIndex = Math.min(currentIndex, itemCount());
        for (int i = 0; i < VISIBLE_CARDS && currentIndex + i < itemCount(); i++) {
            cards.add(adapter.getView(currentIndex + i, null, this));
        }
        // The lowest card is added first, so the top card is drawn last, over the others.
        for (int i = cards.size() - 1; i >= 0; i--) {
            addView(cards.get(i));
        }
        placeCards(false);
    }

    private void placeCards(boolean animate) {
        for (int i = 0; i < cards.size(); i++) {
            placeCard(cards.get(i), i, animate);
        }
    }

    /** Each card below the top one (slot 0) is a little smaller and a little lower. */
    private void placeCard(View card, int slot, boolean animate) {
        float scale = 1f - slot * SCALE_STEP;
        float translationY = slot * cardSpacing;
        if (animate) {
            card.animate().scaleX(scale).scaleY(scale).translationY(translationY).translationX(0)
                    .rotation(0).setDuration(ANIMATION_MS);
        } else {
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(translationY);
            card.setTranslationX(0);
            card.setRotation(0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cardWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // Room is kept at the bottom for the cards that peek out below.
        int cardHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom()
                - (int) (cardSpacing * (VISIBLE_CARDS - 1)));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY), 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY), 0, lp.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cardWidth = r - l - getPaddingLeft() - getPaddingRight();
        int cardHeight = b - t - getPaddingTop() - getPaddingBottom() - (int) (cardSpacing * (VISIBLE_CARDS - 1));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (cardWidth - child.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + Math.max(0, (cardHeight - child.getMeasuredHeight()) / 2);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Scaled about the bottom middle, so a smaller card's lower edge shows below the top one.
            child.setPivotX(child.getMeasuredWidth() / 2f);
            child.setPivotY(child.getMeasuredHeight());
        }
    }

    private boolean isOnTopCard(float x, float y) {
        if (cards.isEmpty()) {
            return false;
        }
        View top = cards.get(0);
        return x >= top.getLeft() && x < top.getRight() && y >= top.getTop() && y < top.getBottom();
    }

    private void track(MotionEvent event, boolean restart) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (restart) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void stopTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** True once the finger has gone sideways further than a tap would, on the top card. */
    private boolean startsDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && isOnTopCard(downX, downY)) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    /** Takes the gesture from a card's own children (a button on it) once it turns into a swipe. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (cards.isEmpty() || flyingOut) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                track(event, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                track(event, false);
                return startsDrag(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                stopTracking();
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cards.isEmpty() || flyingOut) {
            return false;
        }
        View top = cards.get(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                if (!isOnTopCard(downX, downY)) {
                    return false;
                }
                track(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event, false);
                if (startsDrag(event)) {
                    float dx = event.getX() - downX;
                    top.setTranslationX(dx);
                    top.setRotation(MAX_ROTATION * dx / Math.max(1, getWidth()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                track(event, false);
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    release(event.getX() - downX, velocityTracker.getXVelocity());
                }
                dragging = false;
                stopTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    placeCards(true);
                }
                dragging = false;
                stopTracking();
                return true;
            default:
                return true;
        }
    }

    private void release(float dx, float velocityX) {
        float distance = getWidth() * SWIPE_FRACTION;
        if (dx > distance || (dx > 0 && velocityX > swipeVelocity)) {
            swipeOut(true);
        } else if (dx < -distance || (dx < 0 && velocityX < -swipeVelocity)) {
            swipeOut(false);
        } else {
            placeCards(true);
        }
    }

    private void swipeOut(final boolean right) {
        flyingOut = true;
        final View top = cards.get(0);
        final int position = currentIndex;
        float distance = getWidth() + top.getWidth() / 2f;
        top.animate().translationX(right ? distance : -distance).rotation(right ? MAX_ROTATION : -MAX_ROTATION)
                .setDuration(ANIMATION_MS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        onSwipedOut(top, position, right);
                    }
                });
    }

    private void onSwipedOut(View top, int position, boolean right) {
        flyingOut = false;
        cards.remove(top);
        removeView(top);
        currentIndex = position + 1;
        int next = currentIndex + cards.size();
        if (next < itemCount()) {
            // The card that flew out is handed back to the adapter to show the next item below.
            View convertView = adapter.getItemViewType(position) == adapter.getItemViewType(next) ? top : null;
            View card = adapter.getView(next, convertView, this);
            cards.add(card);
            addView(card, 0);
            placeCard(card, cards.size() - 1, false);
        }
        // The cards left move up one place.
        placeCards(true);
        if (listener != null) {
            if (right) {
                listener.onViewSwipedToRight(position);
            } else {
                listener.onViewSwipedToLeft(position);
            }
            if (currentIndex >= itemCount()) {
                listener.onStackEmpty();
            }
        }
    }
}
