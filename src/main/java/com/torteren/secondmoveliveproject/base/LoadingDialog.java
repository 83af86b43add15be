/*
 * The loading indicator of the base screens: a small untitled dialog holding a spinner, shown
 * while a request runs and dismissed when it answers. It is not cancelled by a touch outside; the
 * back key still closes it. Nothing is shown once the activity is finishing.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

final class LoadingDialog {
    private final Activity activity;
    private Dialog dialog;

    LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    void show() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(activity));
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) dialog.show();
    }

    void hide() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
