/*
 * View binding of group_join, the join page of GroupJoinActivity. ivZfb and ivWchat show their
 * selected state through their selector drawable.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/**
 * Built once by bind from a single group_join tree. Every field is final, so re-inflating the page
 * needs a fresh binding rather than an update of this one.
 */
public final class GroupJoinBinding {
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout despite its prefix; bind reads cl_enter into this type, so the layout
     * and this field must change together.
     */
    public final LinearLayout clEnter;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivWchat;
    public final ImageView ivZfb;
    public final LinearLayout llEarnings;
    public final LinearLayout llPay;
    public final LinearLayout llQuit;
    public final LinearLayout llWchat;
    public final LinearLayout llZfb;
    public final ProgressBar pbDiamond;
    public final RecyclerView rvSign;
    public final RecyclerView rvUser;
    public final TextView tvBrowserNum;
    public final TextView tvCircleId;
    public final TextView tvDiamond;
    public final TextView tvIntro;
    public final TextView tvModel;
    /**
     * Spelled as it stands. bind reads tv_onlien_num, so renaming only the field or only the id
     * breaks the pairing.
     */
    public final TextView tvOnlienNum;
    public final TextView tvPrice;
    public final TextView tvPrizePool;
    public final TextView tvSave;
    public final TextView tvSignInNum;
    public final TextView tvTitle;

    /**
     * bind is the only caller and passes all views by position. Same-typed neighbours still
     * compile when swapped: ivWchat and ivZfb, llWchat and llZfb, rvSign and rvUser, or any two of
     * the eleven TextViews. Keep the call in this exact order.
     */
    private GroupJoinBinding(LinearLayout rootView, LinearLayout clEnter, ImageView ivBack,
            ImageView ivCover, ImageView ivWchat, ImageView ivZfb, LinearLayout llEarnings,
            LinearLayout llPay, LinearLayout llQuit, LinearLayout llWchat, LinearLayout llZfb,
            ProgressBar pbDiamond, RecyclerView rvSign, RecyclerView rvUser, TextView tvBrowserNum,
            TextView tvCircleId, TextView tvDiamond, TextView tvIntro, TextView tvModel,
            TextView tvOnlienNum, TextView tvPrice, TextView tvPrizePool, TextView tvSave,
            TextView tvSignInNum, TextView tvTitle) {
        this.rootView = rootView;
        this.clEnter = clEnter;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivWchat = ivWchat;
        this.ivZfb = ivZfb;
        this.llEarnings = llEarnings;
        this.llPay = llPay;
        this.llQuit = llQuit;
        this.llWchat = llWchat;
        this.llZfb = llZfb;
        this.pbDiamond = pbDiamond;
        this.rvSign = rvSign;
        this.rvUser = rvUser;
        this.tvBrowserNum = tvBrowserNum;
        this.tvCircleId = tvCircleId;
        this.tvDiamond = tvDiamond;
        this.tvIntro = tvIntro;
        this.tvModel = tvModel;
        this.tvOnlienNum = tvOnlienNum;
        this.tvPrice = tvPrice;
        this.tvPrizePool = tvPrizePool;
        this.tvSave = tvSave;
        this.tvSignInNum = tvSignInNum;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent: the root comes back unattached and without parent-made LayoutParams, for the
     * caller to place.
     */
    public static GroupJoinBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.group_join, null, false));
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static GroupJoinBinding bind(View rootView) {
        // Each lookup is independent; the first missing id ends bind, so a partly filled binding
        // is never returned.
        LinearLayout clEnter = RequiredViews.find(rootView, R.id.cl_enter);
        ImageView ivBack = RequiredViews.find(rootView, R.id.iv_back);
        ImageView ivCover = RequiredViews.find(rootView, R.id.iv_cover);
        ImageView ivWchat = RequiredViews.find(rootView, R.id.iv_wchat);
        ImageView ivZfb = RequiredViews.find(rootView, R.id.iv_zfb);
        LinearLayout llEarnings = RequiredViews.find(rootView, R.id.ll_earnings);
        LinearLayout llPay = RequiredViews.find(rootView, R.id.ll_pay);
        LinearLayout llQuit = RequiredViews.find(rootView, R.id.ll_quit);
        LinearLayout llWchat = RequiredViews.find(rootView, R.id.ll_wchat);
        LinearLayout llZfb = RequiredViews.find(rootView, R.id.ll_zfb);
        ProgressBar pbDiamond = RequiredViews.find(rootView, R.id.pb_diamond);
        RecyclerView rvSign = RequiredViews.find(rootView, R.id.rv_sign);
        RecyclerView rvUser = RequiredViews.find(rootView, R.id.rv_user);
        TextView tvBrowserNum = RequiredViews.find(rootView, R.id.tv_browser_num);
        TextView tvCircleId = RequiredViews.find(rootView, R.id.tv_circle_id);
        TextView tvDiamond = RequiredViews.find(rootView, R.id.tv_diamond);
        TextView tvIntro = RequiredViews.find(rootView, R.id.tv_intro);
        TextView tvModel = RequiredViews.find(rootView, R.id.tv_model);
        TextView tvOnlienNum = RequiredViews.find(rootView, R.id.tv_onlien_num);
        TextView tvPrice = RequiredViews.find(rootView, R.id.tv_price);
        TextView tvPrizePool = RequiredViews.find(rootView, R.id.tv_prize_pool);
        TextView tvSave = RequiredViews.find(rootView, R.id.tv_save);
        TextView tvSignInNum = RequiredViews.find(rootView, R.id.tv_sign_in_num);
        TextView tvTitle = RequiredViews.find(rootView, R.id.tv_title);
        // The cast runs only after every lookup has succeeded.
        return new GroupJoinBinding((LinearLayout) rootView,
                clEnter, ivBack, ivCover, ivWchat, ivZfb, llEarnings, llPay, llQuit, llWchat, llZfb,
                pbDiamond, rvSign, rvUser, tvBrowserNum, tvCircleId, tvDiamond, tvIntro, tvModel,
                tvOnlienNum, tvPrice, tvPrizePool, tvSave, tvSignInNum, tvTitle);
    }
}
