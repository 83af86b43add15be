/*
 * View binding of dialog_circle_sign_in_success, built by SignInSuccessDialog.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SignInSuccessBinding {
    public final LinearLayout rootView;

    public final TextView tvConfirm;
    public final TextView tvDiamondNumber;

    /**
     * tvConfirm and tvDiamondNumber share a type, so the constructor cannot tell them apart.
     * Callers must pass them in this order, or each field points at the other view.
     */
    public SignInSuccessBinding(LinearLayout rootView, TextView tvConfirm,
            TextView tvDiamondNumber) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvDiamondNumber = tvDiamondNumber;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
