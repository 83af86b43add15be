/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder as the app's shrunk code names it
 * (com.bigkoo.pickerview.b.a_2): holds the picker settings in its field bns (the shrunk name of
 * mPickerOptions), which the caller edits and then hands to the view f.b_2.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.d.c;

public class a_2 {

    public final PickerOptions bns = new PickerOptions();

    public a_2(Context context, c listener) {
        bns.context = context;
        bns.optionsSelectListener = listener;
    }
}
