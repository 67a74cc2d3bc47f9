/*
 * Connects the three views a MovieCalendarCustomAdapter.MyViewHolder needs to their layout ids,
 * and ButterKnife.bind in the holder's constructor finds this class by the holder's class name.
 * Each lookup throws if the id is missing or the view has another type, and its message names the
 * field.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class MovieCalendarCustomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public MovieCalendarCustomAdapter$MyViewHolder_ViewBinding(MovieCalendarCustomAdapter.MyViewHolder target,
      View source) {
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_single_raw, "field 'linearLayout'", LinearLayout.class);
    target.tv_single_raw = Utils.findRequiredViewAsType(source, R.id.tv_name_movie_cal, "field 'tv_single_raw'", TextView.class);
    target.tv_line_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_line_number'", TextView.class);
  }

  /**
   * unbind does nothing, so the holder keeps its view references afterwards.
   */
  @Override
  public void unbind() {
  }
}
