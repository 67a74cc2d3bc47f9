/*
 * Lets the user edit a text overlay on top of a background, which is either a color chosen by an
 * intent index or a photo decoded from a temporary file. Font, bold/italic/normal style and color
 * apply as a span over the selected range or, with no selection, to the whole field, and only the
 * whole-field choices are saved in the MusicManager singleton. Gravity and line spacing always
 * apply to the whole field and are always saved. onCreate binds views, then initSettings restores
 * saved state, then setupListeners attaches the grid and radio listeners. SetDone stores the
 * spanned text plus a bitmap snapshot of the field in MusicManager and closes the screen.
 */
package com.CaltaRex.JiyoMusicPlayer.Activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.CaltaRex.JiyoMusicPlayer.Adapter.FontAdapter;
import com.CaltaRex.JiyoMusicPlayer.CustomClass.CustomTypefaceSpan;
import com.CaltaRex.JiyoMusicPlayer.R;
import com.CaltaRex.JiyoMusicPlayer.Utility.Constant;
import com.CaltaRex.JiyoMusicPlayer.Utility.MusicManager;
import com.CaltaRex.JiyoMusicPlayer.Utility.AppUtils;
import com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker.ColorPickerView;
import com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker.builder.ColorPickerClickListener;
import com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;

