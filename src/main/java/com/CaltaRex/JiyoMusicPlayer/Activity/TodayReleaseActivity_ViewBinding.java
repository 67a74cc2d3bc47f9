/*
 * Connects TodayReleaseActivity's annotated fields and click methods to the views under a root
 * view, and undoes that wiring on unbind. The constructor looks up each id with the Utils helpers
 * and assigns the activity fields. It also installs DebouncingOnClickListener instances that call
 * the activity's handler methods. Views that carry listeners are also kept in private fields so
 * unbind can detach them. unbind clears the target reference first, so a second call throws
 * IllegalStateException.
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

public class TodayReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private TodayReleaseActivity target;

    /**
     * Each of these view fields holds a view with a click listener, kept only so unbind can remove
     * the listener and drop the reference.
     */
    private View viewSearch;

    private View viewBackHome;

    private View viewSearchBack;

    private View viewSearchCancel;

    private View viewRetry;

    private View viewRefresh;

    private View viewChangeDate;

    public TodayReleaseActivity_ViewBinding(final TodayReleaseActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that is both a field and a click target, or a
        // click target alone.
        View view;
        // The quoted description is used in the exception raised when the id is missing from the
        // layout or the view is not of the requested type.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'", LinearLayout.class);
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Views that are both a field and a click target are found once, cast to the field type,
        // stored for unbind and then given a listener; the description names both uses.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setBack'");
        target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
        viewBackHome = view;
        // The debouncing listener suppresses rapid repeat clicks and forwards the accepted one to
        // doClick, which here calls setBack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'ShowDatePicker'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShowDatePicker();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'SetSearchBack'");
        target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
        viewSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetSearchBack();
            }
        });
        target.ll_no_release = Utils.findRequiredViewAsType(source, R.id.ll_no_release, "field 'll_no_release'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_nointernet, "field 'll_no_internet'", LinearLayout.class);
        // The cancel icon has no matching field in the activity, so only its click method is
        // bound.
        view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSerchCancle();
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
        // Retry and refresh are separate views with separate listeners that both call setRetry.
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'setRetry'");
        viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_date, "method 'change_date'");
        viewChangeDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change_date();
            }
        });
    }

    @Override
    public void unbind() {
        TodayReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are nulled so the activity no longer holds the views after unbinding.
        target.linearLayout = null;
        target.tv_header_name = null;
        target.et_search = null;
        target.listView = null;
        target.ll_main = null;
        target.ll_search = null;
        target.swipeRefreshLayout = null;
        target.iv_back_home = null;
        target.iv_search = null;
        target.iv_search_back = null;
        target.ll_no_release = null;
        target.ll_no_data = null;
        target.ll_no_internet = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the old activity.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewRefresh.setOnClickListener(null);
        viewRefresh = null;
        viewChangeDate.setOnClickListener(null);
        viewChangeDate = null;
    }
}
