package com.CaltaRex.JiyoMusicPlayer.Utility.colorpicker.builder;

import android.content.DialogInterface;

/**
 * Called when the colour picker dialog's positive button is pressed, with the colour picked and
 * all colours of the dialog (the picker holds one, so allColors is that one colour).
 */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
