/*
 * Binds BirthdayCardActivity to its layout. The constructor finds every required view by id, fills
 * the activity's eleven view fields and attaches debounced click listeners that call the
 * activity's save, photo, text, colour, share and back handlers. The clicked views are also held
 * in this object so that unbind can detach their listeners after the activity's fields are
 * cleared. Any id missing from the layout makes the constructor throw before the activity can use
 * its fields.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.CaltaRex.JiyoMusicPlayer.CustomClass.TouchImageView;
import com.CaltaRex.JiyoMusicPlayer.R;

public class BirthdayCardActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeat unbind is detected.
   */
  private BirthdayCardActivity target;

  /**
   * These fields hold the eleven clicked views for unbind. Two of them, iv_search and
   * ll_add_photo, are also fields on the activity.
   */
  private View ivSearchView;

  private View llAddPhotoView;

  private View ivChangeTextView;

  private View ivChangeImageView;

  private View ivChangeColorView;

  private View ivFacebookView;

  private View ivWhatsappView;

  private View ivInstaView;

  private View ivTwitterView;

  private View ivShareView;

  private View ivBackHomeView;

  public BirthdayCardActivity_ViewBinding(final BirthdayCardActivity target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The view with id iv_search calls SetSaveImage when clicked. It is both a field and a click
    // target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'SetSaveImage'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.SetSaveImage();
      }
    });
    // Tapping the add-photo area calls selectImage, and so does the change-image icon further
    // down.
    view = Utils.findRequiredView(source, R.id.ll_add_photo, "field 'll_add_photo' and method 'selectImage'");
    target.ll_add_photo = Utils.castView(view, R.id.ll_add_photo, "field 'll_add_photo'", LinearLayout.class);
    llAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage();
      }
    });
    // iv_photo must be a TouchImageView; any other view type under this id fails the type check.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", TouchImageView.class);
    target.iv_frame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'iv_frame'", ImageView.class);
    // Field names differ from the ids here. tv_message comes from tv_birthday_wish and tv_name
    // from tv_birthday_name.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_birthday_wish, "field 'tv_message'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_birthday_name, "field 'tv_name'", TextView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header'", TextView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.fl_main_image = Utils.findRequiredViewAsType(source, R.id.fl_main_image, "field 'fl_main_image'", FrameLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_change_text, "method 'ChangeText'");
    ivChangeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ChangeText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_image, "method 'selectImage'");
    ivChangeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_color, "method 'changeColor'");
    ivChangeColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeColor();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'shareFacebook'");
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareFacebook();
      }
    });
    // The share icons use the ids ivWhatsapp, ivInsta, ivTwitter and ivShare, and the layout must
    // contain exactly these ids.
    view = Utils.findRequiredView(source, R.id.ivWhatsapp, "method 'shareWhatsapp'");
    ivWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInsta, "method 'shareInstagram'");
    ivInstaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTwitter, "method 'shareTwitter'");
    ivTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'shareImage'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shareImage();
      }
    });
    // Only the click of the back icon is bound; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_back_home, "method 'setBack'");
    ivBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setBack();
      }
    });
  }

  /**
   * Nulls the target first so a repeat call throws. It then clears all eleven activity fields and
   * removes every listener through the views kept by the constructor.
   */
  @Override
  public void unbind() {
    BirthdayCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.iv_search = null;
    target.ll_add_photo = null;
    target.iv_photo = null;
    target.iv_frame = null;
    target.tv_message = null;
    target.tv_name = null;
    target.tv_header = null;
    target.ll_name = null;
    target.fl_main_image = null;
    target.ll_edit = null;

    // The activity's fields for iv_search and ll_add_photo were nulled just above, so the copies
    // held here are now the only way this code reaches those views.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llAddPhotoView.setOnClickListener(null);
    llAddPhotoView = null;
    ivChangeTextView.setOnClickListener(null);
    ivChangeTextView = null;
    ivChangeImageView.setOnClickListener(null);
    ivChangeImageView = null;
    ivChangeColorView.setOnClickListener(null);
    ivChangeColorView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivWhatsappView.setOnClickListener(null);
    ivWhatsappView = null;
    ivInstaView.setOnClickListener(null);
    ivInstaView = null;
    ivTwitterView.setOnClickListener(null);
    ivTwitterView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackHomeView.setOnClickListener(null);
    ivBackHomeView = null;
  }
}
