/*
 * Attaches each of the thirteen views of a DialoguesListRvAdapter row to the ViewHolder field of
 * the same name by looking it up by id in the row view. findRequiredViewAsType fails if any id is
 * absent or its view is of the wrong class, so the row layout must contain every id with the
 * matching widget type. The string argument only labels the field in that failure message.
 */
package com.CaltaRex.JiyoMusicPlayer.Adapter.RecyclerAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.R;

public class DialoguesListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DialoguesListRvAdapter$ViewHolder_ViewBinding(DialoguesListRvAdapter.ViewHolder target,
      View source) {
    target.tv_movie_name = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tv_movie_name'", TextView.class);
    target.tv_actor_name = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'tv_actor_name'", TextView.class);
    target.ll_dialog_box = Utils.findRequiredViewAsType(source, R.id.ll_dialog_box, "field 'll_dialog_box'", LinearLayout.class);
    target.tv_dialogues_english = Utils.findRequiredViewAsType(source, R.id.tv_dialogues_english, "field 'tv_dialogues_english'", TextView.class);
    target.tv_dialogues_hindi = Utils.findRequiredViewAsType(source, R.id.tv_dialogues_hindi, "field 'tv_dialogues_hindi'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.iv_facebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'iv_facebook'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The only field whose name differs from its id, matching the iv_whatsapp @BindView that
    // points at R.id.iv_whatsapp_share.
    target.iv_whatsapp = Utils.findRequiredViewAsType(source, R.id.iv_whatsapp_share, "field 'iv_whatsapp'", ImageView.class);
    target.ll_dialogues_background = Utils.findRequiredViewAsType(source, R.id.ll_dialogues_background, "field 'll_dialogues_background'", LinearLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  /**
   * Nothing is cleared here; the holder's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
