/*
 * View binding of activity_circle_guard_modify, the guard settings page of CircleGuardModifyActivity.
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
 * Holds typed references to the guard settings page's views: three price inputs, the back and
 * guard images, the title bar and the save button. inflate builds the view tree and passes it to
 * bind, which looks each view up by id and hands all of them to the private constructor, so an
 * instance exists only once every lookup has returned.
 */
public final class ActivityCircleGuardModifyBinding {
    /**
     * Private and reached only through getRoot, unlike the view fields, which are public and
     * final.
     */
    private final LinearLayout rootView;

    public final EditText etPriceForever;
    public final EditText etPriceMonth;
    public final EditText etPriceYear;
    public final ImageView ivBack;
    public final ImageView ivGuard;
    public final RelativeLayout llRoot;
    public final TextView tvSave;

    private ActivityCircleGuardModifyBinding(LinearLayout rootView, EditText etPriceForever,
            EditText etPriceMonth, EditText etPriceYear, ImageView ivBack, ImageView ivGuard,
            RelativeLayout llRoot, TextView tvSave) {
        this.rootView = rootView;
        this.etPriceForever = etPriceForever;
        this.etPriceMonth = etPriceMonth;
        this.etPriceYear = etPriceYear;
        this.ivBack = ivBack;
        this.ivGuard = ivGuard;
        this.llRoot = llRoot;
        this.tvSave = tvSave;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the layout root's layout_ attributes are not applied, and the
     * view is left unattached for the caller to set as content.
     */
    public static ActivityCircleGuardModifyBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_circle_guard_modify, null, false));
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static ActivityCircleGuardModifyBinding bind(View rootView) {
        EditText etPriceForever = RequiredViews.find(rootView, R.id.et_price_forever);
        EditText etPriceMonth = RequiredViews.find(rootView, R.id.et_price_month);
        EditText etPriceYear = RequiredViews.find(rootView, R.id.et_price_year);
        ImageView ivBack = RequiredViews.find(rootView, R.id.iv_back);
        ImageView ivGuard = RequiredViews.find(rootView, R.id.iv_guard);
        RelativeLayout llRoot = RequiredViews.find(rootView, R.id.ll_root);
        TextView tvSave = RequiredViews.find(rootView, R.id.tv_save);
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityCircleGuardModifyBinding((LinearLayout) rootView,
                etPriceForever, etPriceMonth, etPriceYear, ivBack, ivGuard, llRoot, tvSave);
    }
}
