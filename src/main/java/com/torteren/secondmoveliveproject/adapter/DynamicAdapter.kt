/*
 * Lists a user's dynamics (posts): text, time and the laud count with its icon. list is the very
 * list the caller passes in, so the caller's own copy and adapter.list always hold the same rows.
 * Tapping a row's laud area hands its position and bean to itemListener, which decides between
 * laud and unlaud; the adapter only shows the state it is given (action 1 = lauded).
 */
package com.torteren.secondmoveliveproject.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.DynamicBean

class DynamicAdapter(
    private val context: Context,
    val list: MutableList<DynamicBean>
) : RecyclerView.Adapter<DynamicAdapter.DynamicHolder>() {

    /**
     * Read at tap time; while null, a tap on the laud area does nothing.
     */
    var itemListener: OnItemActionListener? = null

    class DynamicHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById<TextView>(R.id.tv_content)!!
        val tvTime: TextView = view.findViewById<TextView>(R.id.tv_time)!!
        val llLaud: View = view.findViewById<View>(R.id.ll_laud)!!
        val ivLaud: ImageView = view.findViewById<ImageView>(R.id.iv_laud)!!
        val tvLaudCount: TextView = view.findViewById<TextView>(R.id.tv_laud_count)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false)
        return DynamicHolder(view)
    }

    override fun onBindViewHolder(holder: DynamicHolder, position: Int) {
        val bean = list[position]
        holder.tvContent.text = bean.content
        holder.tvTime.text = bean.createTime
        holder.tvLaudCount.text = bean.laudCount.toString()
        holder.ivLaud.setImageResource(
            if (bean.action == 1) R.drawable.ic_circle_like else R.drawable.ic_circle_no_like
        )
        // The position is read again at tap time, so a row moved by a later refresh reports where
        // it is now.
        holder.llLaud.setOnClickListener {
            val index = holder.adapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            itemListener?.onItemAction(index, list[index])
        }
    }

    override fun getItemCount(): Int = list.size

    interface OnItemActionListener {
        fun onItemAction(position: Int, bean: DynamicBean)
    }
}
