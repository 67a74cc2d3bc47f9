/*
 * Binds DialoguesByMovieNameActivity's views to its fields and connects the back and search-cancel
 * icons to setSearchBack and setSearchCancel. Both clickable views are kept here so unbind can
 * remove their listeners; unbind nulls the target first, so a second call throws.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class DialoguesByMovieNameActivity_ViewBinding implements Unbinder {
  private DialoguesByMovieNameActivity target;

  private View ivBackHomeView;

  private View ivSearchCancelView;

  public DialoguesByMovieNameActivity_ViewBinding(DialoguesByMovieNameActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'", LinearLayout.class);
    target.ac_textview = Utils.findRequiredViewAsType(source, R.id.ac_textview, "field 'ac_textview'", AutoCompleteTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // iv_back_home is both a field and a click target, so one lookup serves the cast and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setSearchBack'");
    target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
    ivBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchBack();
      }
    });
    target.ll_empty_display = Utils.findRequiredViewAsType(source, R.id.ll_empty_diaplay, "field 'll_empty_display'", LinearLayout.class);
    // The cancel icon has no field in the activity; it is kept here only so unbind can detach its
    // listener.
    ivSearchCancelView = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSearchCancel'");
    ivSearchCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DialoguesByMovieNameActivity target = this.target;
    // Because this.target is nulled right after the check, calling unbind twice raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.ac_textview = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.iv_back_home = null;
    target.ll_empty_display = null;

    ivBackHomeView.setOnClickListener(null);
    ivBackHomeView = null;
    ivSearchCancelView.setOnClickListener(null);
    ivSearchCancelView = null;
  }
}
