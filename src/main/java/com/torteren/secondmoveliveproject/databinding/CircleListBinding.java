/*
 * View binding of dialog_circle_list, built by CircleListDialog.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs the dialog's root layout with its single RecyclerView; the dialog passes both to the
 * public constructor, and nothing here looks views up.
 */
public final class CircleListBinding {
    public final LinearLayout rootView;

    public final RecyclerView rvCircle;

    public CircleListBinding(LinearLayout rootView, RecyclerView rvCircle) {
        this.rootView = rootView;
        this.rvCircle = rvCircle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
