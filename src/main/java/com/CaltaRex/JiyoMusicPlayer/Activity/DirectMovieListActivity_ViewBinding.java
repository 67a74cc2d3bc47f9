/*
 * Connects a DirectMovieListActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also hooks the back-home image to the activity's
 * setIv_back_home handler, and unbind reverses all of it. The views must already be present under
 * source when the constructor runs. unbind may run only once, because it clears target first and
 * throws if called again.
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

public class DirectMovieListActivity_ViewBinding implements Unbinder {
    private DirectMovieListActivity target;

    /**
     * Held only so unbind can detach the click listener installed below; the activity's own
     * iv_back_home field is nulled separately.
     */
    private View viewBackHome;

    public DirectMovieListActivity_ViewBinding(final DirectMovieListActivity target, View source) {
        this.target = target;

        View view;
        target.lv_main = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'lv_main'",
            ListView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'",
            LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'",
            LinearLayout.class);
        // The layout id and the field name are spelled differently here, so both spellings must
        // stay in step with the layout and with the activity's field.
        target.iv_search_cancle = Utils.findRequiredViewAsType(source, R.id.iv_search_canclce,
            "field 'iv_search_cancle'", ImageView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'",
            EditText.class);
        // Found in two steps rather than with findRequiredViewAsType because this view is both
        // stored as a field and given a click listener; the quoted text names both uses in the
        // error raised if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setIv_back_home'");
        target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
        viewBackHome = view;
        // The debouncing listener drops a repeat tap that arrives in quick succession, so a fast
        // double tap calls setIv_back_home once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setIv_back_home();
            }
        });
        target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name,
            "field 'tv_header_name'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'",
            ImageView.class);
        target.swipe_refresh_song = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song,
            "field 'swipe_refresh_song'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DirectMovieListActivity target = this.target;
        // this.target is cleared on the next line, so a second call to unbind always reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_main = null;
        target.ll_main = null;
        target.ll_search = null;
        target.iv_search_cancle = null;
        target.et_search = null;
        target.iv_back_home = null;
        target.tv_header_name = null;
        target.iv_search = null;
        target.swipe_refresh_song = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps it reachable.
        viewBackHome.setOnClickListener(null);
        viewBackHome = null;
    }
}
