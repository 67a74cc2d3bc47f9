package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.CaltaRex.JiyoMusicPlayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Square thumbnails of saved images (Uris holding bare file paths), of which several can be
 * selected: a selected one shows dimmed on the selection colour.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    private final ArrayList<Uri> images;
    private final Activity activity;
    private final int layout;
    private final int itemSize;
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * The host's listener for taps on a row. The host's touch listener finds the row under a tap
     * and calls it; the rows get no click listener of their own, or one tap would reach it twice.
     */
    public View.OnClickListener clickListener;

    public ImageListAdapter(ArrayList<Uri> images, Activity activity, int layout, int itemSize) {
        this.images = images;
        this.activity = activity;
        this.layout = layout;
        this.itemSize = itemSize;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_album_image);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(layout, parent, false);
        view.getLayoutParams().width = itemSize;
        view.getLayoutParams().height = itemSize;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = images.get(position).getPath();
        // Decoded at about the cell's size, not the image's.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, itemSize));
        options.inJustDecodeBounds = false;
        holder.image.setImageBitmap(BitmapFactory.decodeFile(path, options));
        boolean selected = selectedItems.get(position);
        holder.itemView.setBackgroundResource(selected ? R.color.album_selected : android.R.color.transparent);
        holder.image.setAlpha(selected ? 0.5f : 1f);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void toggleSelection(int position) {
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }
}
