/*
 * View binding of dialog_circle_pay_model, built by PayModelDialog from the views it looks up, in the
 * order it passes them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class PayModelBinding {
    public final LinearLayout rootView;

    public final LinearLayout llForever;
    public final LinearLayout llMonth;
    public final LinearLayout llYear;
    public final TextView tvCancel;
    public final TextView tvTitle;

    public PayModelBinding(LinearLayout rootView, LinearLayout llForever, LinearLayout llMonth,
            LinearLayout llYear, TextView tvCancel, TextView tvTitle) {
        this.rootView = rootView;
        this.llForever = llForever;
        this.llMonth = llMonth;
        this.llYear = llYear;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
