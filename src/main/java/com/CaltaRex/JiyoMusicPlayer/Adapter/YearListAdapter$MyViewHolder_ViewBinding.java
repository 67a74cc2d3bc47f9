/*
 * Fills a YearListAdapter.MyViewHolder's tv_year text view and ll_year layout with the required
 * views found under the source view; no listener or holder reference is kept, so unbind is empty.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class YearListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public YearListAdapter$MyViewHolder_ViewBinding(YearListAdapter.MyViewHolder target, View source) {
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
