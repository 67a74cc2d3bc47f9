package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.TouchImageView;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.MusicManager;
import com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker.ColorPickerView;
import com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;

/**
 * The birthday card of one person (extra "Birthday_name"): a wish and the name over a frame, on a
 * colour or on a photo the user picks and moves with the fingers. The wish is edited in
 * CustomTextActivity, as a dialogue photo's text is (it comes back through MusicManager); the
 * colour picker colours the frame. The card is saved as a PNG in the album
 * (Constant.SAVE_IMAGE_PATH) and then shown in SaveImageActivity, or shared.
 */
public class BirthdayCardActivity extends BaseActivity {
    private static final int PICK_PHOTO = 1;
    /** The storage permission is asked for before saving and before keeping a picked photo. */
    private static final int SAVE_REQUEST = 2;
    private static final int PHOTO_REQUEST = 3;
    /** The card's colour without a photo, an index into Constant.COLORS as the text editor takes it. */
    private static final int CARD_COLOR = 1;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_add_photo)
    LinearLayout ll_add_photo;
    @BindView(R.id.iv_photo)
    TouchImageView iv_photo;
    @BindView(R.id.iv_frame)
    ImageView iv_frame;
    @BindView(R.id.tv_birthday_wish)
    TextView tv_message;
    @BindView(R.id.tv_birthday_name)
    TextView tv_name;
    @BindView(R.id.tv_header_name)
    TextView tv_header;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.fl_main_image)
    FrameLayout fl_main_image;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    AppUtils utility;
    /** Whether the card shows the picked photo rather than its colour. */
    boolean photoBackground;
    int frameColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_card);
        ButterKnife.bind(this);
        utility = new AppUtils(this);
        tv_header.setText(getString(R.string.birthday_card_header));
        tv_name.setText(getIntent().getStringExtra("Birthday_name"));
        fl_main_image.setBackgroundColor(getResources().getColor(Constant.COLORS.get(CARD_COLOR)));
        frameColor = getResources().getColor(R.color.birthday_frame);
        // A new card starts from the wish; the text's look stays as it was last set.
        MusicManager.getInstance().setCustomText(getString(R.string.birthday_wish));
        MusicManager.getInstance().setCustomTextState(0);
    }

    /** Shows the wish as the editor left it. */
    @Override
    protected void onResume() {
        super.onResume();
        MusicManager manager = MusicManager.getInstance();
        tv_message.setText(manager.getCustomText());
        tv_message.setTypeface(Typeface.createFromAsset(getAssets(), Constant.FONTS[manager.getFontIndex()]), manager.getTypefaceStyle());
        tv_message.setTextColor(manager.getTextColor());
        tv_message.setGravity(manager.getTextGravity());
        tv_message.setLineSpacing(0.f, (float) (manager.getLineSpacing() / 100d + 0.1));
    }

    @OnClick({R.id.ll_add_photo, R.id.iv_change_image})
    public void selectImage() {
        withStorage(PHOTO_REQUEST);
    }

    @OnClick(R.id.iv_change_text)
    public void ChangeText() {
        Intent intent = new Intent(this, CustomTextActivity.class);
        // Without a colour the editor shows the picked photo.
        if (!photoBackground) {
            intent.putExtra("position_for_color", CARD_COLOR);
        }
        startActivity(intent);
    }

    @OnClick(R.id.iv_change_color)
    public void changeColor() {
        ColorPickerDialogBuilder.with(this)
                .setTitle(getString(R.string.birthday_frame_color))
                .initialColor(frameColor)
                .wheelType(ColorPickerView.WheelType.FLOWER)
                .density(12)
                .setPositiveButton("Ok", (dialog, colorCode, allColors) -> {
                    frameColor = colorCode;
                    iv_frame.setColorFilter(colorCode);
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                })
                .build().show();
    }

    @OnClick(R.id.iv_search)
    public void SetSaveImage() {
        withStorage(SAVE_REQUEST);
    }

    @OnClick(R.id.iv_facebook)
    public void shareFacebook() {
        shareWith("com.facebook.katana", "Facebook");
    }

    @OnClick(R.id.ivWhatsapp)
    public void shareWhatsapp() {
        shareWith("com.whatsapp", "Whatsapp");
    }

    @OnClick(R.id.ivInsta)
    public void shareInstagram() {
        shareWith("com.instagram.android", "Instagram");
    }

    @OnClick(R.id.ivTwitter)
    public void shareTwitter() {
        shareWith("com.twitter.android", "Twitter");
    }

    @OnClick(R.id.ivShare)
    public void shareImage() {
        utility.shareImage(cardBitmap(), linearLayout);
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    /** The card as it shows, without the add-photo prompt. */
    private Bitmap cardBitmap() {
        int prompt = ll_add_photo.getVisibility();
        ll_add_photo.setVisibility(View.INVISIBLE);
        Bitmap bitmap = Bitmap.createBitmap(fl_main_image.getWidth(), fl_main_image.getHeight(), Bitmap.Config.ARGB_8888);
        fl_main_image.draw(new Canvas(bitmap));
        ll_add_photo.setVisibility(prompt);
        return bitmap;
    }

    /** Shares the card with one app through the FileProvider, or says that the app is missing. */
    private void shareWith(String packageName, String appName) {
        if (!utility.isAppInstalled(packageName, this)) {
            utility.showMessage(linearLayout, "Please Install " + appName + " first");
            return;
        }
        utility.shareImage(cardBitmap(), linearLayout, packageName);
    }

    /** Saves or picks a photo once the storage permission is there, asking for it first. */
    private void withStorage(int request) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request);
        } else if (request == SAVE_REQUEST) {
            saveImage();
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            withStorage(requestCode);
        } else {
            utility.showMessage(linearLayout, getString(R.string.grant_storage));
        }
    }

    /** Writes the card into the album, then opens it there. */
    private void saveImage() {
        File file = utility.saveToAlbum(cardBitmap(), "Birthday_");
        if (file == null) {
            utility.showMessage(linearLayout, getString(R.string.something_went_wrong));
            return;
        }
        Intent intent = new Intent(this, SaveImageActivity.class);
        intent.putExtra("SavePath", file.getAbsolutePath());
        startActivity(intent);
    }

    /** Puts the picked photo on the card, and keeps it where the text editor reads it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = utility.keepPickedPhoto(data.getData());
        if (bitmap == null) {
            utility.showMessage(linearLayout, getString(R.string.something_went_wrong));
            return;
        }
        iv_photo.setImageBitmap(bitmap);
        ll_add_photo.setVisibility(View.GONE);
        photoBackground = true;
    }
}
