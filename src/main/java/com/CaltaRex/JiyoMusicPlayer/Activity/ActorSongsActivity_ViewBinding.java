/*
 * Binds the annotated fields and click handlers of ActorSongsActivity to its layout. The
 * constructor finds each required view by id, assigns the activity's eight view fields and
 * attaches debounced click listeners. Each clicked view is kept in this object so that unbind can
 * remove its listener later.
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

public class ActorSongsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private ActorSongsActivity target;

  private View ivBackHomeView;

  private View btnOkayView;

  private View btnRetryView;

  private View btnRetryInternetView;

  public ActorSongsActivity_ViewBinding(final ActorSongsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has a different type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listview'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    // Only the click of the back icon is bound; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    ivBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'SetOkay'");
    btnOkayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetOkay();
      }
    });
    // This button and the one below both call SetRetry. Each view is still stored separately,
    // because unbind must detach both listeners.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    btnRetryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetry();
      }
    });
  }

  /**
   * Clears the activity's eight view fields, then removes the four listeners through the views
   * held here. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ActorSongsActivity target = this.target;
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

    ivBackHomeView.setOnClickListener(null);
    ivBackHomeView = null;
    btnOkayView.setOnClickListener(null);
    btnOkayView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnRetryInternetView.setOnClickListener(null);
    btnRetryInternetView = null;
  }
}
