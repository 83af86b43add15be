/*
 * Closes the popup it was built with when tapped. It leaves selectedIndustry, selectedJob and both
 * lists as they are, so the previous work choice survives the cancel.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

final class DismissWorkPopupListener implements View.OnClickListener {
        final EditDataActivity activity;
        final PopupWindow popupWindow;

        DismissWorkPopupListener(EditDataActivity activity, PopupWindow popupWindow) {
            this.activity = activity;
            this.popupWindow = popupWindow;
        }

        @Override
        public final void onClick(View view) {
            this.popupWindow.dismiss();
        }
    }
