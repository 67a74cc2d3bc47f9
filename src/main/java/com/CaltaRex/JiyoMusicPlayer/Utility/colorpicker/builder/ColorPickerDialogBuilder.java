/*
 * Assembles a colour-picker dialog: the private constructor lays out the wheel above an optional
 * text field. Each setter forwards to the wheel or to AlertDialog.Builder and returns this for
 * chaining. build() links the field and the wheel in both directions, but only when
 * showColorEdit(true) was set beforehand, and then creates the dialog. The updatingEdit flag stops
 * the two listeners from feeding each other. initialColor and showColorEdit must be called before
 * build(), because build() reads the wheel's colour once to fill the field.
 */
package com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker.ColorPickerView;

/**
 * Builds an AlertDialog holding a ColorPickerView: with(context), then the fluent setters, then
 * build(). The positive button hands the picked colour to a ColorPickerClickListener. With
 * showColorEdit(true) a field under the wheel shows the colour as #AARRGGBB, and a colour typed
 * there (any form Color.parseColor reads) becomes the picked one. The field is hidden by default.
 */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private final EditText colorEdit;
    private final LinearLayout layout;
    private boolean showColorEdit;
    /** Set while the field is filled from the wheel, so that the field's change is not read back. */
    private boolean updatingEdit;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        // 16 dp in pixels; at density 2 this gives 32 px of padding.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);

        pickerView = new ColorPickerView(context);
        colorEdit = new EditText(context);
        colorEdit.setSingleLine(true);
        colorEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Nine characters fits the longest hex form the field shows, "#AARRGGBB".
        colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // There is no bottom padding, so the field sits directly above the dialog's buttons.
        layout.setPadding(padding, padding, padding, 0);
        // The height is wrap-content, and the wheel's own measuring then makes it as tall as it is
        // wide.
        layout.addView(pickerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(colorEdit, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setColor(color);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WheelType wheelType) {
        pickerView.setWheelType(wheelType);
        return this;
    }

    /** The number of rings of colours on the wheel. */
    public ColorPickerDialogBuilder density(int density) {
        // The wheel clamps this to at least 2 and rebuilds its petals at once.
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The colour is read when the button is pressed, so it reflects both wheel picks
                // and typed colours; the array holds just that one colour.
                int color = pickerView.getSelectedColor();
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public AlertDialog build() {
        if (showColorEdit) {
            colorEdit.setVisibility(View.VISIBLE);
            // The field is filled before the TextWatcher is attached, so this first text is never
            // parsed back.
            showInEdit(pickerView.getSelectedColor());
            pickerView.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
                @Override
                public void onColorChanged(int color) {
                    showInEdit(color);
                }
            });
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // showInEdit's setText fires this watcher synchronously, and the flag skips it
                    // so a wheel pick isn't parsed back into setColor.
                    if (updatingEdit) {
                        return;
                    }
                    try {
                        // parseColor accepts "#RRGGBB" (full alpha), "#AARRGGBB" and colour names.
                        // setColor doesn't notify the wheel's listener, so the field isn't
                        // rewritten while the user types.
                        pickerView.setColor(Color.parseColor(s.toString().trim()));
                    } catch (IllegalArgumentException e) {
                        // Not a colour (yet): the wheel keeps its colour while the user types.
                    }
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden field takes no space under the wheel.
            colorEdit.setVisibility(View.GONE);
        }
        builder.setView(layout);
        return builder.create();
    }

    private void showInEdit(int color) {
        updatingEdit = true;
        // The int is formatted as eight uppercase hex digits, two's complement for negatives, so
        // Color.RED (0xFFFF0000) shows as "#FFFF0000".
        colorEdit.setText(String.format("#%08X", color));
        updatingEdit = false;
    }
}
