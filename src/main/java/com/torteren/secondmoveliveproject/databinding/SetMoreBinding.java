/*
 * View binding of dialog_circle_set_more, built by SetMoreDialog. The dialog has one action row,
 * tvVal1; callers that set its label and click handler reach it as tvAction.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SetMoreBinding {
    public final LinearLayout rootView;

    public final TextView tvCancel;
    public final TextView tvVal1;

    public SetMoreBinding(LinearLayout rootView, TextView tvCancel, TextView tvVal1) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvVal1 = tvVal1;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The single action row, the same view as tvVal1.
     */
    public TextView getTvAction() {
        return tvVal1;
    }
}
