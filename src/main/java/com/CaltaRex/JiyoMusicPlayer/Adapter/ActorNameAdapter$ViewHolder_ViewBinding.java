/*
 * Fills an ActorNameAdapter.ViewHolder's textView with the required TextView found under the
 * source view; unbind has nothing to release because no listener or holder reference is kept.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class ActorNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ActorNameAdapter$ViewHolder_ViewBinding(ActorNameAdapter.ViewHolder target, View source) {
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
