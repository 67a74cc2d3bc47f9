/*
 * Binds ViewPagerActivity's header, search icon, arrow icons and view pager by id from a root
 * view. Clicks on the back-home view go to SetBack through a debouncing listener. That view is
 * kept in a private field so unbind can remove its listener; unbind also nulls the five activity
 * fields and throws if called a second time.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
    private ViewPagerActivity target;

    /**
     * The only click target here; the activity has no field for it, so this reference exists just
     * for unbind.
     */
    private View viewBackHome;

    public ViewPagerActivity_ViewBinding(final ViewPagerActivity target, View source) {
        this.target = target;

        View view;
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_left_arrow = Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
        target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // Bound for its click alone, so the lookup description names only the method.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetBack();
            }
        });
    }

    @Override
    public void unbind() {
        ViewPagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header_name = null;
        target.iv_search = null;
        target.iv_left_arrow = null;
        target.iv_right_arrow = null;
        target.viewPager = null;

        // The listener is removed before the reference is dropped so the view stops calling into
        // the old activity.
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
