/*
 * View binding of layout_title_back, the title bar that zone_setting includes as in_layout.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

public final class LayoutTitleBackBinding {
    private final RelativeLayout rootView;

    public final TextView back;

    private LayoutTitleBackBinding(RelativeLayout rootView, TextView back) {
        this.rootView = rootView;
        this.back = back;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static LayoutTitleBackBinding bind(View rootView) {
        TextView back = RequiredViews.find(rootView, R.id.back);
        return new LayoutTitleBackBinding((RelativeLayout) rootView, back);
    }
}
