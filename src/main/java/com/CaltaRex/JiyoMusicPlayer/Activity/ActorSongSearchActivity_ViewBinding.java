/*
 * Connects ActorSongSearchActivity to its inflated layout. The constructor looks up each required
 * view by id in the source view, writes it into the activity's fields, and attaches debounced
 * click listeners that forward to the activity's handler methods. Each clicked view is also kept
 * in this object's own fields, because unbind needs those views to detach the listeners after it
 * has cleared the activity's fields. The constructor must run before the activity touches any
 * bound field, and unbind can succeed only once after that.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.PinnedHeader.PinnedHeaderListView;
import com.CaltaRex.JiyoMusicPlayer.R;

public class ActorSongSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private ActorSongSearchActivity target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener.
   * Several of these views have no field on the activity, so this object's copy is the only
   * reference that can reach them.
   */
  private View ivSearchBackView;

  private View ivSearchCancelView;

  private View btnOkayView;

  private View ivSearchView;

  private View ivBackHomeView;

  private View btnRetryInternetNameView;

  private View btnRetryNameView;

  private View btnRetryView;

  /**
   * source is the root that is searched for every id. Every lookup is required, so the layout must
   * contain each id used below or construction fails.
   */
  public ActorSongSearchActivity_ViewBinding(final ActorSongSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // missing or the view is not of the given class. A layout change therefore fails here instead
    // of leaving a null field to fail later.
    target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Field names need not match ids. tv_header is filled from tv_header_name, swipeRefreshLayout
    // from swipe_refresh_hint, and pinnedHeaderListView from pin_listview.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the activity
    // field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    ivSearchBackView = view;
    // The debouncing listener drops further clicks until a re-enable step posted to the main
    // thread has run. A fast double tap therefore calls setIvSearchBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setIvSearchBack();
      }
    });
    target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    // The cancel icon has no activity field. Only its click is bound, and the view is kept here
    // purely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    ivSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_search_cancel();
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
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSearchLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    ivBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryInternetName'");
    btnRetryInternetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetryInternetName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryName'");
    btnRetryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetRetryName();
      }
    });
    // The retry, retry-name and retry-internet-name buttons each forward to a different activity
    // method, so each needs its own listener and its own stored view.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setRetry();
      }
    });
  }

  /**
   * Nulls the target first, so a repeat call throws. It then releases every view reference held by
   * the activity and removes each listener, so the views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    ActorSongSearchActivity target = this.target;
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
    target.iv_search_back = null;
    target.pinnedHeaderListView = null;
    target.ll_no_data = null;
    target.ll_no_data_name = null;
    target.ll_no_record = null;
    target.ll_no_internet = null;
    target.ll_no_internet_name = null;

    // Listeners are detached through the views kept by the constructor. The activity's fields were
    // just cleared, and some clicked views never had an activity field.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    ivSearchCancelView.setOnClickListener(null);
    ivSearchCancelView = null;
    btnOkayView.setOnClickListener(null);
    btnOkayView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivBackHomeView.setOnClickListener(null);
    ivBackHomeView = null;
    btnRetryInternetNameView.setOnClickListener(null);
    btnRetryInternetNameView = null;
    btnRetryNameView.setOnClickListener(null);
    btnRetryNameView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
