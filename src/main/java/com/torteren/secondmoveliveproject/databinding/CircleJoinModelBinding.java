/*
 * View binding of circle_join_model, the join-mode page of CircleJoinModelActivity.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * Holds references to the join-mode page's views: the price input, back image, pay row, title bar,
 * free and pay options and save button. inflate hands a fresh view tree to bind, which resolves
 * each view by id before calling the private constructor, so an instance is only built once all
 * seven lookups return.
 */
public final class CircleJoinModelBinding {
    /**
     * Public here, so callers can read it directly as well as through getRoot.
     */
    public final LinearLayout rootView;

    public final EditText etPrice;
    public final ImageView ivBack;
    public final LinearLayout llPay;
    public final RelativeLayout llRoot;
    public final TextView tvFree;
    public final TextView tvPay;
    public final TextView tvSave;

    private CircleJoinModelBinding(LinearLayout rootView, EditText etPrice, ImageView ivBack,
            LinearLayout llPay, RelativeLayout llRoot, TextView tvFree, TextView tvPay,
            TextView tvSave) {
        this.rootView = rootView;
        this.etPrice = etPrice;
        this.ivBack = ivBack;
        this.llPay = llPay;
        this.llRoot = llRoot;
        this.tvFree = tvFree;
        this.tvPay = tvPay;
        this.tvSave = tvSave;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent leaves the root's layout_ attributes unapplied and the view unattached, for
     * the caller to use as content.
     */
    public static CircleJoinModelBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.circle_join_model, null, false));
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static CircleJoinModelBinding bind(View rootView) {
        EditText etPrice = RequiredViews.find(rootView, R.id.et_price);
        ImageView ivBack = RequiredViews.find(rootView, R.id.iv_back);
        LinearLayout llPay = RequiredViews.find(rootView, R.id.ll_pay);
        RelativeLayout llRoot = RequiredViews.find(rootView, R.id.ll_root);
        TextView tvFree = RequiredViews.find(rootView, R.id.tv_free);
        TextView tvPay = RequiredViews.find(rootView, R.id.tv_pay);
        TextView tvSave = RequiredViews.find(rootView, R.id.tv_save);
        // Throws ClassCastException when the layout's root view is not a LinearLayout.
        return new CircleJoinModelBinding((LinearLayout) rootView,
                etPrice, ivBack, llPay, llRoot, tvFree, tvPay, tvSave);
    }
}
