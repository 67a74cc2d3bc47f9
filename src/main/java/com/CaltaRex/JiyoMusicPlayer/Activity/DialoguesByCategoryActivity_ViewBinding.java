/*
 * Binds the views of DialoguesByCategoryActivity's layout to its fields and wires nine click
 * targets to its methods. Several targets share one handler: iv_search_back and btn_okay both call
 * setIvSearchBack, the two "name" retry buttons call SetRetryName, and the two plain retry buttons
 * call setRetry. Each clickable view is also kept in a field of this class, because unbind needs
 * it to detach the listener. Construction must happen after the layout is inflated into source.
 * unbind may run only once, because it nulls the target field first and a second call throws.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class DialoguesByCategoryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is cleared to null by unbind, and that null is what marks the bindings
   * as released.
   */
  private DialoguesByCategoryActivity target;

  /**
   * The clickable views from here on are held only so that unbind can remove their listeners; the
   * activity never reads them.
   */
  private View searchBackView;

  private View searchCancelView;

  private View okayView;

  private View searchView;

  private View backHomeView;

  private View retryNameView;

  private View retryInternetNameView;

  private View retryView;

  private View retryInternetView;

  public DialoguesByCategoryActivity_ViewBinding(DialoguesByCategoryActivity target, View source) {
    this.target = target;

    // Each required lookup passes a description string, and ButterKnife puts that string in the
    // exception it raises when the id is missing from the layout or has the wrong type.
    target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.gv_category_list = Utils.findRequiredViewAsType(source, R.id.gv_category_list, "field 'gv_category_list'", GridView.class);
    // iv_search_back is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and given a listener.
    View view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    searchBackView = view;
    // Each listener is ButterKnife's DebouncingOnClickListener, which ignores a second click that
    // arrives in quick succession, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    // The id is looked up under its spelling in the layout, iv_search_canclce; only a listener is
    // attached, and no activity field holds it.
    searchCancelView = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    searchCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search_cancel();
      }
    });
    // The OK button reuses setIvSearchBack, so it behaves exactly like the search back arrow.
    okayView = Utils.findRequiredView(source, R.id.btn_okay, "method 'setIvSearchBack'");
    okayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSearchBack();
      }
    });
    searchView = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchLayout();
      }
    });
    backHomeView = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    backHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvBack();
      }
    });
    retryNameView = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryName'");
    retryNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryName();
      }
    });
    // The no-internet name retry button shares SetRetryName with btn_retry_name, so both
    // empty-state screens retry the same way.
    retryInternetNameView = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryName'");
    retryInternetNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SetRetryName();
      }
    });
    retryView = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetry();
      }
    });
    // As with the name buttons, the no-internet retry button and btn_retry both call setRetry.
    retryInternetView = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRetry'");
    retryInternetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRetry();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a repeated
    // unbind fails at the null check and does not clear things twice.
    DialoguesByCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_dialogues = null;
    target.ll_main = null;
    target.ll_search = null;
    target.et_search = null;
    target.tv_header = null;
    target.linearlayout = null;
    target.ll_dialog_list = null;
    target.ll_hint_list = null;
    target.swipeRefreshLayout = null;
    target.gv_category_list = null;
    target.iv_search_back = null;
    target.ll_no_data_name = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;
    target.ll_no_record = null;
    target.ll_no_internet_name = null;

    // Setting each listener to null drops the anonymous listener, which holds a reference to the
    // activity, so the views no longer point back to it.
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    okayView.setOnClickListener(null);
    okayView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    retryNameView.setOnClickListener(null);
    retryNameView = null;
    retryInternetNameView.setOnClickListener(null);
    retryInternetNameView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
  }
}
