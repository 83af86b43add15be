/*
 * View binding of dialog_invite_export_record, built by InviteExportDialog from the views it looks
 * up, in the order it passes them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InviteExportBinding {
    /**
     * Private although the constructor is public, so whoever builds the binding reaches the root
     * only through getRoot.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivClose;
    public final LinearLayout llEndTime;
    public final LinearLayout llStartTime;
    public final TextView tvConfirm;
    public final TextView tvEndTime;
    public final TextView tvStartTime;
    public final TextView tvTitle;

    /**
     * Parameters run alphabetically, so llEndTime comes before llStartTime and tvEndTime before
     * tvStartTime. Passing them in start-then-end order compiles and swaps the pairs.
     */
    public InviteExportBinding(ConstraintLayout rootView, ImageView ivClose, LinearLayout llEndTime,
            LinearLayout llStartTime, TextView tvConfirm, TextView tvEndTime, TextView tvStartTime,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llEndTime = llEndTime;
        this.llStartTime = llStartTime;
        this.tvConfirm = tvConfirm;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
