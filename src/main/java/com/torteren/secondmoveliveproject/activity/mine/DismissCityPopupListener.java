/*
 * Closes the popup it was built with when the view is tapped. It leaves selectedProvince,
 * selectedArea and the lists unchanged, so the previous choice is still set next time.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

final class DismissCityPopupListener implements View.OnClickListener {
        final EditDataActivity activity;
        final PopupWindow popupWindow;

        DismissCityPopupListener(EditDataActivity activity, PopupWindow popupWindow) {
            this.activity = activity;

            this.popupWindow = popupWindow;
        }

        @Override
        public final void onClick(View view) {
            this.popupWindow.dismiss();
        }
    }
