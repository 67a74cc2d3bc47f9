/*
 * Connects a SongYearFragment to its inflated layout by finding the ListView with id lv_song_list
 * and assigning it to listView. unbind does nothing, so the field keeps its view.
 */
package com.CaltaRex.JiyoMusicPlayer.Fragment.Audio;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class SongYearFragment_ViewBinding implements Unbinder {
  public SongYearFragment_ViewBinding(SongYearFragment target, View source) {
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_song_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
