/*
 * View binding of the tab item item_circle_tab, built by CircleTabAdapter.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemCircleTabBinding {
    public final LinearLayout rootView;

    public final TextView tvTab;

    public ItemCircleTabBinding(LinearLayout rootView, TextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
