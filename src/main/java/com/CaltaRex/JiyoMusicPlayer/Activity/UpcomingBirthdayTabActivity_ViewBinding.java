/*
 * Assigns UpcomingBirthdayTabActivity's toolbar, tab layout and view pager fields from a root view
 * by id, and nulls them again in unbind. There are no click bindings, so unbind only checks that
 * it has not already run and clears the three fields.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.tabs.TabLayout;

public class UpcomingBirthdayTabActivity_ViewBinding implements Unbinder {
    private UpcomingBirthdayTabActivity target;

    public UpcomingBirthdayTabActivity_ViewBinding(UpcomingBirthdayTabActivity target, View source) {
        this.target = target;

        // Each lookup raises an exception carrying the quoted field description if the id is
        // missing or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_upcoming_birthday, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_upcoming_birthday, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_upcoming_birthday, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UpcomingBirthdayTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
