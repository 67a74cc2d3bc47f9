package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.CaltaRex.JiyoMusicPlayer.Application.BaseActivity;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.MusicManager;

import java.io.File;

/**
 * A dialogue written on a coloured background, or on a photo the user picks. The text is edited
 * in CustomTextActivity, whose result comes back through MusicManager; the picture is saved as a
 * PNG in the album (Constant.SAVE_IMAGE_PATH) and then shown in SaveImageActivity. Opened with
 * "selected_dialogue" (the text) and "position_for_color" (the list row, whose colour it takes).
 */
public class PhotoActivity extends BaseActivity {
    private static final int PICK_PHOTO = 1;
    /** The storage permission is asked for before saving and before keeping a picked photo. */
    private static final int SAVE_REQUEST = 2;
    private static final int PHOTO_REQUEST = 3;

    LinearLayout linearlayout;
    FrameLayout fl_photo;
    ImageView iv_background;
    TextView tv_dialogue;
    AppUtils utils;
    /** An index into Constant.COLORS: the rows take the colours in turn. */
    int colorPosition;
    /** Whether the background is the picked photo rather than the colour. */
    boolean photoBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        linearlayout = findViewById(R.id.linearlayout);
        fl_photo = findViewById(R.id.fl_photo);
        iv_background = findViewById(R.id.iv_background);
        tv_dialogue = findViewById(R.id.tv_dialogue);
        utils = new AppUtils(this);
        utils.setActionBarTitle(getSupportActionBar(), getString(R.string.photo_header));
        colorPosition = getIntent().getIntExtra("position_for_color", 0) % Constant.COLORS.size();
        iv_background.setBackgroundColor(getResources().getColor(Constant.COLORS.get(colorPosition)));
        // A new photo starts from the dialogue; the text's look stays as it was last set.
        MusicManager.getInstance().setCustomText(getIntent().getStringExtra("selected_dialogue"));
        MusicManager.getInstance().setCustomTextState(0);
        findViewById(R.id.btn_edit_text).setOnClickListener(v -> editText());
        findViewById(R.id.btn_pick_photo).setOnClickListener(v -> withStorage(PHOTO_REQUEST));
        findViewById(R.id.btn_save).setOnClickListener(v -> withStorage(SAVE_REQUEST));
    }

    /** Shows the text as the editor left it (the dialogue before any edit). */
    @Override
    protected void onResume() {
        super.onResume();
        MusicManager manager = MusicManager.getInstance();
        tv_dialogue.setText(manager.getCustomText());
        tv_dialogue.setTypeface(Typeface.createFromAsset(getAssets(), Constant.FONTS[manager.getFontIndex()]), manager.getTypefaceStyle());
        tv_dialogue.setTextColor(manager.getTextColor());
        tv_dialogue.setGravity(manager.getTextGravity());
        tv_dialogue.setLineSpacing(0.f, (float) (manager.getLineSpacing() / 100d + 0.1));
    }

    private void editText() {
        Intent intent = new Intent(this, CustomTextActivity.class);
        // Without a colour the editor shows the picked photo.
        if (!photoBackground) {
            intent.putExtra("position_for_color", colorPosition);
        }
        startActivity(intent);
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
            utils.showMessage(linearlayout, getString(R.string.grant_storage));
        }
    }

    /** Writes the picture as it shows into the album, then opens it there. */
    private void saveImage() {
        Bitmap bitmap = Bitmap.createBitmap(fl_photo.getWidth(), fl_photo.getHeight(), Bitmap.Config.ARGB_8888);
        fl_photo.draw(new Canvas(bitmap));
        File file = utils.saveToAlbum(bitmap, "Dialogue_");
        if (file == null) {
            utils.showMessage(linearlayout, getString(R.string.something_went_wrong));
            return;
        }
        Intent intent = new Intent(this, SaveImageActivity.class);
        intent.putExtra("SavePath", file.getAbsolutePath());
        startActivity(intent);
    }

    /** Takes the picked photo as the background, and keeps it where the editor reads it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = utils.keepPickedPhoto(data.getData());
        if (bitmap == null) {
            utils.showMessage(linearlayout, getString(R.string.something_went_wrong));
            return;
        }
        iv_background.setImageBitmap(bitmap);
        photoBackground = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
