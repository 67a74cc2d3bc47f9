package com.CaltaRex.JiyoMusicPlayer.Utility;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView adapter whose rows are an optional header first, the items, and an optional
 * footer last (e.g. a "loading more" row). A subclass makes the three kinds of holder and binds
 * the item rows. The row kind is found from getItemCount(), so a subclass that shows another list
 * than the one given here (a filtered one) overrides getItemCount() and its footer stays last.
 * addFooter() and removeFooter() change the row kinds only; the caller notifies the change.
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final ArrayList<T> items;
    private final boolean hasHeader;
    private boolean hasFooter;

    public HeaderFooterAdapter(ArrayList<T> items, boolean hasHeader, boolean hasFooter) {
        this.items = items;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
    }

    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createFooterViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return createHeaderViewHolder(inflater, parent);
            case TYPE_FOOTER:
                return createFooterViewHolder(inflater, parent);
            default:
                return createItemViewHolder(inflater, parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        int count = items == null ? 0 : items.size();
        return count + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    public void addFooter() {
        hasFooter = true;
    }

    public void removeFooter() {
        hasFooter = false;
    }
}
