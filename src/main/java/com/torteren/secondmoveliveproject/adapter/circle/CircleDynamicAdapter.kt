/*
 * Lists the posts of a circle: author avatar and nick, time, text, and the like count with its
 * icon (action 1 = liked). Taps are only reported to onItemActionListener: the row itself, the
 * like icon (with whether the row is liked now, so the caller can like or unlike) and the more
 * icon. setData replaces the rows; callers append to list and notify themselves.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

class CircleDynamicAdapter(private val activity: Activity) :
    RecyclerView.Adapter<CircleDynamicAdapter.DynamicHolder>() {

    val list: MutableList<CircleDynamicBean> = ArrayList()

    /**
     * Read at tap time; while null, taps do nothing.
     */
    var onItemActionListener: DynamicActionListener? = null

    /**
     * Replaces every row with the given ones; the caller notifies the change.
     */
    fun setData(data: ArrayList<CircleDynamicBean>) {
        list.clear()
        list.addAll(data)
    }

    class DynamicHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById<ImageView>(R.id.iv_avatar)!!
        val tvNick: TextView = view.findViewById<TextView>(R.id.tv_nick)!!
        val tvTime: TextView = view.findViewById<TextView>(R.id.tv_time)!!
        val tvContent: TextView = view.findViewById<TextView>(R.id.tv_content)!!
        val ivMore: ImageView = view.findViewById<ImageView>(R.id.iv_more)!!
        val ivLike: ImageView = view.findViewById<ImageView>(R.id.iv_like)!!
        val tvLikeCount: TextView = view.findViewById<TextView>(R.id.tv_like_count)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_circle_dynamic, parent, false)
        return DynamicHolder(view)
    }

    override fun onBindViewHolder(holder: DynamicHolder, position: Int) {
        val bean = list[position]
        ImageLoader.loadImage(bean.pic, holder.ivAvatar)
        holder.tvNick.text = bean.nick
        holder.tvTime.text = bean.createTime
        holder.tvContent.text = bean.content
        holder.tvLikeCount.text = bean.laudCount.toString()
        holder.ivLike.setImageResource(
            if (bean.action == 1) R.drawable.ic_circle_like else R.drawable.ic_circle_no_like
        )
        // Each handler reads the row's current position and bean at tap time.
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemActionListener?.onItemClick(index, list[index])
        }
        holder.ivLike.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemActionListener?.onLikeClick(index, list[index].action == 1)
        }
        holder.ivMore.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemActionListener?.onMoreClick(list[index])
        }
    }

    override fun getItemCount(): Int = list.size

    interface DynamicActionListener {
        fun onItemClick(position: Int, bean: CircleDynamicBean)
        fun onLikeClick(position: Int, isLiked: Boolean)
        fun onMoreClick(bean: CircleDynamicBean)
    }
}
