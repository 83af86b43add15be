/*
 * Click listener that only dismisses the popup given at construction, leaving the activity's
 * fields and address text as they are.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

final class EditDataActivityCSSJ$13 implements View.OnClickListener {

    final EditDataActivityCSSJ this$0;

    final PopupWindow val$window;

    EditDataActivityCSSJ$13(EditDataActivityCSSJ activity, PopupWindow window) {
        this.this$0 = activity;
        this.val$window = window;
    }

    @Override
    public final void onClick(View view) {
        this.val$window.dismiss();
    }
}
