/*
 * Connects a search screen's views to its activity: the constructor looks up each required view in
 * the given root, stores it in the activity's fields and attaches click listeners that call the
 * activity's handler methods. The view fields kept here hold only the clickable views, so that
 * unbind can later detach their listeners. unbind must be called at most once after construction;
 * it clears the activity's view fields and removes every listener this class attached.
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

public class SingerSongsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose methods the click listeners call; set to null by
   * unbind, and that null is how a second unbind is detected.
   */
  private SingerSongsSearchActivity target;

  /**
   * Each of these view fields keeps one clicked view only so unbind can remove its listener; none
   * of them is read anywhere else.
   */
  private View viewSearchBack;

  private View viewSearchCancel;

  private View viewOkayName;

  private View viewSearch;

  private View viewRetryName;

  private View viewRetryInternetName;

  private View viewRetryInternet;

  private View viewRetry;

  private View viewBackHome;

  /**
   * Every lookup is required: if an id is missing from the layout, ButterKnife throws an
   * IllegalStateException whose message includes the quoted field or method description, so the
   * layout and these ids must change together.
   */
  public SingerSongsSearchActivity_ViewBinding(SingerSongsSearchActivity target, View source) {
    this.target = target;

    target.lv_dialogues = Utils.findRequiredViewAsType(source, R.id.lv_dialogues, "field 'lv_dialogues'", ListView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.ll_dialog_list = Utils.findRequiredViewAsType(source, R.id.ll_dialog_list, "field 'll_dialog_list'", LinearLayout.class);
    target.ll_hint_list = Utils.findRequiredViewAsType(source, R.id.ll_hint_list, "field 'll_hint_list'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_hint, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the iv_search_back field and its click handler, so the same View
    // object is cast into the field and kept in viewSearchBack.
    View view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'setIvSearchBack'");
    // castView fails with an exception if the view found under this id is not an ImageView.
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    viewSearchBack = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvSearchBack();
      }
    });
    target.pinnedHeaderListView = Utils.findRequiredViewAsType(source, R.id.pin_listview, "field 'pinnedHeaderListView'", PinnedHeaderListView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_data_name = Utils.findRequiredViewAsType(source, R.id.ll_no_data_name, "field 'll_no_data_name'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_no_record_name = Utils.findRequiredViewAsType(source, R.id.ll_no_record_name, "field 'll_no_record_name'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_internet_name = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_name, "field 'll_no_internet_name'", LinearLayout.class);
    // This view is only given a listener and stored nowhere on the activity; the lookup
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'iv_search_cancel'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_search_cancel();
      }
    });
    // The okay button runs the same setIvSearchBack handler as the back arrow, so both controls
    // behave identically.
    view = Utils.findRequiredView(source, R.id.btn_okay_name, "method 'setIvSearchBack'");
    viewOkayName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvSearchBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'setSearchLayout'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSearchLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_name, "method 'SetRetryName'");
    viewRetryName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetryName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet_name, "method 'SetRetryInternetName'");
    viewRetryInternetName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetryInternetName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetriInternet'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetRetriInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRetry();
      }
    });
    // The last listener bound; unbind removes all nine listeners, this one included.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setIvBack'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIvBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field cleared first, so a second call finds null and
    // throws "Bindings already cleared." instead of touching released views.
    SingerSongsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views of a layout that is going
    // away.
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
    target.ll_no_record_name = null;
    target.ll_no_internet = null;
    target.ll_no_internet_name = null;

    // Each listener is removed before the field is cleared, so no clicked view keeps a listener
    // that calls back into the activity; each call runs on a non-null view, set in the
    // constructor.
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewOkayName.setOnClickListener(null);
    viewOkayName = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRetryName.setOnClickListener(null);
    viewRetryName = null;
    viewRetryInternetName.setOnClickListener(null);
    viewRetryInternetName = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
