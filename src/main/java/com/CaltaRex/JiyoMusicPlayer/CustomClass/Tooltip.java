package com.CaltaRex.JiyoMusicPlayer.CustomClass;

import android.app.Activity;
import android.view.View;

/**
 * Holds the fluent form of the tooltip, Tooltip.TipPopup, whose setters can be chained. It draws
 * with CustomClass.tooltip.TipPopup, so it looks and behaves the same.
 */
public final class Tooltip {

    private Tooltip() {
    }

    /**
     * A chainable tooltip. One instance can be set up again and shown again after dismiss(): the
     * settings not changed stay as they were.
     */
    public static class TipPopup {
        private final com.CaltaRex.JiyoMusicPlayer.CustomClass.tooltip.TipPopup popup;

        private TipPopup(Activity activity) {
            popup = com.CaltaRex.JiyoMusicPlayer.CustomClass.tooltip.TipPopup.with(activity);
        }

        public static TipPopup create(Activity activity) {
            return new TipPopup(activity);
        }

        public TipPopup target(View view) {
            popup.setAnchor(view);
            return this;
        }

        public TipPopup setBackgroundColor(int color) {
            popup.setBackgroundColor(color);
            return this;
        }

        public TipPopup setOverlayColor(int color) {
            popup.setOverlayColor(color);
            return this;
        }

        public TipPopup setCornerRadius(float radius) {
            popup.setCornerRadius(radius);
            return this;
        }

        public TipPopup setPadding(float padding) {
            popup.setPadding(padding);
            return this;
        }

        /** The layout shown and the side of the target it goes on (e.g. Gravity.BOTTOM). */
        public TipPopup setContent(int layoutRes, int gravity) {
            popup.setContentView(layoutRes, gravity);
            return this;
        }

        /** Whether a touch outside the tip, not consumed by the outside listener, reaches the screen. */
        public TipPopup setOutsideTouchable(boolean outsideTouchable) {
            popup.setOutsideTouchable(outsideTouchable);
            return this;
        }

        public TipPopup setMargin(int margin) {
            popup.setMargin(margin);
            return this;
        }

        public TipPopup setOutSideTouchHideListener(View.OnTouchListener listener) {
            popup.setOutSideTouchHideListener(listener);
            return this;
        }

        public TipPopup setChildClickListener(int id, View.OnClickListener listener) {
            popup.setChildClickListener(id, listener);
            return this;
        }

        public void show() {
            popup.show();
        }

        public void dismiss() {
            popup.dismiss();
        }
    }
}
