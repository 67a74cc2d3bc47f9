package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space around the items of a RecyclerView, of any layout (grid, row or column). The
 * spacing is given in dp; each item gets half of it on every side, so two neighbours are one
 * spacing apart and the outer edge has half a spacing.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(Context context, int spacingDp) {
        this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int before = spacing / 2;
        int after = spacing - before;
        outRect.set(before, before, after, after);
    }
}
