/*
 * Lists the users the current user invited: avatar, nick and when they joined. The caller fills
 * list and notifies; the adapter keeps no other state.
 */
package com.torteren.secondmoveliveproject.adapter.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.InviteBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * The adapter takes no activity. Inflation uses the RecyclerView's own context, so the adapter can
 * be built before the view exists.
 */
class InviteAdapter : RecyclerView.Adapter<InviteAdapter.InviteHolder>() {

    /**
     * The list is fixed and starts empty. Rows appear only after the caller adds beans and
     * notifies.
     */
    val list: MutableList<InviteBean.InviteUserBean> = ArrayList()

    class InviteHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The three views are found once per holder. A layout lacking an id throws at creation
        // through the `!!`.
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvNick: TextView = view.findViewById<TextView>(R.id.tv_nick)!!
        val tvTime: TextView = view.findViewById<TextView>(R.id.tv_time)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteHolder {
        // The parent is passed only for layout params; RecyclerView attaches the row.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_invite_user, parent, false)
        return InviteHolder(view)
    }

    override fun onBindViewHolder(holder: InviteHolder, position: Int) {
        val bean = list[position]
        ImageLoader.loadImage(bean.pic, holder.ivAvatar)
        holder.tvNick.text = bean.nick
        // The join time is the bean's createTime string, shown unformatted. No click listener is
        // set on the row.
        holder.tvTime.text = bean.createTime
    }

    override fun getItemCount(): Int = list.size
}
