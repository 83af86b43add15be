/*
 * Click listener that only dismisses the occupation popup given at construction; it changes no
 * selection field or displayed text on the activity.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.view.View;
import android.widget.PopupWindow;

final class EditDataActivityCSSJ$19 implements View.OnClickListener {

    final EditDataActivityCSSJ this$0;

    final PopupWindow val$zhiyeWindow;

    EditDataActivityCSSJ$19(EditDataActivityCSSJ activity, PopupWindow window) {
        this.this$0 = activity;
        this.val$zhiyeWindow = window;
    }

    @Override
    public final void onClick(View view) {
        this.val$zhiyeWindow.dismiss();
    }
}
