/*
 * Stand-in for IPickerViewData of Android-PickerView (com.contrarywind.interfaces, not served in
 * the registry): an item that tells the picker the text to show for it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
