/*
 * Connects ShuffleSongFragment's annotated view fields and click handlers to views under a given
 * root, and undoes that in unbind. The constructor finds each id with the ButterKnife
 * required-view helpers, which throw when an id is missing from the layout and put the quoted
 * field or method name in the message. Three views get debounced click listeners, and btn_retry
 * and btn_retry_internet both call SetRetry. The clickable views are kept in fields so unbind can
 * detach their listeners after the fragment reference is gone.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Songs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class ShuffleSongFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that state is how a second unbind is detected.
   */
  private ShuffleSongFragment target;

  private View searchCancelView;

  private View retryView;

  private View retryInternetView;

  public ShuffleSongFragment_ViewBinding(final ShuffleSongFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_shuffle_song, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_shuffle_song, "field 'linearLayout'", LinearLayout.class);
    target.dummy_view = Utils.findRequiredView(source, R.id.dummy_view, "field 'dummy_view'");
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.btn_okay = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_okay'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
    searchCancelView = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // finished being handled, so rapid taps do not call SetSearchClear twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SetSearchClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SetRetry();
      }
    });
    // A second id bound to the same SetRetry method, with its own stored view so its listener can
    // be removed separately.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.SetRetry();
      }
    });
  }

  @Override
  public void unbind() {
    ShuffleSongFragment target = this.target;
    // A second call throws instead of silently repeating. target is cleared before the fields, so
    // the binding no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.linearLayout = null;
    target.dummy_view = null;
    target.ll_search = null;
    target.et_search = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.btn_okay = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
  }
}
