/*
 * Connects PersonalDataFragment's @BindView fields to views in its inflated layout and later
 * releases them. The constructor resolves each id in the source view and assigns the cast result
 * straight into the fragment's package-visible fields. unbind() sets the same fields back to null,
 * so they are not used after the views are gone. The constructor and unbind() must list exactly
 * the fragment's annotated fields.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;

/**
 * Implements ButterKnife's Unbinder, so the fragment framework can call unbind() when the view is
 * torn down.
 */
public class PersonalDataFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(). Its null state marks the binding as
     * already cleared.
     */
    private PersonalDataFragment fragment;

    /**
     * findRequiredViewAsType throws when an id is missing from the layout or the view has the
     * wrong class. A layout change therefore fails here on bind, not later at use. The quoted
     * field names appear only in that error message.
     */
    public PersonalDataFragment_ViewBinding(PersonalDataFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recy_info = Utils.findRequiredViewAsType(source, R.id.recy_info, "field 'recy_info'", RecyclerView.class);
        fragment.recyc_liwu_view = Utils.findRequiredViewAsType(source, R.id.recyc_liwu_view, "field 'recyc_liwu_view'", RecyclerView.class);
        fragment.tv_ziliaoOne = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoOne, "field 'tv_ziliaoOne'", TextView.class);
        fragment.tv_ziliaoTwo = Utils.findRequiredViewAsType(source, R.id.tv_ziliaoTwo, "field 'tv_ziliaoTwo'", TextView.class);
        fragment.tv_ziliaothree = Utils.findRequiredViewAsType(source, R.id.tv_ziliaothree, "field 'tv_ziliaothree'", TextView.class);
        fragment.tv_xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tv_xingzuo'", TextView.class);
        fragment.tv_shengao = Utils.findRequiredViewAsType(source, R.id.tv_shengao, "field 'tv_shengao'", TextView.class);
        fragment.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        fragment.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        fragment.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
        fragment.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
        fragment.tv_zhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tv_zhiye'", TextView.class);
        fragment.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        fragment.recyclerviewAuth = Utils.findRequiredViewAsType(source, R.id.recyclerviewAuth, "field 'recyclerviewAuth'", RecyclerView.class);
        fragment.tvCopyAccount = Utils.findRequiredViewAsType(source, R.id.tvCopyAccount, "field 'tvCopyAccount'", TextView.class);
        fragment.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        fragment.clCircle = Utils.findRequiredViewAsType(source, R.id.cl_circle, "field 'clCircle'", ConstraintLayout.class);
        fragment.tvCircleNick = Utils.findRequiredViewAsType(source, R.id.tv_circle_nick, "field 'tvCircleNick'", TextView.class);
        fragment.tvCircleDynamic = Utils.findRequiredViewAsType(source, R.id.tv_circle_dynamic, "field 'tvCircleDynamic'", TextView.class);
        fragment.ivCircleCover = Utils.findRequiredViewAsType(source, R.id.iv_circle_cover, "field 'ivCircleCover'", ImageFilterView.class);
    }

    @Override
    public void unbind() {
        PersonalDataFragment target = fragment;
        if (target == null) {
            // A binding can be released only once. A second unbind() throws here instead of
            // silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields. The target local keeps the fragment
        // reachable while its views are nulled.
        fragment = null;

        // Every bound field is nulled, including the three TextViews and the circle views set in
        // the constructor. This keeps the lists in the constructor and in unbind() symmetric.
        target.recy_info = null;
        target.recyc_liwu_view = null;
        target.tv_ziliaoOne = null;
        target.tv_ziliaoTwo =null;
        target.tv_ziliaothree =null;
        target.tv_xingzuo = null;
        target.tv_shengao =null;
        target.tvAddress =null;
        target.tvAccount =null;
        target.tvIncome =null;
        target.tvEducation =null;
        target.tv_zhiye =null;
        target.stateLayout =null;
        target.recyclerviewAuth =null;
        target.tvCopyAccount = null;
        target.rvPhoto = null;
        target.clCircle = null;
        target.tvCircleNick = null;
        target.tvCircleDynamic = null;
        target.ivCircleCover = null;
    }
}
