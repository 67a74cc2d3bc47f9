/*
 * Binds ThemeSelectActivity's header, its apply button and the two six-item theme lists from
 * source, and connects the apply and back clicks to ApplyTheme and SetBack. unbind clears the
 * fields and listeners once and throws IllegalStateException on a second call.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.CircularImageView;
import com.CaltaRex.JiyoMusicPlayer.R;

public class ThemeSelectActivity_ViewBinding implements Unbinder {
  private ThemeSelectActivity target;

  private View viewBack;

  private View viewApplyTheme;

  public ThemeSelectActivity_ViewBinding(final ThemeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    // tv_apply_theme is looked up once and used twice: castView stores it in the field, and the
    // same view gets the ApplyTheme listener.
    view = Utils.findRequiredView(source, R.id.tv_apply_theme, "field 'tv_apply_theme' and method 'ApplyTheme'");
    target.tv_apply_theme = Utils.castView(view, R.id.tv_apply_theme, "field 'tv_apply_theme'", TextView.class);
    viewApplyTheme = view;
    // DebouncingOnClickListener lets only the first of several quick taps through, so rapid taps
    // on apply run ApplyTheme once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ApplyTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'SetBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetBack();
      }
    });
    // Element order here sets the theme index in the activity, with civ_six first at index 0.
    // Changing the order shifts which circle selectTheme marks for a position. Each lookup throws
    // if its id is missing from the layout.
    target.list_circular_imageview = Utils.listFilteringNull(new CircularImageView[] {
        Utils.findRequiredViewAsType(source, R.id.civ_six, "field 'list_circular_imageview'", CircularImageView.class),
        Utils.findRequiredViewAsType(source, R.id.civ_one, "field 'list_circular_imageview'", CircularImageView.class),
        Utils.findRequiredViewAsType(source, R.id.civ_two, "field 'list_circular_imageview'", CircularImageView.class),
        Utils.findRequiredViewAsType(source, R.id.civ_three, "field 'list_circular_imageview'", CircularImageView.class),
        Utils.findRequiredViewAsType(source, R.id.civ_four, "field 'list_circular_imageview'", CircularImageView.class),
        Utils.findRequiredViewAsType(source, R.id.civ_five, "field 'list_circular_imageview'", CircularImageView.class)
    });
    // Kept in the same order as the circles, so index i in both lists refers to the same theme
    // row.
    target.list_relative_layout = Utils.listFilteringNull(new RelativeLayout[] {
        Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'list_relative_layout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'list_relative_layout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'list_relative_layout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'list_relative_layout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'list_relative_layout'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'list_relative_layout'", RelativeLayout.class)
    });
  }

  @Override
  public void unbind() {
    ThemeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_header = null;
    target.tv_apply_theme = null;
    target.list_circular_imageview = null;
    target.list_relative_layout = null;

    // Listeners are removed before the view references are dropped, so taps after unbind no longer
    // reach the activity.
    viewApplyTheme.setOnClickListener(null);
    viewApplyTheme = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
