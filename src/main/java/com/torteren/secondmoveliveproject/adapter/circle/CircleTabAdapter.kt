/*
 * Draws a row of text tabs and gives the background highlight only to selectedPosition. Each tap
 * is passed on to an optional listener with the tab's text. A tap on any tab except "签到" moves the
 * highlight and redraws all rows first. A tap on "签到" is only reported, so the highlight stays
 * where it was.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.ItemCircleTabBinding

class CircleTabAdapter private constructor(
    var list: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first tab is highlighted before any tap.
     */
    var selectedPosition: Int = 0

    constructor() : this(ArrayList())

    inner class CircleTabHolder(val binding: ItemCircleTabBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CircleTabHolder).binding
        if (position == selectedPosition) {
            binding.tvTab.setBackgroundResource(R.drawable.circle_shape_tab_select_bg)
        } else {
            // The background is cleared because a recycled row may still carry the highlight.
            binding.tvTab.setBackgroundDrawable(null)
        }
        binding.tvTab.setText(list[position])
        // For example, with tabs A, "签到", B and A selected, tapping "签到" keeps A highlighted and
        // still calls onTabSelected("签到").
        binding.rootView.setOnClickListener { view ->
            if (list[position] != "签到") {
                selectedPosition = position
                notifyDataSetChanged()
            }
            if (listener == null) return@setOnClickListener
            listener!!.onTabSelected(list[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_circle_tab, parent, false)
        // The root must be a LinearLayout; a missing tv_tab throws a NullPointerException that
        // names the ID.
        val tv_tab = inflate.findViewById<TextView?>(R.id.tv_tab)
        if (tv_tab != null) {
            val binding = ItemCircleTabBinding(inflate as LinearLayout, tv_tab)
            return CircleTabHolder(binding)
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflate.getResources().getResourceName(R.id.tv_tab)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    var listener: CircleTabListener? = null

    interface CircleTabListener {
        fun onTabSelected(tab: String?)
    }
}
