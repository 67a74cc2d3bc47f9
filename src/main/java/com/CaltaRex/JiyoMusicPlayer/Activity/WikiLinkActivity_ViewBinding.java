/*
 * Connects a WikiLinkActivity to the views under a source view. The constructor looks up four
 * required views and stores them in the activity's fields. It also wires the back-home image so
 * that a debounced click calls setBackHome on the activity. unbind reverses this once: it nulls
 * those fields and removes the click listener.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class WikiLinkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the bindings as already cleared.
   */
  private WikiLinkActivity target;

  private View viewBackHome;

  public WikiLinkActivity_ViewBinding(final WikiLinkActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_wiki_link, "field 'webView'", WebView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBackHome'");
    // Kept so that unbind can detach the click listener from this same view.
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackHome();
      }
    });
  }

  @Override
  public void unbind() {
    WikiLinkActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_header_name = null;
    target.iv_search = null;
    target.linearLayout = null;

    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
