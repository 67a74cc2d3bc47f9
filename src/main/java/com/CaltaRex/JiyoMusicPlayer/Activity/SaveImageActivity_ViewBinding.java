/*
 * Connects SaveImageActivity's annotated fields and click methods to the views under a given
 * layout root, and undoes that on unbind. The constructor finds each view by id, assigns the four
 * fields, and attaches a debouncing click listener to seven views. It keeps those seven views so
 * unbind can detach the listeners, and unbind may run only once.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

/**
 * Holds the target and the seven clickable views between the constructor and unbind.
 */
public class SaveImageActivity_ViewBinding implements Unbinder {
    private SaveImageActivity target;

    private View llMyAlbumView;
    private View shareImageView;
    private View wallpaperView;
    private View whatsappView;
    private View facebookView;
    private View instaView;
    private View twitterView;

    public SaveImageActivity_ViewBinding(SaveImageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type;
        // the quoted text names the field in that error.
        target.iv_display_image = Utils.findRequiredViewAsType(source, R.id.iv_display_image, "field 'iv_display_image'", ImageView.class);
        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click method, so the view is found once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.ll_my_album, "field 'll_my_album' and method 'setMyAlbum'");
        target.ll_my_album = Utils.castView(view, R.id.ll_my_album, "field 'll_my_album'", LinearLayout.class);
        llMyAlbumView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not, for example, start the album activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setMyAlbum();
            }
        });

        // Views bound only for a click method have no field on the target; the stored reference
        // exists just so unbind can detach the listener.
        shareImageView = Utils.findRequiredView(source, R.id.ivShare, "method 'ShareImage'");
        shareImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareImage();
            }
        });

        wallpaperView = Utils.findRequiredView(source, R.id.iv_set_wallpaper, "method 'SetWallPaper'");
        wallpaperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetWallPaper();
            }
        });

        whatsappView = Utils.findRequiredView(source, R.id.ivWhatsapp, "method 'ShareWhatsapp'");
        whatsappView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareWhatsapp();
            }
        });

        facebookView = Utils.findRequiredView(source, R.id.iv_facebook, "method 'ShareFacebook'");
        facebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareFacebook();
            }
        });
        instaView = Utils.findRequiredView(source, R.id.ivInsta, "method 'ShareInsta'");
        instaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareInsta();
            }
        });
        twitterView = Utils.findRequiredView(source, R.id.ivTwitter, "method 'ShareTwiter'");
        twitterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareTwiter();
            }
        });
    }

    @Override
    public void unbind() {
        SaveImageActivity target = this.target;
        // A second call finds target null and throws, so unbinding twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding holds no link to the activity afterwards.
        this.target = null;

        target.iv_display_image = null;
        target.linearlayout = null;
        target.recyclerView = null;
        target.ll_my_album = null;

        // Removing the listeners stops clicks on views that are still alive from reaching the
        // released activity.
        llMyAlbumView.setOnClickListener(null);
        llMyAlbumView = null;
        shareImageView.setOnClickListener(null);
        shareImageView = null;
        wallpaperView.setOnClickListener(null);
        wallpaperView = null;
        whatsappView.setOnClickListener(null);
        whatsappView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        instaView.setOnClickListener(null);
        instaView = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
    }
}
