/*
 * Connects the song search screen's views to SongSearchActivity: the constructor stores six
 * required views in the activity's fields and gives the back and cancel icons click listeners that
 * call setSearchBack and setSearchCancel. unbind reverses this once, clearing those fields and
 * listeners so the views no longer refer to the activity.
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

public class SongSearchActivity_ViewBinding implements Unbinder {
  private SongSearchActivity target;

  private View viewSearchCancel;

  private View viewBackHome;

  /**
   * A view missing from the layout or of the wrong type makes the lookup throw, so binding fails
   * right away and not at the first use.
   */
  public SongSearchActivity_ViewBinding(final SongSearchActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.llMovieListActivity, "field 'linearLayout'", LinearLayout.class);
    target.ac_textview = Utils.findRequiredViewAsType(source, R.id.ac_textview, "field 'ac_textview'", AutoCompleteTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_movie_list, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_movie_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The back icon is looked up once and used both as the iv_back_home field and as the view that
    // gets the setSearchBack listener.
    View view = Utils.findRequiredView(source, R.id.iv_back_home, "field 'iv_back_home' and method 'setSearchBack'");
    target.iv_back_home = Utils.castView(view, R.id.iv_back_home, "field 'iv_back_home'", ImageView.class);
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSearchBack();
      }
    });
    target.ll_empty_display = Utils.findRequiredViewAsType(source, R.id.ll_empty_diaplay, "field 'll_empty_display'", LinearLayout.class);
    // The cancel icon is not stored on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "method 'setSearchCancel'");
    viewSearchCancel = view;
    // The debouncing listener drops quick repeated taps, so one burst of taps clears the text
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSearchCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SongSearchActivity target = this.target;
    // A second unbind finds target already null and throws, never reaching the null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.ac_textview = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.iv_back_home = null;
    target.ll_empty_display = null;

    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
