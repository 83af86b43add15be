/*
 * Shows a circle's income figures as grid cells, each a value over its name. The caller fills list
 * with Bean(name, value) pairs and notifies; the adapter keeps no other state.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R

class StatisticsAdapter : RecyclerView.Adapter<StatisticsAdapter.StatisticsHolder>() {

    val list: MutableList<Bean> = ArrayList()

    /**
     * One figure: name is the label (for example 全部付费用户), value the number shown above it.
     */
    class Bean(val name: String, val value: String)

    class StatisticsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvValue: TextView = view.findViewById<TextView>(R.id.tv_value)!!
        val tvName: TextView = view.findViewById<TextView>(R.id.tv_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_circle_statistics, parent, false)
        return StatisticsHolder(view)
    }

    override fun onBindViewHolder(holder: StatisticsHolder, position: Int) {
        val bean = list[position]
        holder.tvValue.text = bean.value
        holder.tvName.text = bean.name
    }

    override fun getItemCount(): Int = list.size
}
