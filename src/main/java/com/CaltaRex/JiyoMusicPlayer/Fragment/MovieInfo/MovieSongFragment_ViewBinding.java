/*
 * Fills the song fragment's view fields from its inflated layout and routes clicks on both retry
 * buttons to SetRetry. Every lookup is required, so a layout missing any of these ids fails while
 * binding instead of leaving a null field that later code would dereference.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.MovieInfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class MovieSongFragment_ViewBinding implements Unbinder {
    /**
     * Runs when the fragment's onCreateView calls ButterKnife.bind, which happens on every view
     * creation of that fragment.
     */
    public MovieSongFragment_ViewBinding(final MovieSongFragment target, View source) {
        View view;
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_song, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
        retryView = view;
        // A debouncing listener drops a click that arrives right after another handled one, so a
        // quick double tap on retry starts one fetch, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
        retryInternetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SetRetry();
            }
        });
    }

    /**
     * Hold the two retry views whose listeners the constructor set.
     */
    private View retryView;
    private View retryInternetView;
    public void unbind() {
    }
}
