/*
 * Attaches MoreAppActivity's six view fields to the views found by id under source; the
 * ButterKnife helpers throw when an id is missing or its view has another type. It also routes
 * clicks on iv_back_home through a debouncing listener to setHomeBack. unbind clears those fields
 * and the listener, and throws if called a second time.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class MoreAppActivity_ViewBinding implements Unbinder {
    private MoreAppActivity target;

    private View backHomeView;

    public MoreAppActivity_ViewBinding(final MoreAppActivity target, View source) {
        this.target = target;

        View view;
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_more_app, "field 'recyclerView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_more_app, "field 'linearLayout'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
        // This view is bound only for its click, and no activity field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setHomeBack'");
        backHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setHomeBack();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local variable and nulled first, so a repeated call finds null
        // and throws.
        MoreAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header_name = null;
        target.iv_search = null;
        target.recyclerView = null;
        target.linearLayout = null;
        target.swipeRefreshLayout = null;
        target.viewStub = null;

        // Removing the listener also drops its reference to the activity.
        backHomeView.setOnClickListener(null);
        backHomeView = null;
    }
}
