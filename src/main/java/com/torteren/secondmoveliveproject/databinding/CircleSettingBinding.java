/*
 * View binding of circle_setting, the circle settings page of CircleDetailSettingActivity.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/**
 * Binds the views of circle_setting once, in bind. After that the instance only hands out the same
 * final references, so code that replaces the layout's content must bind again.
 */
public final class CircleSettingBinding {
    /**
     * Private and exposed only through getRoot, unlike the bindings here whose rootView field is
     * public.
     */
    private final LinearLayout rootView;

    public final ImageView ivAvatar;
    public final ImageView ivBack;
    public final ImageView ivCover;
    /**
     * Declared as TextView despite its prefix. bind reads iv_modify_info into this type, so the
     * layout and this field must change together.
     */
    public final TextView ivModifyInfo;
    public final ImageView ivMore;
    public final LinearLayout llManager;
    public final LinearLayout llMember;
    public final LinearLayout llOrder;
    public final LinearLayout llQuestion;
    /**
     * A RelativeLayout, while the other ll fields are LinearLayout; bind reads ll_root into this
     * type.
     */
    public final RelativeLayout llRoot;
    public final LinearLayout llSignIn;
    public final LinearLayout llStatistics;
    public final LinearLayout llWx;
    public final RecyclerView rvStatistics;
    public final TextView tvAddTime;
    public final TextView tvCircleId;
    public final TextView tvExpiration;
    public final TextView tvMemberCount;
    public final TextView tvNick;
    public final TextView tvShare;
    public final TextView tvTitle;
    public final TextView tvWxSet;
    /**
     * vManager through vWx are typed as plain View, so only View methods such as setVisibility are
     * available on them without a cast.
     */
    public final View vManager;
    public final View vOrder;
    public final View vReceive;
    public final View vStatistics;
    public final View vWx;

    /**
     * Private and positional, with bind as the only caller. Many arguments share a type: seven
     * LinearLayouts besides the root, nine TextViews, four ImageViews and five Views. Swapping two
     * of the same type still compiles and binds the wrong view.
     */
    private CircleSettingBinding(LinearLayout rootView, ImageView ivAvatar, ImageView ivBack,
            ImageView ivCover, TextView ivModifyInfo, ImageView ivMore, LinearLayout llManager,
            LinearLayout llMember, LinearLayout llOrder, LinearLayout llQuestion,
            RelativeLayout llRoot, LinearLayout llSignIn, LinearLayout llStatistics,
            LinearLayout llWx, RecyclerView rvStatistics, TextView tvAddTime, TextView tvCircleId,
            TextView tvExpiration, TextView tvMemberCount, TextView tvNick, TextView tvShare,
            TextView tvTitle, TextView tvWxSet, View vManager, View vOrder, View vReceive,
            View vStatistics, View vWx) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivModifyInfo = ivModifyInfo;
        this.ivMore = ivMore;
        this.llManager = llManager;
        this.llMember = llMember;
        this.llOrder = llOrder;
        this.llQuestion = llQuestion;
        this.llRoot = llRoot;
        this.llSignIn = llSignIn;
        this.llStatistics = llStatistics;
        this.llWx = llWx;
        this.rvStatistics = rvStatistics;
        this.tvAddTime = tvAddTime;
        this.tvCircleId = tvCircleId;
        this.tvExpiration = tvExpiration;
        this.tvMemberCount = tvMemberCount;
        this.tvNick = tvNick;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
        this.tvWxSet = tvWxSet;
        this.vManager = vManager;
        this.vOrder = vOrder;
        this.vReceive = vReceive;
        this.vStatistics = vStatistics;
        this.vWx = vWx;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root is returned unattached and its layout_ attributes
     * get no parent-made LayoutParams; the caller must add the returned root itself.
     */
    public static CircleSettingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.circle_setting, null, false));
    }

    /**
     * Looks up every view this binding holds; a missing id throws, naming the id.
     */
    public static CircleSettingBinding bind(View rootView) {
        // Each lookup stands alone, so the first missing id stops bind before any binding exists.
        ImageView ivAvatar = RequiredViews.find(rootView, R.id.iv_avatar);
        ImageView ivBack = RequiredViews.find(rootView, R.id.iv_back);
        ImageView ivCover = RequiredViews.find(rootView, R.id.iv_cover);
        TextView ivModifyInfo = RequiredViews.find(rootView, R.id.iv_modify_info);
        ImageView ivMore = RequiredViews.find(rootView, R.id.iv_more);
        LinearLayout llManager = RequiredViews.find(rootView, R.id.ll_manager);
        LinearLayout llMember = RequiredViews.find(rootView, R.id.ll_member);
        LinearLayout llOrder = RequiredViews.find(rootView, R.id.ll_order);
        LinearLayout llQuestion = RequiredViews.find(rootView, R.id.ll_question);
        RelativeLayout llRoot = RequiredViews.find(rootView, R.id.ll_root);
        LinearLayout llSignIn = RequiredViews.find(rootView, R.id.ll_sign_in);
        LinearLayout llStatistics = RequiredViews.find(rootView, R.id.ll_statistics);
        LinearLayout llWx = RequiredViews.find(rootView, R.id.ll_wx);
        RecyclerView rvStatistics = RequiredViews.find(rootView, R.id.rv_statistics);
        TextView tvAddTime = RequiredViews.find(rootView, R.id.tv_add_time);
        TextView tvCircleId = RequiredViews.find(rootView, R.id.tv_circle_id);
        TextView tvExpiration = RequiredViews.find(rootView, R.id.tv_expiration);
        TextView tvMemberCount = RequiredViews.find(rootView, R.id.tv_member_count);
        TextView tvNick = RequiredViews.find(rootView, R.id.tv_nick);
        TextView tvShare = RequiredViews.find(rootView, R.id.tv_share);
        TextView tvTitle = RequiredViews.find(rootView, R.id.tv_title);
        TextView tvWxSet = RequiredViews.find(rootView, R.id.tv_wx_set);
        View vManager = RequiredViews.find(rootView, R.id.v_manager);
        View vOrder = RequiredViews.find(rootView, R.id.v_order);
        View vReceive = RequiredViews.find(rootView, R.id.v_receive);
        View vStatistics = RequiredViews.find(rootView, R.id.v_statistics);
        View vWx = RequiredViews.find(rootView, R.id.v_wx);
        // The cast comes after all lookups; the argument list must keep the constructor's order
        // exactly.
        return new CircleSettingBinding((LinearLayout) rootView,
                ivAvatar, ivBack, ivCover, ivModifyInfo, ivMore, llManager, llMember, llOrder,
                llQuestion, llRoot, llSignIn, llStatistics, llWx, rvStatistics, tvAddTime,
                tvCircleId, tvExpiration, tvMemberCount, tvNick, tvShare, tvTitle, tvWxSet,
                vManager, vOrder, vReceive, vStatistics, vWx);
    }
}
