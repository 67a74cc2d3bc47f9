/*
 * Binds SwipeStackActivity's views. The constructor looks up each required view by id in source,
 * stores it in the activity's fields and wires the back button to SetBack. unbind reverses this
 * once; a second call throws IllegalStateException.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.SwipeStack.SwipeStack;
import com.CaltaRex.JiyoMusicPlayer.R;

public class SwipeStackActivity_ViewBinding implements Unbinder {
  private SwipeStackActivity target;

  private View viewBackHome;

  public SwipeStackActivity_ViewBinding(final SwipeStackActivity target, View source) {
    this.target = target;

    View view;
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.swipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'swipeStack'", SwipeStack.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'SetBack'");
    // The clicked view is kept so unbind can remove its listener.
    viewBackHome = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so rapid taps call SetBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SetBack();
      }
    });
  }

  @Override
  public void unbind() {
    SwipeStackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_search = null;
    target.tv_header_name = null;
    target.swipeStack = null;

    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
