/*
 * Connects an ActorMoviesActivity to its layout: each required id is looked up in the root view
 * and stored in the matching activity field. Click listeners are then set on the okay, retry and
 * back views, and these forward to SetOkay, SetRetry and setBack. unbind, allowed once, nulls the
 * fields and removes each listener again.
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

public class ActorMoviesActivity_ViewBinding implements Unbinder {
  private ActorMoviesActivity target;

  /**
   * These fields hold the views that were given listeners, so that unbind can clear them.
   */
  private View viewOkay;

  private View viewRetry;

  private View viewRetryInternet;

  private View viewBackHome;

  public ActorMoviesActivity_ViewBinding(final ActorMoviesActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, and the quoted text names the field
    // in the error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    // The okay button calls SetOkay, which only calls onBackPressed.
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'SetOkay'");
    viewOkay = view;
    // DebouncingOnClickListener ignores repeat taps until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetOkay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetry();
      }
    });
    // Both retry buttons share SetRetry, which reshows the dialog and reloads the first page.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    ActorMoviesActivity target = this.target;
    // Calling unbind a second time throws instead of touching the views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listview = null;
    target.tv_header_name = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.ll_no_data = null;
    target.ll_no_record = null;
    target.ll_no_internet = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable.
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
