/*
 * Connects the views of DialoguesActivity's layout to its fields and click methods, and undoes
 * that on unbind. The constructor stores eleven views on the activity and gives click listeners to
 * seven. Two of those call SetRetry, two call ok_press, and the others open, cancel and leave the
 * search bar. The seven clickable views are kept so unbind can remove their listeners, and unbind
 * may run only once.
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

import com.CaltaRex.JiyoMusicPlayer.R;

public class DialoguesActivity_ViewBinding implements Unbinder {
    private DialoguesActivity target;
  private View viewSearch;
  private View viewSearchCancel;
  private View viewRetry;
  private View viewRetryInternet;
  private View viewSearchBack;
  private View viewOkay;
  private View viewBackHome;
  
  public DialoguesActivity_ViewBinding(DialoguesActivity target, View source) {
    this.target = target;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_dialog, "field 'listView'", ListView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    // iv_search is both a field and a click target, so the view is found once, checked for type by
    // castView for the field, and then given the listener.
    View view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSerchLayout'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    this.viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.setSerchLayout(); }
        });
    // Each lookup throws an exception naming the field if the id is absent or of another class, so
    // no bound field is left null.
    target.swipRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_dialogues, "field 'swipRefresh'", SwipeRefreshLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    // The cancel, search-back, okay and back-home views have no field; they are found only to
    // attach listeners and are kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
    this.viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.setSerchCancle(); }
        });
    // Both retry buttons lead to SetRetry; the debounced listener drops a click that arrives while
    // an earlier one is still being handled.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
    this.viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.SetRetry(); }
        });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
    this.viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.SetRetry(); }
        });
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
    this.viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.SetSearchBack(); }
        });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'ok_press'");
    this.viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.ok_press(); }
        });
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'ok_press'");
    this.viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.ok_press(); }
        });
    }

  @Override
  public void unbind() {
    DialoguesActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.linearLayout = null;
    target.listView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.swipRefresh = null;
    target.ll_no_record = null;
    target.ll_search = null;
    target.ll_main = null;
    target.et_search = null;
    target.ll_no_data = null;
    target.ll_no_internet = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
