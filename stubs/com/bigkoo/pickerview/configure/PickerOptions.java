/*
 * Stand-in for PickerOptions of Android-PickerView (com.bigkoo.pickerview.configure, not served in
 * the registry): the settings of an options picker that the app sets. OptionsPickerBuilder fills
 * them; OptionsPickerView reads all of it.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;

    /** Title text. */
    public String textContentTitle = "";
    /** Confirm text colour. */
    public int textColorConfirm = 0xFF057DFF;
    /** Cancel text colour. */
    public int textColorCancel = 0xFF057DFF;
    /** Item text size in sp. */
    public int textSizeContent = 18;
    /** Colour of the chosen item's text. */
    public int textColorCenter = 0xFF2A2A2A;
    /** Colour of the lines around the chosen item. */
    public int dividerColor = 0xFFD5D5D5;
}
