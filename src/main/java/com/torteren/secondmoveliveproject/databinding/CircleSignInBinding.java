/*
 * View binding of dialog_circle_sign_in, built by CircleSignInDialog.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class CircleSignInBinding {
    public final LinearLayout rootView;

    public final TextView tvConfirm;

    /**
     * Public: the caller passes views it has already looked up. Nothing here checks them, so a
     * null argument is stored as is.
     */
    public CircleSignInBinding(LinearLayout rootView, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
