/*
 * Shows a group's online members as grid cells, avatar over nick. The caller fills list and
 * notifies; the adapter keeps no other state.
 */
package com.torteren.secondmoveliveproject.adapter.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * The adapter has no constructor argument, so the inflation context comes from the parent
 * RecyclerView.
 */
class GroupUserAdapter : RecyclerView.Adapter<GroupUserAdapter.UserHolder>() {

    /**
     * The list starts empty and is not replaceable. The caller adds to it and notifies, and
     * getItemCount reads its size at that moment.
     */
    val list: MutableList<GroupPreviewBean.GroupUserBean> = ArrayList()

    class UserHolder(view: View) : RecyclerView.ViewHolder(view) {
        // A missing id fails at holder creation because of the `!!`, not while binding.
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvNick: TextView = view.findViewById<TextView>(R.id.tv_nick)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent only
        // supplies layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_group_user, parent, false)
        return UserHolder(view)
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val bean = list[position]
        ImageLoader.loadImage(bean.pic, holder.ivAvatar)
        // Only the avatar and the nick are bound. There is no tap handling, so cells are display
        // only.
        holder.tvNick.text = bean.nick
    }

    override fun getItemCount(): Int = list.size
}
