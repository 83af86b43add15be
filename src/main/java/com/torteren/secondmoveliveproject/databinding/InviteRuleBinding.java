/*
 * View binding of dialog_invite_rule, built by InviteRuleDialog.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class InviteRuleBinding {
    private final LinearLayout rootView;

    public final TextView tvContent;
    public final TextView tvOk;
    public final TextView tvTitle;

    /**
     * tvContent, tvOk and tvTitle share a type and are positional. Any mix-up compiles and puts a
     * field on another view; nothing here checks them.
     */
    public InviteRuleBinding(LinearLayout rootView, TextView tvContent, TextView tvOk,
            TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
