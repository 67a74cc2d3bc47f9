/*
 * Fills the calendar fragment's six view fields from its layout and sends clicks on the
 * search-cancel icon to SetSearchClear and on the retry button to setRetry. Every lookup is
 * required, so a layout missing any id fails during binding instead of leaving a null that later
 * code would dereference.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Movies;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class CalendarMoviesFragment_ViewBinding implements Unbinder {
    /**
     * Runs when onCreateView calls ButterKnife.bind, which happens once per fragment instance
     * because onCreateView reuses its first view.
     */
    public CalendarMoviesFragment_ViewBinding(final CalendarMoviesFragment target, View source) {
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_calendar_movie, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_calendar_movies, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
        searchCancelView = view;
        // Debouncing drops a quick second tap on the cancel icon, so one double tap can't both
        // clear the text and hide the bar.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetSearchClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'setRetry'");
        retryView = view;
        // A rapid double tap on retry starts one first-page request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setRetry();
            }
        });
    }

    /**
     * Hold the two clickable views whose listeners the constructor set.
     */
    private View searchCancelView;
    private View retryView;
    public void unbind() {
    }
}
