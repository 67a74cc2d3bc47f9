package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.CaltaRex.JiyoMusicPlayer.R;

/**
 * Holds a birthday row's views. The name sits in tv_single_raw and the date in tv_count.
 */
class UpcomingBirthdayAdapter$ViewHolder {
  @BindView(R.id.tv_single_raw)
  TextView tv_name;

  @BindView(R.id.tv_count)
  TextView tv_birth_date;

  @BindView(R.id.fl_pin_header)
  FrameLayout fl_pin_header;
}
