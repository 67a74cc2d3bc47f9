/*
 * Connects the views of DebutMovieActivity's layout to its fields and click methods, and undoes
 * that on unbind. The constructor finds each id inside the given root view and stores the result
 * on the activity. It then gives four views click listeners that call setBackHome or setRefresh,
 * and keeps those four views so unbind can remove their listeners later. unbind must follow the
 * constructor and may run only once.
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

public class DebutMovieActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already
     * released.
     */
    private DebutMovieActivity target;
  private View viewBackHome;
  private View viewOkay;
  private View viewRetryInternet;
  private View viewRetry;
  public DebutMovieActivity_ViewBinding(DebutMovieActivity target, View source) {
    this.target = target;
    // Each lookup throws an exception naming the field if the id is not in the layout or the view
    // is not of the given class, so the activity never receives a null here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
    // The back arrow and the okay button share setBackHome, and both retry buttons share
    // setRefresh. A debounced listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap runs the method once.
    View view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    this.viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.setBackHome(); }
        });
    view = Utils.findRequiredView(source, R.id.btn_okay, "method 'setBackHome'");
    this.viewOkay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.setBackHome(); }
        });
    view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'setRefresh'");
    this.viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.setRefresh(); }
        });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRefresh'");
    this.viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) { target.setRefresh(); }
        });
    }
  
  @Override
  public void unbind() {
    DebutMovieActivity target = this.target;
    // The field is read into a local first, so it can be nulled at once while the local is still
    // used to clear the activity's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.listView = null;
    target.linearLayout = null;
    target.iv_search = null;
    target.tv_header_name = null;
    target.ll_no_internet = null;
    target.ll_no_data = null;
    target.ll_no_record = null;

    // Removing each listener drops the view's reference back to the activity through the anonymous
    // listener.
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewOkay.setOnClickListener(null);
    viewOkay = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
