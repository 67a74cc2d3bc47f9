/*
 * Connects the layout and three TextViews of a SongListCustomAdapter.MyViewHolder to their ids
 * when ButterKnife.bind runs in the holder's constructor. If an id is not in the row's layout or
 * its view has another type, the lookup throws and names the field in its message.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class SongListCustomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SongListCustomAdapter$MyViewHolder_ViewBinding(SongListCustomAdapter.MyViewHolder target, View source) {
    target.ll_main_single_raw = Utils.findRequiredViewAsType(source, R.id.ll_main_single_raw, "field 'll_main_single_raw'", LinearLayout.class);
    target.tv_single_raw = Utils.findRequiredViewAsType(source, R.id.tv_single_raw, "field 'tv_single_raw'", TextView.class);
    target.tv_artist = Utils.findRequiredViewAsType(source, R.id.tv_artist_year, "field 'tv_artist'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tv_number'", TextView.class);
  }

  /**
   * Does nothing; the holder's view fields stay set.
   */
  @Override
  public void unbind() {
  }
}
