package com.CaltaRex.JiyoMusicPlayer.CustomClass.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

/**
 * A small popup of icon and title items shown at an anchor view, below it when there is room and
 * above it otherwise, right-aligned with it. Orientation 0 (LinearLayout.HORIZONTAL) puts the
 * items in a row with the icon over the title; 1 (VERTICAL) puts them in a column with the icon
 * before the title. Tapping an item closes the popup and reports the item; tapping outside only
 * closes it.
 */
public class ActionPopup {
    private static int defaultTextColor = Color.BLACK;

    private final Context context;
    private final int orientation;
    private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    private OnActionItemClickListener listener;
    private PopupWindow window;

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }

    public ActionPopup(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation == LinearLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
    }

    /** The title colour of popups built after this call. */
    public static void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    public void addActionItem(ActionItem item) {
        items.add(item);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        View content = buildContent();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is what lets a touch outside dismiss the window on every API level.
        window.setBackgroundDrawable(new GradientDrawable());
        window.setOutsideTouchable(true);
        window.setElevation(dp(6));
        // PopupWindow keeps the window on screen and moves it above the anchor when there is no
        // room below.
        window.showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(orientation);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        root.setBackground(background);
        int pad = (int) dp(4);
        root.setPadding(pad, pad, pad, pad);
        int itemWidth = orientation == LinearLayout.VERTICAL
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (ActionItem item : items) {
            root.addView(buildItem(item), new LinearLayout.LayoutParams(itemWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    private View buildItem(final ActionItem item) {
        LinearLayout row = new LinearLayout(context);
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        // Items in a row stack icon over title; items in a column put them side by side.
        row.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        int pad = (int) dp(8);
        row.setPadding(pad, pad, pad, pad);
        TypedValue ripple = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
                && ripple.resourceId != 0) {
            row.setBackgroundResource(ripple.resourceId);
        }

        if (item.getIconRes() != 0) {
            Drawable icon = null;
            try {
                icon = AppCompatResources.getDrawable(context, item.getIconRes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                int size = (int) dp(24);
                row.addView(iconView, new LinearLayout.LayoutParams(size, size));
            }
        }
        TextView titleView = new TextView(context);
        titleView.setText(item.getTitle());
        titleView.setTextColor(defaultTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, horizontal ? 12 : 14);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (horizontal) {
            titleParams.topMargin = (int) dp(2);
        } else {
            titleParams.leftMargin = (int) dp(12);
        }
        row.addView(titleView, titleParams);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null) {
                    window.dismiss();
                }
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        return row;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
