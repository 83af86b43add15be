/*
 * Binds comment records to RecyclerView rows. Each row shows the commenter's avatar, name and sex
 * icon, the like count and like state, the time, the text, and a nested list of replies. The
 * constructor reads the current user's id once from the local user database. onBindViewHolder
 * compares that id with each comment's user id to decide whether the delete view is shown. Taps on
 * the like area, text, avatar and delete view go to the OnCommentActionListener with the row
 * position, while a tap on the reply-count label opens CommentReplyActivity directly.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.DatabaseHelper;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoSession;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.activity.dongtai.CommentReplyActivity;
import com.torteren.secondmoveliveproject.base.BaseRecyclerAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.DynamicPingLunBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows, read directly by getItemCount and by every bind and click handler, so changes
     * to it only show up after the adapter is notified.
     */
    public List<DynamicPingLunBean.DataBean> dataList = new ArrayList<>();
    /**
     * Holds only the reply adapter created by the most recent bind, since each bind replaces it.
     */
    private BaseRecyclerAdapter innerAdapter;
    /**
     * Must be assigned before any of the four forwarded clicks can fire, because the handlers call
     * it directly.
     */
    public CommentAdapter.OnCommentActionListener listener;
    Context context;
    /**
     * Stays 0 when the lookup finds no user, so the delete view then shows only on comments whose
     * user id is 0.
     */
    private int currentUserId;

    /**
     * Runs the user lookup once against the "USER_DATA_BEAN" database, so a later change of the
     * stored user is not seen by an existing adapter.
     */
    public CommentAdapter(final Context context) {
        this.context = context;
        DatabaseHelper mHelper = new DatabaseHelper(context, "USER_DATA_BEAN");
        DaoSession mDaoSession = new DaoSession(mHelper.getWritableDatabase());
        UserDataBeanDao mUserDao = mDaoSession.newSession().userDataBeanDao;
        // Look up the logged-in user (States == 1)
        List<UserDataBean> list = mUserDao.queryBuilder()
                .where(UserDataBeanDao.Properties.States.eq(1)).build().list();
        // Only the first matching row is used, and a null or empty result leaves currentUserId at
        // its default.
        if (list != null && list.size() > 0) {
            this.currentUserId = list.get(0).userId;
        }
        mHelper.close();
    }

    @Override
    public final int getItemCount() {
        return dataList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row to the parent
        // itself.
        return new CommentAdapter.CommentViewHolder(LayoutInflater.from(this.context).
                inflate(R.layout.pinglun_comm_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CommentAdapter.CommentViewHolder viewHolder = (CommentAdapter.CommentViewHolder) holder;

        // Both branches set visibility because holders are reused, so a row must not keep the
        // delete state of the comment it showed before.
        if (currentUserId == dataList.get(position).getUserId()) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }

        String heardImageUrl = this.dataList.get(position).getPic();
        // Concatenating with "" turns a null pic into the text "null" instead of passing null to
        // the loader.
        ImageLoader2.load(this.context, "" + heardImageUrl, viewHolder.heard_image);
        viewHolder.comm_name.setText("" + this.dataList.get(position).getNick());
        // Sex 1 picks the man icon, 2 the girl icon, and any other value the default icon.
        if (this.dataList.get(position).getSex() == 1) {
            viewHolder.iv_sex.setImageResource(R.drawable.man_icon);
        } else if (this.dataList.get(position).getSex() == 2) {
            viewHolder.iv_sex.setImageResource(R.drawable.girl_icon);
        } else {
            viewHolder.iv_sex.setImageResource(R.drawable.sex_icon_moren);
        }

        viewHolder.tv_pinglunDZNum.setText("" + this.dataList.get(position).getNum());
        // A dzstate of 1 shows the filled like icon, and every other value shows the empty one.
        if (this.dataList.get(position).getDzstate() == 1) {
            viewHolder.iv_pinglDZ.setImageResource(R.drawable.ic_circle_like);
        } else {
            viewHolder.iv_pinglDZ.setImageResource(R.drawable.ic_circle_no_like);
        }

        viewHolder.tv_pinluntime.setText("" + this.dataList.get(position).getCreatetime());
        viewHolder.comm_count.setText("" + this.dataList.get(position).getNeirong());

        // For example, hfcount 2 shows the count text with 2 and makes the label and the reply
        // area visible, hfcount 5 shows "查看更多" instead, and hfcount 0 hides both.
        int replyCount = this.dataList.get(position).getHfcount();
        if (replyCount > 0) {
            viewHolder.replyCountView.setText("共" + replyCount + "条回复");
            viewHolder.replyCountView.setVisibility(View.VISIBLE);
            if (replyCount > 3) {
                viewHolder.replyCountView.setText("查看更多");
            }
        } else {
            viewHolder.replyCountView.setVisibility(View.GONE);
        }
        // The reply area is visible for any nonzero count, so a negative count shows the reply
        // area while the label above stays hidden.
        if (replyCount == 0) {
            viewHolder.replyLayout.setVisibility(View.GONE);
        } else {
            viewHolder.replyLayout.setVisibility(View.VISIBLE);
        }

        // Sends the like count, like state and comment id as strings and the creation time
        // unchanged, all read from dataList at the bound position when the click happens.
        viewHolder.replyCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Log.e("===点击", "===1===");
                context.startActivity((new Intent(CommentAdapter.this.context, CommentReplyActivity.class)).
                        putExtra("pinglunDZNum", "" + dataList.get(position).
                                getNum()).putExtra("dzstate", "" + dataList.get(position).
                        getDzstate()).putExtra("commentid", "" + dataList.get(position).
                        getId()).putExtra("time", dataList.get(position).getCreatetime()));
            }
        });
        // A new layout manager and reply adapter are set on every bind, replacing whatever the
        // recycled holder showed before.
        viewHolder.replyRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // This comment's hfList supplies the reply rows, and onBind reads each reply again through
        // dataList and position.
        this.innerAdapter = new BaseRecyclerAdapter(this.context, this.dataList.get(position).getHfList()) {
            @Override
            public final int getLayoutId(int viewType) {
                return R.layout.pinglun_huifu_item;
            }

            @Override
            public final void onBind(BaseViewHolder holder, int replyIndex) {
                // Shows the reply author's nickname followed by a full-width colon, with the reply
                // text in the next view.
                holder.getTextView(R.id.tv_nicheng_HF).setText(dataList.get(position).getHfList().get(replyIndex).getHfnick() + "：");
                holder.getTextView(R.id.tv_neirong_HF).setText("" + dataList.get(position).getHfList().get(replyIndex).getHfneirong());
            }

        };
        viewHolder.replyRecycler.setAdapter(this.innerAdapter);
        this.innerAdapter.notifyDataSetChanged();
        // Each handler reports the position captured at bind time, not the holder's current
        // adapter position.
        viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onLikeClick(position);
            }
        });
        viewHolder.comm_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onContentClick(position);
            }
        });
        viewHolder.heard_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onAvatarClick(position);
            }
        });
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });
    }

    public interface OnCommentActionListener {
        void onLikeClick(int position);

        void onAvatarClick(int position);

        void onContentClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Caches the row's child views, looked up once per inflated row so that binds only set values.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pinglunDZNum;
        ImageView iv_pinglDZ;
        LinearLayout likeLayout;
        RecyclerView replyRecycler;
        TextView comm_name;
        SimpleDraweeView heard_image;
        TextView comm_count;
        CheckBox replyCountView;
        private LinearLayout lineLayout;
        ImageView iv_sex;
        LinearLayout replyLayout;
        TextView tv_pinluntime;
        TextView deleteView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.tv_pinglunDZNum = (TextView) itemView.findViewById(R.id.tv_pinglunDZNum);
            this.iv_pinglDZ = (ImageView) itemView.findViewById(R.id.iv_pinglDZ);
            this.likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_pinglunDZ);
            this.replyRecycler = (RecyclerView) itemView.findViewById(R.id.discuss_recyc);
            this.comm_name = (TextView) itemView.findViewById(R.id.comm_name);
            this.heard_image = (SimpleDraweeView) itemView.findViewById(R.id.heard_image);
            this.comm_count = (TextView) itemView.findViewById(R.id.comm_count);
            this.iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
            // The reply-count label is a CheckBox, used here only for its text, visibility and
            // click.
            this.replyCountView = (CheckBox) itemView.findViewById(R.id.commt_size);
            this.replyLayout = (LinearLayout) itemView.findViewById(R.id.commt_linyout);
            this.lineLayout = (LinearLayout) itemView.findViewById(R.id.linyout);
            this.tv_pinluntime = (TextView) itemView.findViewById(R.id.tv_pinluntime);
            this.deleteView = (TextView) itemView.findViewById(R.id.tv_del);
        }
    }
}
