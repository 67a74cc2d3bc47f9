/*
 * Connects the four TextViews of a MovieListCustomAdapter.MyViewHolder to their layout ids when
 * ButterKnife.bind runs in the holder's constructor. A missing id or a view of another type makes
 * the lookup throw, with the field named in the message.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class MovieListCustomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public MovieListCustomAdapter$MyViewHolder_ViewBinding(MovieListCustomAdapter.MyViewHolder target, View source) {
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_name'", TextView.class);
    target.tv_artist_year = Utils.findRequiredViewAsType(source, R.id.tv_artist_year, "field 'tv_artist_year'", TextView.class);
    target.tv_line_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_line_number'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  /**
   * Empty, so no field is cleared on unbind.
   */
  @Override
  public void unbind() {
  }
}
