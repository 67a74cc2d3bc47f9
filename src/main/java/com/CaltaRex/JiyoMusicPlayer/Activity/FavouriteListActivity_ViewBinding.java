/*
 * Connects FavouriteListActivity to its layout. The constructor assigns seven view fields by id.
 * It attaches debounced click listeners to the search icon, search cancel, search back, back
 * button and back-home icon, each forwarding to one activity handler. unbind nulls the fields and
 * detaches all five listeners, and throws if it is called a second time.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class FavouriteListActivity_ViewBinding implements Unbinder {
    private FavouriteListActivity target;

    /**
     * Each of the five view references below exists only so unbind can remove the listener set on
     * that view.
     */
    private View viewSearch;

    private View viewSearchCancel;

    private View viewSearchBack;

    private View viewBtnBack;

    private View viewBackHome;

    public FavouriteListActivity_ViewBinding(final FavouriteListActivity target, View source) {
        this.target = target;

        View view;
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
        // iv_search is both a field and a click target, so it is found once and then cast, rather
        // than looked up twice.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'setSerchLayout'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSerchLayout();
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        // The field listView maps to id lv_song_activity; the description string names the field
        // in the error raised if the id is missing.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_activity, "field 'listView'", ListView.class);
        target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        // This view is bound for clicks only, with no matching field on the activity, so unbind
        // has only its listener to clear.
        view = Utils.findRequiredView(source, R.id.iv_search_canclce, "method 'setSerchCancle'");
        viewSearchCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSerchCancle();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'SetSearchBack'");
        viewSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetSearchBack();
            }
        });
        // btn_back and iv_back_home both end in onBackPressed, through the separate activity
        // handlers okay_press and setivback.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'okay_press'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.okay_press();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setivback'");
        viewBackHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setivback();
            }
        });
    }

    @Override
    public void unbind() {
        FavouriteListActivity target = this.target;
        // this.target is cleared right after this check, so a repeated unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_header_name = null;
        target.iv_search = null;
        target.et_search = null;
        target.ll_main = null;
        target.ll_search = null;
        target.listView = null;
        target.ll_nodata = null;

        // Detaching each listener drops that anonymous listener's reference to the activity.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewSearchCancel.setOnClickListener(null);
        viewSearchCancel = null;
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
