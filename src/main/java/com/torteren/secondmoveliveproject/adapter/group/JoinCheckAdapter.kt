/*
 * Lists the applications to join a group: avatar, nick, the applicant's message, and reject and
 * agree buttons. Taps are only reported to callback with the row's bean (the row itself, reject,
 * agree); the caller sends the requests and reloads. list may be replaced whole or appended to by
 * the caller, who then notifies.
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
import com.torteren.secondmoveliveproject.bean.group.JoinGroupCheckBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

class JoinCheckAdapter(private val activity: Activity) :
    RecyclerView.Adapter<JoinCheckAdapter.CheckHolder>() {

    var list: MutableList<JoinGroupCheckBean> = ArrayList()

    /**
     * Read at tap time; while null, taps do nothing.
     */
    var callback: ItemClickCallback? = null

    class CheckHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvNick: TextView = view.findViewById<TextView>(R.id.tv_nick)!!
        val tvContent: TextView = view.findViewById<TextView>(R.id.tv_content)!!
        val tvReject: TextView = view.findViewById<TextView>(R.id.tv_reject)!!
        val tvAgree: TextView = view.findViewById<TextView>(R.id.tv_agree)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_join_check, parent, false)
        return CheckHolder(view)
    }

    override fun onBindViewHolder(holder: CheckHolder, position: Int) {
        val bean = list[position]
        ImageLoader.loadImage(bean.pic, holder.ivAvatar)
        holder.tvNick.text = bean.nick
        holder.tvContent.text = bean.content
        // Each handler reads the row's current bean at tap time.
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            callback?.onItemClick(list[index])
        }
        holder.tvReject.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            callback?.onReject(list[index])
        }
        holder.tvAgree.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            callback?.onAgree(list[index])
        }
    }

    override fun getItemCount(): Int = list.size

    interface ItemClickCallback {
        fun onItemClick(bean: JoinGroupCheckBean)
        fun onReject(bean: JoinGroupCheckBean)
        fun onAgree(bean: JoinGroupCheckBean)
    }
}
