/*
 * Lists a group's recent sign-ins as rows: avatar, nick and the sign-in time. The caller fills
 * list and notifies; the adapter keeps no other state.
 */
package com.torteren.secondmoveliveproject.adapter.group

import android.app.Activity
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
 * The activity is used only as the context for inflating rows. No click listener is set, so
 * tapping a row does nothing.
 */
class GroupSignAdapter(private val activity: Activity) :
    RecyclerView.Adapter<GroupSignAdapter.SignHolder>() {

    /**
     * The list starts empty and is read on every bind and count. After changing it, the caller
     * must notify the adapter; for example, adding three beans without notifying leaves
     * RecyclerView still showing the old count.
     */
    val list: MutableList<GroupPreviewBean.SignInBean> = ArrayList()

    class SignHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Each view is looked up once per holder. The `!!` makes a layout without one of these ids
        // fail when the holder is created, not later on bind.
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvNick: TextView = view.findViewById<TextView>(R.id.tv_nick)!!
        val tvTime: TextView = view.findViewById<TextView>(R.id.tv_time)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves the attaching to RecyclerView.
        val view = LayoutInflater.from(activity).inflate(R.layout.item_group_sign, parent, false)
        return SignHolder(view)
    }

    override fun onBindViewHolder(holder: SignHolder, position: Int) {
        val bean = list[position]
        ImageLoader.loadImage(bean.pic, holder.ivAvatar)
        holder.tvNick.text = bean.nick
        // createTime is shown exactly as the bean holds it, with no formatting.
        holder.tvTime.text = bean.createTime
    }

    override fun getItemCount(): Int = list.size
}
