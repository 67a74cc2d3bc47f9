/*
 * Connects AboutUsActivity's view fields and click handlers to a layout root, and undoes that
 * wiring on unbind. The constructor looks up each required id, casts it into the matching activity
 * field, and attaches debounced click listeners that call SetBack or SetFacebook. The clicked
 * views are kept in fields so that unbind can detach their listeners. unbind clears the target
 * first, so a second call throws instead of running on fields that are already null.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.CustomImageview.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    private View facebookView;
    private View backView;
    private View circleImageClickView;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View view) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.au_tvTitle, "field 'mTitle'", TextView.class);
        target.tv_about_version = Utils.findRequiredViewAsType(view, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(view, R.id.main_linearlayout_title, "field 'mTitleContainer'", LinearLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.main_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        // The logo is both a bound field and a click target, so it is looked up once, and the
        // description names both uses for the error raised if the id is missing.
        View clickView = Utils.findRequiredView(view, R.id.c_iv_about_us, "field 'circleImageView' and method 'SetBack'");
        target.circleImageView = Utils.castView(clickView, R.id.c_iv_about_us, "field 'circleImageView'", CircleImageView.class);

        circleImageClickView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.SetBack();
            }
        });

        clickView = Utils.findRequiredView(view, R.id.ll_facebook, "method 'SetFacebook'");
        facebookView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetFacebook();
            }
        });

        // The back icon gets its own listener, which calls the same SetBack as the logo.
        clickView = Utils.findRequiredView(view, R.id.iv_back, "method 'SetBack'");
        backView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetBack();
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // A null target means unbind already ran; stopping here keeps a second call from
        // dereferencing the click-view fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitle = null;
        target.tv_about_version = null;
        target.mTitleContainer = null;
        target.mAppBarLayout = null;
        target.circleImageView = null;

        circleImageClickView.setOnClickListener(null);
        circleImageClickView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
