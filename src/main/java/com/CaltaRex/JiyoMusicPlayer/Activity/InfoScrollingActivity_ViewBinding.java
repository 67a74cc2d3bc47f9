/*
 * Connects InfoScrollingActivity to its layout. The constructor assigns fifteen view fields by id
 * and attaches a click listener to the share button that calls ShareMovieInfo. It also attaches
 * listeners to btn_okay and iv_back_home that both call onBackClick. The activity binds in
 * onCreate before initViews, which uses these fields right away. unbind nulls every field,
 * detaches the three listeners, and throws if the binding was already cleared.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class InfoScrollingActivity_ViewBinding implements Unbinder {
    private InfoScrollingActivity target;

    /**
     * These three view references are kept only so unbind can remove their listeners.
     */
    private View viewFabShare;

    private View viewBtnOkay;

    private View viewBackHome;

    public InfoScrollingActivity_ViewBinding(final InfoScrollingActivity target, View source) {
        this.target = target;

        View view;
        target.tv_header_year = Utils.findRequiredViewAsType(source, R.id.tv_header_year, "field 'tv_header_year'", TextView.class);
        target.tv_header_date = Utils.findRequiredViewAsType(source, R.id.tv_header_date, "field 'tv_header_date'", TextView.class);
        // Several ids differ from their field names, such as collaps_toolbar_layout for
        // collapsingToolbarLayout and vp_content_scrolling for viewPager; the description text
        // names the field in the error raised when an id is missing.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collaps_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_scroll_activity, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_info_scrolling, "field 'tabLayout'", TabLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.ll_no_view = Utils.findRequiredViewAsType(source, R.id.ll_no_view, "field 'll_no_view'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content_scrolling, "field 'viewPager'", ViewPager.class);
        target.tv_wikipedia = Utils.findRequiredViewAsType(source, R.id.tv_wikipedia, "field 'tv_wikipedia'", TextView.class);
        target.tv_genre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tv_genre'", TextView.class);
        target.ll_imdb_rating = Utils.findRequiredViewAsType(source, R.id.ll_imdb_rating, "field 'll_imdb_rating'", LinearLayout.class);
        target.ll_wikipedia = Utils.findRequiredViewAsType(source, R.id.ll_wikipedia, "field 'll_wikipedia'", LinearLayout.class);
        target.tv_imdb_rating = Utils.findRequiredViewAsType(source, R.id.tv_imdb_rating, "field 'tv_imdb_rating'", TextView.class);
        // fab_share is fetched once, cast to FloatingActionButton and then given a listener, since
        // it is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.fab_share, "field 'fab_share' and method 'ShareMovieInfo'");
        target.fab_share = Utils.castView(view, R.id.fab_share, "field 'fab_share'", FloatingActionButton.class);
        viewFabShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShareMovieInfo();
            }
        });
        target.ll_banner_bottom = Utils.findRequiredViewAsType(source, R.id.ll_banner_bottom, "field 'll_banner_bottom'", LinearLayout.class);
        // btn_okay and iv_back_home get separate listener instances that call the same handler,
        // matching the activity's single click annotation that lists both ids.
        view = Utils.findRequiredView(source, R.id.btn_okay, "method 'onBackClick'");
        viewBtnOkay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'onBackClick'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        InfoScrollingActivity target = this.target;
        // this.target is cleared on the next line, so a second call always reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header_year = null;
        target.tv_header_date = null;
        target.collapsingToolbarLayout = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.coordinatorLayout = null;
        target.ll_no_view = null;
        target.viewPager = null;
        target.tv_wikipedia = null;
        target.tv_genre = null;
        target.ll_imdb_rating = null;
        target.ll_wikipedia = null;
        target.tv_imdb_rating = null;
        // Nulling the fields lets the activity drop its references to the views of the torn-down
        // layout.
        target.fab_share = null;
        target.ll_banner_bottom = null;

        // Clearing each listener removes the reference its anonymous class holds to the activity.
        viewFabShare.setOnClickListener(null);
        viewFabShare = null;
        viewBtnOkay.setOnClickListener(null);
        viewBtnOkay = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
