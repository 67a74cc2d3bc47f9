/*
 * Shows a grid or list of AppEntry rows, each with a rounded icon and a name, whose tap opens a
 * link built from a string resource and the app's package. Icons are cached as files in the icon
 * directory from AppUtils. When a row's file exists, Glide loads it (or the remote address when
 * useLocalImage is false). Otherwise the bitmap is downloaded, shown, and written to that file so
 * later binds find it. Every card is sized to the width and height given to the constructor.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.core.data.model.AppEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MoreAppRvAdapter extends RecyclerView.Adapter<MoreAppRvAdapter.MyViewHolder> {

    private ArrayList<AppEntry> apps;
    private AppUtils storageUtil;
    private String appLink;

    /**
     * Only consulted when the cached icon file exists; it chooses between that file and the remote
     * address.
     */
    Boolean useLocalImage = false;
    int cardWidth, cardHeight;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the inherited itemView; it is the source of the Context and click
         * target in onBindViewHolder.
         */
        View itemView;
        @BindView(R.id.iv_app_image)
        ImageView iv_app_image;
        @BindView(R.id.tv_app_name)
        TextView tv_app_name;
        @BindView(R.id.cv_more_app)
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public MoreAppRvAdapter(Context context, ArrayList<AppEntry> apps, Boolean useLocal,
                            int cardWidth, int cardHeight) {
        this.apps = apps;
        storageUtil = new AppUtils(context);
        this.useLocalImage = useLocal;
        this.cardWidth = cardWidth;
        this.cardHeight= cardHeight;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        AppEntry appEntry = apps.get(position);
        final Context context = holder.itemView.getContext();
        holder.tv_app_name.setText(appEntry.appName);
        // setSelected(true) is what lets a TextView configured for marquee scroll its text.
        holder.tv_app_name.setSelected(true);
        holder.tv_app_name.requestFocus();
        // The cache file name is the entry's appIcon, so two entries with the same appIcon share
        // one file.
        final File appImageFile = new File(storageUtil.getIconDirectory(), apps.get(position).appIcon);

        if(appImageFile.exists()) {
            RequestBuilder<Drawable> myRequest ;
            RoundedCorners transformation;
            if(useLocalImage) {
                myRequest = Glide.with(context).load(appImageFile);
                // RoundedCorners takes its radius in pixels, so the corner size varies with screen
                // density.
                transformation = new RoundedCorners(20);

            } else {
                myRequest = Glide.with(context).load(Constant.MoreAppIcon() + apps.get(position).appIcon);
                transformation = new RoundedCorners(20);
            }

            myRequest.apply(RequestOptions.bitmapTransform(transformation)).into(holder.iv_app_image);
        }
        else {
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
            bitmapRequestBuilder.load(Constant.MoreAppIcon() + apps.get(position).appIcon);
            bitmapRequestBuilder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // A holder recycled for another row meanwhile keeps that row's icon.
                    if (holder.getAdapterPosition() == position)
                        holder.iv_app_image.setImageBitmap(bitmap);
                    // The icon file is replaced with the downloaded bitmap; PNG is lossless, so
                    // the quality argument 10 does not reduce it. Any I/O error is logged and the
                    // icon is still shown.
                    File finalFile = new File(storageUtil.getIconDirectory(), apps.get(position).appIcon);
                    try {
                        if (finalFile.exists())
                            finalFile.delete();
                        if (!finalFile.exists())
                            finalFile.createNewFile();

                        FileOutputStream out = new FileOutputStream(finalFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is recomputed on each click from the rate_us_link string plus the
                // tapped entry's package.
                appLink = context.getString(R.string.rate_us_link) + apps.get(position).appPackage;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
            }
        });

        // The card's existing layout params are resized on every bind to the constructor values.
        holder.cardView.getLayoutParams().width = cardWidth;
        holder.cardView.getLayoutParams().height = cardHeight;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singel_raw_more_app, parent, false);
        // Replaces the inflated params with full width and content height, then pads 5 px on left,
        // top and right and none at the bottom.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(5, 5, 5, 0);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter.
        return apps != null ? apps.size() : 0;
    }
}
