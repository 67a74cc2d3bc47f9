/*
 * Connects a MovieDialoguesFragment to its inflated layout by assigning each view field by id and
 * wiring both retry buttons to the fragment's SetRetry. findRequiredViewAsType and
 * findRequiredView throw when a view with that id is not in the inflated layout or has another
 * type. The layout and the fragment's fields therefore have to change together.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class MovieDialoguesFragment_ViewBinding implements Unbinder {
  /**
   * References to the two views whose click listeners this binding sets.
   */
  private View retryButton;

  private View retryInternetButton;

  public MovieDialoguesFragment_ViewBinding(final MovieDialoguesFragment target, View source) {
    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie_dialogues, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_dialogues, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_okay, "field 'btn_back'", Button.class);
    // The string names the bound method, so a lookup failure points at SetRetry.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    retryButton = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap starts one fetch, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
    // The no-internet panel's retry button runs the same SetRetry as the generic retry button.
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    retryInternetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
