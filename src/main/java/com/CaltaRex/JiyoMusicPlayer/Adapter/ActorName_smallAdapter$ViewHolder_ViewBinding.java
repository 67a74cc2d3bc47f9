/*
 * Fills an ActorName_smallAdapter.ViewHolder's textView with the required TextView found under the
 * source view; unbind is empty because nothing is held for later release.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class ActorName_smallAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ActorName_smallAdapter$ViewHolder_ViewBinding(ActorName_smallAdapter.ViewHolder target, View source) {
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
