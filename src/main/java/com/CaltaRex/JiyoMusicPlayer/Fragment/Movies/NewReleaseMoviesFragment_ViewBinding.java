/*
 * Fills NewReleaseMoviesFragment's view fields and click handlers from the inflated layout by ID,
 * and clears them again on unbind. The constructor looks up each required view, assigns it
 * straight to the fragment's field, and keeps the three clickable views so unbind can detach their
 * listeners. Both retry buttons route to SetRetry and the cancel icon to SetSearchClear, each
 * through a DebouncingOnClickListener. unbind may run once; a second call throws.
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

public class NewReleaseMoviesFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the bindings as cleared.
     */
    private NewReleaseMoviesFragment target;
    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View retryView;
    private View retryInternetView;
    private View searchCancelView;

    public NewReleaseMoviesFragment_ViewBinding(final NewReleaseMoviesFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing ID or wrong type fails at bind time, and the quoted
        // text names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_new_release_movies, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_new_release_movies, "field 'recyclerView'", RecyclerView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.ll_no_record = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.ll_no_internet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'll_no_internet'", LinearLayout.class);
        View view;
        // Both retry IDs call the same SetRetry.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'SetRetry'");
        retryView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not start two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.SetRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_internet, "method 'SetRetry'");
        retryInternetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.SetRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'SetSearchClear'");
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.SetSearchClear();
            }
        });
    }

    @Override
    public void unbind() {
        NewReleaseMoviesFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the check above catches any later call.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.frameLayout = null;
        target.ll_search = null;
        target.et_search = null;
        target.ll_no_record = null;
        target.ll_no_data = null;
        target.ll_no_internet = null;

        // Removing the listeners drops the views' references to the fragment.
        retryView.setOnClickListener(null);
        retryView = null;
        retryInternetView.setOnClickListener(null);
        retryInternetView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
