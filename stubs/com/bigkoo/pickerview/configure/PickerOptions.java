/*
 * Stand-in for PickerOptions of Android-PickerView (com.bigkoo.pickerview.configure, not served in
 * the registry): the settings of an options picker, with its look fields under the shrunk names
 * the app's code writes (bnR, bmN, bnT, bnS, bob, bnZ). The builder b.a_2 fills context and
 * listener; the view f.b_2 reads all of it.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.d.c;

public class PickerOptions {

    public Context context;
    public c optionsSelectListener;

    /** Title text (textContentTitle). */
    public String bnR = "";
    /** Confirm text colour (textColorConfirm). */
    public int bnS = 0xFF057DFF;
    /** Cancel text colour (textColorCancel). */
    public int bnT = 0xFF057DFF;
    /** Item text size in sp (textSizeContent). */
    public int bnZ = 18;
    /** Colour of the chosen item's text (textColorCenter). */
    public int bob = 0xFF2A2A2A;
    /** Colour of the lines around the chosen item (dividerColor). */
    public int bmN = 0xFFD5D5D5;
}
