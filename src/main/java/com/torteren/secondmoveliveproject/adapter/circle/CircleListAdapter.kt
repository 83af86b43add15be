/*
 * Lists circles as rows (cover, name, member count); a bean whose isCreate is true is drawn as the
 * "create a circle" entry instead, which the callers keep as the last row. Tapping a circle row
 * opens its detail screen with the bean under "data" and its id as a string under "circle_id".
 * setList (also called setNewList) replaces the rows; callers add the create entry and further
 * pages to list and notify themselves.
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

class CircleListAdapter(private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val list: MutableList<CircleBean> = ArrayList()

    /**
     * Replaces every row with the given circles; null leaves the list empty. The caller notifies
     * the change.
     */
    fun setList(data: ArrayList<CircleBean>?) {
        list.clear()
        if (data != null) {
            list.addAll(data)
        }
    }

    fun setNewList(data: ArrayList<CircleBean>) = setList(data)

    class CircleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById<ImageView>(R.id.iv_cover)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val tvNum: TextView = view.findViewById<TextView>(R.id.tv_num)!!
    }

    class CreateHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int =
        if (list[position].isCreate) TYPE_CREATE else TYPE_CIRCLE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        if (viewType == TYPE_CREATE) {
            return CreateHolder(inflater.inflate(R.layout.item_circle_create, parent, false))
        }
        return CircleHolder(inflater.inflate(R.layout.item_circle_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is CircleHolder) return
        val bean = list[position]
        ImageLoader.loadImage(bean.groupHeads, holder.ivCover)
        holder.tvName.text = bean.minGroupName
        holder.tvNum.text = "${bean.userNum}人"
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

    companion object {
        private const val TYPE_CIRCLE = 0
        private const val TYPE_CREATE = 1
    }
}
