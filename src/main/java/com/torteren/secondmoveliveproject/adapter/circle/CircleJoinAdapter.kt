/*
 * Shows the user's joined circles as grid cells: cover and name, plus a "joined" badge when isJoin
 * is set. Tapping a cell opens the circle's detail screen with the bean under "data" and its id as
 * a string under "circle_id". setList (also called setNewData) replaces the cells; callers append
 * to list and notify themselves.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

class CircleJoinAdapter(private val activity: Activity) :
    RecyclerView.Adapter<CircleJoinAdapter.JoinHolder>() {

    val list: MutableList<CircleBean> = ArrayList()

    /**
     * When true every cell carries the "joined" badge; read on each bind.
     */
    var isJoin: Boolean = false

    /**
     * Replaces every cell with the given circles; the caller notifies the change.
     */
    fun setList(data: ArrayList<CircleBean>) {
        list.clear()
        list.addAll(data)
    }

    fun setNewData(data: ArrayList<CircleBean>) = setList(data)

    class JoinHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById<ImageView>(R.id.iv_cover)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val tvJoined: TextView = view.findViewById<TextView>(R.id.tv_joined)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_circle_join, parent, false)
        return JoinHolder(view)
    }

    override fun onBindViewHolder(holder: JoinHolder, position: Int) {
        val bean = list[position]
        ImageLoader.loadImage(bean.groupHeads, holder.ivCover)
        holder.tvName.text = bean.minGroupName
        holder.tvJoined.visibility = if (isJoin) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            activity.startActivity(
                Intent(activity, CircleDetailActivity::class.java)
                    .putExtra("data", list[index])
                    .putExtra("circle_id", list[index].id.toString())
            )
        }
    }

    override fun getItemCount(): Int = list.size
}
