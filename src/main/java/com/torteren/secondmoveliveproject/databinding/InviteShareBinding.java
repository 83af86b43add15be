/*
 * View binding of dialog_invite_share, built by InviteShareDialog from the views it looks up, in the
 * order it passes them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Unlike the inflated bindings, this one has no inflate or bind. The public constructor looks
 * nothing up and checks no argument, so each field is exactly the view the dialog passed in.
 */
public final class InviteShareBinding {
    private final LinearLayout rootView;

    public final LinearLayout llCode;
    public final RelativeLayout rlLeft;
    public final RelativeLayout rlRight;
    public final TextView tvTitle;
    public final View vLeft;
    public final View vRight;

    /**
     * The arguments follow the field order: root, then the rest alphabetically. rlLeft and
     * rlRight, and vLeft and vRight, share types, so swapping a pair still compiles but binds each
     * field to the other view.
     */
    public InviteShareBinding(LinearLayout rootView, LinearLayout llCode, RelativeLayout rlLeft,
            RelativeLayout rlRight, TextView tvTitle, View vLeft, View vRight) {
        this.rootView = rootView;
        this.llCode = llCode;
        this.rlLeft = rlLeft;
        this.rlRight = rlRight;
        this.tvTitle = tvTitle;
        this.vLeft = vLeft;
        this.vRight = vRight;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
