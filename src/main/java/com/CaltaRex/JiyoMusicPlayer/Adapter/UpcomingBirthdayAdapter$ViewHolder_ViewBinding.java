/*
 * Fills an UpcomingBirthdayAdapter.ViewHolder with three required views from the source view. The
 * name and birth-date text views come from the ids tv_single_raw and tv_count, and fl_pin_header
 * is a FrameLayout. unbind keeps no references, so it does nothing.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class UpcomingBirthdayAdapter$ViewHolder_ViewBinding implements Unbinder {
  public UpcomingBirthdayAdapter$ViewHolder_ViewBinding(UpcomingBirthdayAdapter.ViewHolder target,
      View source) {
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_name'", TextView.class);
    target.tv_birth_date = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_birth_date'", TextView.class);
    target.fl_pin_header = Utils.findRequiredViewAsType(source, R.id.fl_pin_header, "field 'fl_pin_header'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
