/*
 * Closes the popup it was built with when the view is tapped. It leaves selectedProvince,
 * selectedArea and the lists unchanged, so the previous choice is still set next time.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

final class DismissCityPopupListener implements View.OnClickListener {
        final EditDataActivity this$0;
        final PopupWindow val$popupWindow;

        DismissCityPopupListener(EditDataActivity activity, PopupWindow val$popupWindow) {
            this.this$0 = activity;

            this.val$popupWindow = val$popupWindow;
        }

        @Override
        public final void onClick(View view) {
            this.val$popupWindow.dismiss();
        }
    }
