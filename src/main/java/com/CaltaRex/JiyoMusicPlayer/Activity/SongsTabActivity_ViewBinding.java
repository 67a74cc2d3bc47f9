/*
 * Connects the tab screen's views to SongsTabActivity: the constructor stores the required
 * ViewPager, Toolbar and TabLayout in the activity's fields, and unbind clears them once.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;
import com.google.android.material.tabs.TabLayout;

public class SongsTabActivity_ViewBinding implements Unbinder {
  private SongsTabActivity target;

  /**
   * A missing id or wrong view type makes the lookup throw before onCreate goes on to use the
   * views.
   */
  public SongsTabActivity_ViewBinding(SongsTabActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.song_view_pager, "field 'viewPager'", ViewPager.class);
    target.tool_bar_tab = Utils.findRequiredViewAsType(source, R.id.tool_bar_tab, "field 'tool_bar_tab'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SongsTabActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tool_bar_tab = null;
    target.tabLayout = null;
  }
}
