/*
 * Binds each row of the fans list by reading fansList through the fragment reference rather than
 * through the list handed to the base class. Both must therefore be the same list object, which
 * MyFansFragment arranges. onBind fills the texts and icons and styles the follow button. It then
 * attaches a FollowClickListener and an OpenProfileListener that carry the row's position back
 * into the fragment.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.VipIconUtils;

import java.util.List;

// Renders avatar, name, signature, gender icon and follow state,
// and binds the click listeners.
final class FansAdapter extends BaseRecyclerAdapter {
    /**
     * Gives each row access to fansList, the host activity, resources and the follow request.
     */
    final MyFansFragment fragment;


    FansAdapter(MyFansFragment fragment,
                Context context,
                List list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public void onBind(BaseViewHolder holder,
                       int position) {
        SimpleDraweeView head_image_fujin = holder.getView(R.id.head_image_fujin);
        // Concatenating with "" turns a null icon value into the text "null" instead of passing
        // null.
        ImageLoader2.loadImage(fragment.getActivity(), this.fragment.fansList.get(position).getUsericon() + "", head_image_fujin);
        TextView tv_name_fj = holder.getTextView(R.id.tv_name_fj);
        tv_name_fj.setText(this.fragment.fansList.get(position).getUsernick() + "");
        // A null signature shows a fixed default line. An empty string is shown as it is.
        if (fragment.fansList.get(position).getQianming() == null) {
            TextView tv_qianming = holder.getTextView(R.id.tv_qianming);
            tv_qianming.setText("这个人很懒，什么也没留下");
        } else {
            TextView tv_qianming = holder.getTextView(R.id.tv_qianming);
            tv_qianming.setText(fragment.fansList.get(position).getQianming() + "");
        }

        ImageView ivSex = holder.getImageView(R.id.iv_Sex);
        // usersex 1 and 2 pick the two gender icons. Any other value, such as 0, shows the default
        // icon.
        if (fragment.fansList.get(position).getUsersex() == 1) {
            ivSex.setImageResource(R.drawable.man_icon);
        } else if (fragment.fansList.get(position).getUsersex() == 2) {
            ivSex.setImageResource(R.drawable.girl_icon);
        } else {
            ivSex.setImageResource(R.drawable.sex_icon_moren);
        }

        TextView tv_isGuanZhu = holder.getTextView(R.id.tv_isGuanZhu);
        // When isGuanzhu is true the button shows the followed label on a grey style, otherwise
        // the add label in white. FollowCallBack flips this flag and rebinds.
        if (fragment.fansList.get(position).isGuanzhu()) {
            tv_isGuanZhu.setText("已关注");
            tv_isGuanZhu.setTextColor(this.fragment.getResources().getColor(R.color.main_text9));
            tv_isGuanZhu.setBackground(this.fragment.getResources().getDrawable(R.drawable.yiguanzhu_bg_bt));
        } else {
            tv_isGuanZhu.setText("+关注");
            tv_isGuanZhu.setTextColor(this.fragment.getResources().getColor(R.color.white));
            tv_isGuanZhu.setBackground(this.fragment.getResources().getDrawable(R.drawable.personal_guangzhu_bg));
        }

        int isVip = fragment.fansList.get(position).getIsVip();
        TextView tv_name = holder.getTextView(R.id.tv_name_fj);
        ImageView ivVip = holder.getImageView(R.id.ivVip);
        // The VIP value goes straight to VipIconUtils, which picks the icon.
        VipIconUtils.setVipIcon(isVip, ivVip);


        // New listeners are created on every bind, so a recycled row carries its current position
        // rather than the old one.
        tv_isGuanZhu.setOnClickListener(new FollowClickListener(this, position));
        holder.itemView.setOnClickListener(new OpenProfileListener(this, position));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recy_fans_item;
    }
}
