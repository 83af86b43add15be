/*
 * Closes the popup it was built with when tapped. It leaves selectedIndustry, selectedJob and both
 * lists as they are, so the previous work choice survives the cancel.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

final class DismissWorkPopupListener implements View.OnClickListener {
        final EditDataActivity this$0;
        final PopupWindow val$popupWindow;

        DismissWorkPopupListener(EditDataActivity activity, PopupWindow val$popupWindow) {
            this.this$0 = activity;
            this.val$popupWindow = val$popupWindow;
        }

        @Override
        public final void onClick(View view) {
            this.val$popupWindow.dismiss();
        }
    }
