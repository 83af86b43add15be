/*
 * View binding of dialog_circle_dynamic_pay_model, built by CircleDynamicPayDialog from the views it
 * looks up, in the order it passes them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds references to the pay dialog's views: the image check box, the price and total inputs, the
 * open-pay image, the image row and the cancel and confirm buttons. It has no inflate or bind, so
 * it is only correct when the caller passes each view in the constructor's order.
 */
public final class CircleDynamicPayBinding {
    public final LinearLayout rootView;

    public final CheckBox cbImage;
    public final EditText etPrice;
    public final EditText etTotal;
    public final ImageView ivOpenPay;
    public final LinearLayout llImage;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvTextImage;

    /**
     * Same-typed neighbours such as etPrice and etTotal, or tvCancel and tvConfirm, still compile
     * when swapped but then point at the wrong views.
     */
    public CircleDynamicPayBinding(LinearLayout rootView, CheckBox cbImage, EditText etPrice,
            EditText etTotal, ImageView ivOpenPay, LinearLayout llImage, TextView tvCancel,
            TextView tvConfirm, TextView tvTextImage) {
        this.rootView = rootView;
        this.cbImage = cbImage;
        this.etPrice = etPrice;
        this.etTotal = etTotal;
        this.ivOpenPay = ivOpenPay;
        this.llImage = llImage;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTextImage = tvTextImage;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
