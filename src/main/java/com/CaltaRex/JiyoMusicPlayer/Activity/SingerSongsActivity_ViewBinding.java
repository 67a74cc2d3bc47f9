/*
 * Connects SingerSongsActivity to its layout. Six views are looked up and cast into the activity's
 * fields, and the back and retry views are wired to setBack and setRetry. Those two views are kept
 * so that unbind can remove their listeners after nulling the fields. A second call to unbind
 * throws.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class SingerSongsActivity_ViewBinding implements Unbinder {
  private SingerSongsActivity target;

  private View ivBackView;

  private View btnRetryView;

  public SingerSongsActivity_ViewBinding(SingerSongsActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The lookup is required, but its result is stored only here because the activity has no field
    // for the back view.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetry();
      }
    });
  }

  @Override
  public void unbind() {
    SingerSongsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listview = null;
    target.tv_header_name = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.ll_no_data = null;

    // Detaching both listeners stops the views from holding references to the activity through
    // them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
