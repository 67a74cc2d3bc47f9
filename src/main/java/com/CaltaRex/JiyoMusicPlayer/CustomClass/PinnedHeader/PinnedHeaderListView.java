/*
 * Pins the current section title over the list's top edge by drawing a detached TextView after the
 * rows. Both scrolling and layout call updateHeader with the first visible row. It finds the
 * section adapter, measures and lays out the header, and works out how far to push it up. It then
 * stores the result in headerVisible and headerOffset. dispatchDraw reads those two fields to
 * paint the header over the rows. Outside scroll listeners are relayed, because the list must stay
 * its own listener.
 */
package com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView that keeps the title of the section of its top row pinned at the top while it
 * scrolls; when the next section's first row comes up, it pushes the pinned title out. It works
 * with a PinnedHeaderBaseAdapter (with any other adapter it is a plain ListView). The pinned title
 * is a bold text on a light grey band, built in code.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Never added as a child, so it is measured, laid out and drawn by hand in updateHeader and
     * dispatchDraw.
     */
    private TextView header;
    private OnScrollListener scrollListener;
    private boolean headerVisible;
    /**
     * Zero or negative: how far above the top padding the header is drawn while the next section
     * pushes it out.
     */
    private int headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        init(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        header = new TextView(context);
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.setTextColor(0xFF212121);
        header.setBackgroundColor(0xFFEEEEEE);
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        header.setPadding(horizontal, vertical, horizontal, vertical);
        // Goes to the superclass setter, because the override below only stores an outside
        // listener and would leave the list unhooked.
        super.setOnScrollListener(this);
    }

    /** The list listens to its own scrolling; a listener set here is told as well. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Does not call super, so the list stays registered and keeps updating its header before
        // relaying each call.
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader(firstVisibleItem);
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recomputes the header after each layout, so it follows a new width or new rows as well
        // as scrolling.
        updateHeader(getFirstVisiblePosition());
    }

    private PinnedHeaderBaseAdapter<?> sectionAdapter() {
        ListAdapter adapter = getAdapter();
        // When views are added with addHeaderView, getAdapter returns a wrapper, so the section
        // adapter is looked up inside it.
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedHeaderBaseAdapter ? (PinnedHeaderBaseAdapter<?>) adapter : null;
    }

    private void updateHeader(int firstVisibleItem) {
        boolean wasVisible = headerVisible;
        int oldOffset = headerOffset;
        headerVisible = false;
        PinnedHeaderBaseAdapter<?> adapter = sectionAdapter();
        // Zero before the first layout, which keeps the header hidden until there is room for it.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rows added with addHeaderView come before the adapter's rows.
        int position = firstVisibleItem - getHeaderViewsCount();
        // No header is pinned over addHeaderView rows, past the adapter's last row, or when there
        // are no sections.
        if (adapter != null && width > 0 && position >= 0 && position < adapter.getCount()
                && adapter.getSections().length > 0) {
            int section = adapter.getSectionForPosition(position);
            header.setText(adapter.getSectionTitle(section));
            // Exact width and unbounded height, so the header is as tall as its text and padding.
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, width, header.getMeasuredHeight());
            headerOffset = 0;
            // Maps the row after the first visible one to its child index; getChildAt gives null
            // when that row is off screen.
            View next = getChildAt(firstVisibleItem + 1 - getFirstVisiblePosition());
            if (next != null && position + 1 < adapter.getCount() && adapter.isSectionStart(position + 1)) {
                int nextTop = next.getTop() - getPaddingTop();
                if (nextTop < header.getMeasuredHeight()) {
                    // With a 40 px header and the next section's first row 25 px below the
                    // padding, the offset is -15, so the header's bottom meets that row's top.
                    headerOffset = nextTop - header.getMeasuredHeight();
                }
            }
            headerVisible = true;
        }
        // Also redraws once after the header hides, so the last drawn header is erased.
        if (headerVisible || wasVisible || oldOffset != headerOffset) {
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so the header covers them.
        super.dispatchDraw(canvas);
        if (headerVisible) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + headerOffset);
            canvas.clipRect(0, 0, header.getWidth(), header.getHeight());
            header.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