public class CustomTextActivity extends AppCompatActivity {
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.et_custom_text)
    EditText et_custom_text;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_font_list)
    LinearLayout ll_font_list;
    @BindView(R.id.radioGroup_style)
    RadioGroup radioGroup_style;
    @BindView(R.id.radioGroup_gravity)
    RadioGroup radioGroup_gravity;
    @BindView(R.id.radioBold)
    RadioButton radioBold;
    @BindView(R.id.radioItalic)
    RadioButton radioItalic;
    @BindView(R.id.radioNormal)
    RadioButton radioNormal;
    @BindView(R.id.radio_left)
    RadioButton radio_left;
    @BindView(R.id.radio_center)
    RadioButton radio_center;
    @BindView(R.id.radio_right)
    RadioButton radio_right;
    @BindView(R.id.sb_line_space)
    SeekBar sb_line_space;
    @BindView(R.id.gv_fontList)
    GridView gridView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    AppUtils utils;
    FontAdapter fontAdapter;
    /**
     * Current base face. Every grid pick replaces it, even one applied only as a span, so later
     * style changes build on the most recently picked font.
     */
    Typeface typeface;
    File tempPhotoFile;
    Bitmap backgroundBitmap;
    /**
     * Index into Constant.COLORS taken from the intent. It is -1 when the extra is missing, which
     * selects the photo background instead.
     */
    int colorPosition = 0;
    /**
     * Selection bounds shared by the style, color and font handlers. Each handler refreshes them
     * before use, and equal start and end mean nothing is selected.
     */
    int selectionStart = 0;
    int selectionEnd = 0;
    View focusedView;
    InputMethodManager inputMethodManager;

    /**
     * Maps radio code 0, 1, 2 to bold, italic, normal. The whole-field branch saves the matching
     * Typeface constant (NORMAL 0, BOLD 1, ITALIC 2), so case 0 stores 1 and case 2 stores 0.
     * initSettings feeds that stored value straight back into setTypeface and its radio switch. A
     * span over a selection is not saved.
     */
    private void setTextStyle(int style) {
        selectionStart = et_custom_text.getSelectionStart();
        selectionEnd = et_custom_text.getSelectionEnd();
        // With a selection, only the selected range gets a span; otherwise the whole text is styled
        if (selectionStart != selectionEnd && et_custom_text.getText().length() > 0) {
            SpannableStringBuilder spannedString = new SpannableStringBuilder(et_custom_text.getText());
            // SPAN_EXCLUSIVE_INCLUSIVE lets text typed right at the end of the range take the new
            // face too. The face is derived from the typeface field, which holds the last font
            // picked in the grid.
            spannedString.setSpan(new CustomTypefaceSpan("", Typeface.create(typeface, style == 1 ? Typeface.ITALIC : style == 2 ? Typeface.NORMAL : Typeface.BOLD)), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            et_custom_text.setText(spannedString);
        } else {
            switch (style) {
                case 0:
                    et_custom_text.setTypeface(typeface, Typeface.BOLD);
                    MusicManager.getInstance().setTypefaceStyle(1);
                    break;
                case 1:
                    et_custom_text.setTypeface(typeface, Typeface.ITALIC);
                    MusicManager.getInstance().setTypefaceStyle(2);
                    break;
                case 2:
                    et_custom_text.setTypeface(typeface, Typeface.NORMAL);
                    MusicManager.getInstance().setTypefaceStyle(0);
                    break;
            }
        }
    }

    @OnClick(R.id.tv_clear_all)
    public void ClearAllText() {
        et_custom_text.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_text_color)
    public void SetColorPress() {
        // The selection is read now, before the dialog opens, and the OK listener below uses these
        // saved bounds.
        selectionStart = et_custom_text.getSelectionStart();
        selectionEnd = et_custom_text.getSelectionEnd();
        ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder.with(this);
        colorPickerDialogBuilder.setTitle("Choose color");
        colorPickerDialogBuilder.initialColor(Color.RED);
        colorPickerDialogBuilder.wheelType(ColorPickerView.WheelType.FLOWER);
        colorPickerDialogBuilder.density(12);
        colorPickerDialogBuilder.setPositiveButton("Ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int colorCode, Integer[] allColors) {
                if (selectionStart != selectionEnd && et_custom_text.getText().length() > 0) {
                    SpannableStringBuilder spannedString = new SpannableStringBuilder(et_custom_text.getText());
                    // EXCLUSIVE_EXCLUSIVE, unlike the typeface spans, keeps text typed at either
                    // edge out of the colored range.
                    spannedString.setSpan(new ForegroundColorSpan(colorCode), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    et_custom_text.setText(spannedString);
                } else {
                    // With no selection the whole field changes color, and the color is saved so
                    // initSettings can restore it.
                    et_custom_text.setTextColor(colorCode);
                    MusicManager.getInstance().setTextColor(colorCode);
                }
            }
        });
        colorPickerDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        colorPickerDialogBuilder.showColorEdit(false);
        colorPickerDialogBuilder.build().show();
    }

    @OnClick(R.id.iv_done)
    public void SetDone() {
        // Only plain spaces are stripped, so input such as "   " becomes empty and is rejected,
        // while text made only of newlines passes.
        String inputText = et_custom_text.getText().toString().replace(" ", "");
        if (inputText.length() == 0) {
            utils.showMessage(linearlayout, getResources().getString(R.string.input_valid_string));
        } else {
            // A copy of the spanned text is stored, so edits made to the field afterwards do not
            // change the saved value.
            MusicManager.getInstance().setCustomText(new SpannableStringBuilder(et_custom_text.getText()));
            et_custom_text.setFocusable(false);
            // The drawing cache holds the field's current rendering. createBitmap copies it into
            // the bitmap that becomes the saved overlay drawable.
            et_custom_text.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(et_custom_text.getDrawingCache());
            BitmapDrawable drawableBackground = new BitmapDrawable(getResources(), bitmap);
            MusicManager.getInstance().setTextDrawable(drawableBackground);
            // The custom text state is set to 1 only on this successful path.
            MusicManager.getInstance().setCustomTextState(1);
            // super.onBackPressed bypasses this class's override, so the screen closes even when
            // the font panel is open.
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_font)
    public void SetFontPress() {
        hideKeyboard();
        ll_font_list.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on the field closes an open font panel. The binding class wires this method as the
     * field's click listener.
     */
    @OnClick(R.id.et_custom_text)
    public void SetFontlistClose() {
        if (ll_font_list.getVisibility() == View.VISIBLE) {
            ll_font_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open font panel, and the next one leaves the screen.
        if (ll_font_list.getVisibility() == View.VISIBLE) {
            ll_font_list.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_text);
        ButterKnife.bind(this);
        // initSettings must run before setupListeners. It checks the saved style and gravity
        // radios while no listener is attached, so restoring them does not call setTextStyle or
        // overwrite saved state.
        initSettings();
        setupListeners();
    }

    private void initSettings() {
        iv_search.setVisibility(View.GONE);
        tv_header_name.setText(getResources().getString(R.string.app_name));
        utils = new AppUtils(CustomTextActivity.this);
        // The saved font index picks the asset path from Constant.FONTS.
        typeface = Typeface.createFromAsset(getAssets(), Constant.FONTS[MusicManager.getInstance().getFontIndex()]);
        colorPosition = getIntent().getIntExtra("position_for_color", -1);
        if (colorPosition >= 0) {
            iv_background.setBackgroundColor(getResources().getColor(Constant.COLORS.get(colorPosition)));
        } else {
            // With no color index, the background comes from .temp_photo.jpg at the external
            // storage root. If the file is absent or cannot be decoded, decodeFile returns null
            // and the image view shows nothing.
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    ".temp_photo.jpg");
            backgroundBitmap = BitmapFactory.decodeFile(tempPhotoFile.toString());
            iv_background.setImageBitmap(backgroundBitmap);
        }
        // Gravity is applied to the field only together with saved text. The radio switch below
        // still follows the saved gravity either way.
        if (MusicManager.getInstance().getCustomText() != null) {
            et_custom_text.setText(MusicManager.getInstance().getCustomText());
            et_custom_text.setGravity(MusicManager.getInstance().getTextGravity());
        }
        // Saved spacing is the raw seek bar progress, truncated to int for the bar.
        sb_line_space.setProgress((int) MusicManager.getInstance().getLineSpacing());
        et_custom_text.setTextColor(MusicManager.getInstance().getTextColor());
        et_custom_text.setTypeface(typeface, MusicManager.getInstance().getTypefaceStyle());

        // The multiplier is progress / 100 + 0.1: progress 0 gives 0.1, progress 90 gives 1.0 and
        // progress 100 gives 1.1.
        et_custom_text.setLineSpacing(0.f, (float) (MusicManager.getInstance().getLineSpacing() / 100d + 0.1));
        sb_line_space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are saved and applied. The programmatic setProgress above does
                // not reach this branch.
                if (fromUser) {
                    MusicManager.getInstance().setLineSpacing(progress);
                    et_custom_text.setLineSpacing(0.f, (float) (progress / 100d + 0.1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Only START, CENTER and END are matched. Any other saved gravity leaves no radio checked.
        switch (MusicManager.getInstance().getTextGravity()) {
            case Gravity.CENTER:
                radio_center.setChecked(true);
                break;
            case Gravity.START:
                radio_left.setChecked(true);
                break;
            case Gravity.END:
                radio_right.setChecked(true);
                break;
        }
        switch (MusicManager.getInstance().getTypefaceStyle()) {
            case Typeface.BOLD:
                radioBold.setChecked(true);
                break;
            case Typeface.ITALIC:
                radioItalic.setChecked(true);
                break;
            case Typeface.NORMAL:
                radioNormal.setChecked(true);
                break;
        }
    }

    private void setupListeners() {
        fontAdapter = new FontAdapter(this, Constant.FONTS);
        gridView.setAdapter(fontAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The new face is loaded before the branch, so it replaces the typeface field
                // whether it ends up as a span or on the whole field.
                typeface = Typeface.createFromAsset(getAssets(), Constant.FONTS[position]);
                selectionStart = et_custom_text.getSelectionStart();
                selectionEnd = et_custom_text.getSelectionEnd();
                // With a selection the font becomes a span and the font index is not saved.
                // Otherwise the whole field switches and the index is stored for initSettings.
                if (selectionStart != selectionEnd && et_custom_text.getText().length() > 0) {
                    SpannableStringBuilder spannedString = new SpannableStringBuilder(et_custom_text.getText());
                    spannedString.setSpan(new CustomTypefaceSpan("", typeface), selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    et_custom_text.setText(spannedString);
                } else {
                    // The saved bold/italic/normal style is kept when the font changes.
                    et_custom_text.setTypeface(typeface, MusicManager.getInstance().getTypefaceStyle());
                    MusicManager.getInstance().setFontIndex(position);
                }
            }
        });
        radioGroup_gravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each branch both applies the gravity and saves it, so initSettings can restore
                // it.
                if (id == R.id.radio_left) {
                    et_custom_text.setGravity(Gravity.START);
                    MusicManager.getInstance().setTextGravity(Gravity.START);
                }
                if (id == R.id.radio_center) {
                    et_custom_text.setGravity(Gravity.CENTER);
                    MusicManager.getInstance().setTextGravity(Gravity.CENTER);
                }
                if (id == R.id.radio_right) {
                    et_custom_text.setGravity(Gravity.END);
                    MusicManager.getInstance().setTextGravity(Gravity.END);
                }
            }
        });
        radioGroup_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Radio ids map to setTextStyle codes: bold 0, italic 1, normal 2.
                if (id == R.id.radioBold) {
                    setTextStyle(0);
                }
                if (id == R.id.radioItalic) {
                    setTextStyle(1);
                }
                if (id == R.id.radioNormal) {
                    setTextStyle(2);
                }
            }
        });
    }

    /**
     * Does nothing when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    public void hideKeyboard() {
        focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
