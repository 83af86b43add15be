/*
 * Stand-in for OnOptionsSelectListener of Android-PickerView (com.bigkoo.pickerview.listener, not
 * served in the registry): told the chosen position of each of the three columns, and the view
 * tapped, when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
