/*
 * Lists the given circles as rows (cover, name, member count) inside CircleListDialog. The list is
 * the caller's own ArrayList. Tapping a row hands its position and bean to onItemClickListener;
 * the adapter does nothing else with the tap.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

class CircleListAdapter2(
    private val activity: AppCompatActivity,
    val list: ArrayList<CircleBean>
) : RecyclerView.Adapter<CircleListAdapter2.CircleHolder>() {

    /**
     * Read at tap time; while null, a tap does nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    class CircleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById<ImageView>(R.id.iv_cover)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
        val tvNum: TextView = view.findViewById<TextView>(R.id.tv_num)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_circle_list, parent, false)
        return CircleHolder(view)
    }

    override fun onBindViewHolder(holder: CircleHolder, position: Int) {
        val bean = list[position]
        ImageLoader.loadImage(bean.groupHeads, holder.ivCover)
        holder.tvName.text = bean.minGroupName
        holder.tvNum.text = "${bean.userNum}人"
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.onItemClick(index, list[index])
        }
    }

    override fun getItemCount(): Int = list.size

    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: CircleBean)
    }
}
