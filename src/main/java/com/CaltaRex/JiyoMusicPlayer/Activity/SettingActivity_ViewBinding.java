/*
 * Fills every @BindView field of SettingActivity from a root view and attaches the four @OnClick
 * handlers, then undoes all of it in unbind. Each lookup is a required one: when an id is absent
 * from the layout, ButterKnife throws with the quoted field or method description in its message.
 * Clicks go through DebouncingOnClickListener, which ignores a click that arrives right after
 * another, so a double tap cannot open two theme screens or two delete dialogs. Views that have
 * click handlers are also kept in fields so unbind can remove their listeners.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.CircularImageView;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.Header_font_textview;
import com.CaltaRex.JiyoMusicPlayer.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private SettingActivity target;

  /**
   * These four views hold click listeners that call back into the activity, so they are kept for
   * unbind to clear.
   */
  private View viewThemeColor;

  private View viewPrivacyPolicy;

  private View viewClearData;

  private View viewBackHome;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.radio_every_day = Utils.findRequiredViewAsType(source, R.id.radio_every_day, "field 'radio_every_day'", RadioButton.class);
    target.radio_every_week = Utils.findRequiredViewAsType(source, R.id.radio_every_week, "field 'radio_every_week'", RadioButton.class);
    target.radio_every_month = Utils.findRequiredViewAsType(source, R.id.radio_every_month, "field 'radio_every_month'", RadioButton.class);
    target.radio_every_time = Utils.findRequiredViewAsType(source, R.id.radio_every_time, "field 'radio_every_time'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_update_time, "field 'radioGroup'", RadioGroup.class);
    target.switch_autoplay = Utils.findRequiredViewAsType(source, R.id.switch_auto_play, "field 'switch_autoplay'", SwitchCompat.class);
    target.switch_notification = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'switch_notification'", SwitchCompat.class);
    target.switch_release_notification = Utils.findRequiredViewAsType(source, R.id.switch_release_notification, "field 'switch_release_notification'", SwitchCompat.class);
    target.switch_birthday_notification = Utils.findRequiredViewAsType(source, R.id.switch_birthday_notification, "field 'switch_birthday_notification'", SwitchCompat.class);
    target.switch_change_mode = Utils.findRequiredViewAsType(source, R.id.switch_change_mode, "field 'switch_change_mode'", SwitchCompat.class);
    target.spinner_from = Utils.findRequiredViewAsType(source, R.id.spinner_from, "field 'spinner_from'", Spinner.class);
    target.spinner_to = Utils.findRequiredViewAsType(source, R.id.spinner_to, "field 'spinner_to'", Spinner.class);
    target.ll_notification = Utils.findRequiredViewAsType(source, R.id.ll_notification, "field 'll_notification'", LinearLayout.class);
    // rl_theme_color is both a bound field and a click target, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_theme_color, "field 'rl_theme_color' and method 'setThemeColor'");
    target.rl_theme_color = Utils.castView(view, R.id.rl_theme_color, "field 'rl_theme_color'", RelativeLayout.class);
    viewThemeColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setThemeColor();
      }
    });
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.circularImageViewTheme = Utils.findRequiredViewAsType(source, R.id.civ_theme_color, "field 'circularImageViewTheme'", CircularImageView.class);
    target.tv_clear_data = Utils.findRequiredViewAsType(source, R.id.chf_tv_clear_data, "field 'tv_clear_data'", Header_font_textview.class);
    target.ll_anniversary_notification_time = Utils.findRequiredViewAsType(source, R.id.ll_anniversary_notification_time, "field 'll_anniversary_notification_time'", LinearLayout.class);
    target.ll_birthday_notification_time = Utils.findRequiredViewAsType(source, R.id.ll_birthday_notification_time, "field 'll_birthday_notification_time'", LinearLayout.class);
    target.tv_anniversary_time = Utils.findRequiredViewAsType(source, R.id.tv_anniversay_time, "field 'tv_anniversary_time'", TextView.class);
    target.tv_birthday_time = Utils.findRequiredViewAsType(source, R.id.tv_birthday_time, "field 'tv_birthday_time'", TextView.class);
    // The privacy row, the clear-data row and the back icon have click handlers but no fields, so
    // they are only stored here.
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'Privacy_link_click'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Privacy_link_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_data, "method 'ClearData'");
    viewClearData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClearData();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'set_back'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.set_back();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity even if
    // a later step throws.
    this.target = null;

    target.radio_every_day = null;
    target.radio_every_week = null;
    target.radio_every_month = null;
    target.radio_every_time = null;
    target.radioGroup = null;
    target.switch_autoplay = null;
    target.switch_notification = null;
    target.switch_release_notification = null;
    target.switch_birthday_notification = null;
    target.switch_change_mode = null;
    target.spinner_from = null;
    target.spinner_to = null;
    target.ll_notification = null;
    target.rl_theme_color = null;
    target.tv_size = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.circularImageViewTheme = null;
    target.tv_clear_data = null;
    target.ll_anniversary_notification_time = null;
    target.ll_birthday_notification_time = null;
    target.tv_anniversary_time = null;
    target.tv_birthday_time = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewThemeColor.setOnClickListener(null);
    viewThemeColor = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewClearData.setOnClickListener(null);
    viewClearData = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
