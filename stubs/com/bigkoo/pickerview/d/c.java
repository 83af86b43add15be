/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener as the app's shrunk code names it
 * (com.bigkoo.pickerview.d.c, method n): told the chosen position of each of the three columns
 * when the user confirms.
 */
package com.bigkoo.pickerview.d;

public interface c {
    void n(int options1, int options2, int options3);
}
