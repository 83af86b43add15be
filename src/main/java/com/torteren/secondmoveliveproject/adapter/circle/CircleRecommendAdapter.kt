/*
 * Shows recommended circles as cards, each with a cover, a title, a pay label and a select icon.
 * onCreateViewHolder finds the four views in the item layout and wraps them in a binding.
 * onBindViewHolder fills those views from the bean at the row's index. The adapter keeps one piece
 * of shared state, selectedPosition: tapping a row's icon changes it, and tapping a card either
 * opens the join screen or clears it and opens the detail screen. Callers may change the public
 * list, but nothing here redraws rows when they do.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.ItemCircleBlackRecommendBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * The constructor is private, so callers go through the one-argument constructor, which always
 * starts with an empty list.
 */
class CircleRecommendAdapter private constructor(
    private val activity: Activity,
    var list: ArrayList<CircleBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is selected, and any value that matches no row index has the same effect.
     * The select icon sets it, and tapping a card for a circle not yet joined resets it.
     */
    var selectedPosition = -1

    constructor(activity: Activity) : this(activity, ArrayList())

    inner class CircleRecommendHolder(val binding: ItemCircleBlackRecommendBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CircleRecommendHolder).binding
        val bean: CircleBean = list[position]
        binding.tvTitle.setText(bean.minGroupName)
        // The cover may be null and is passed to ImageLoader unchanged.
        ImageLoader.loadImage(bean.groupHeads, binding.ivCover)
        // The label is hidden when either condition holds; for example, isMoney 0 with isCreate
        // false shows it, and isMoney 1 hides it.
        binding.tvPay.visibility =
            if (bean.isMoney == 1 || bean.isCreate) View.GONE else View.VISIBLE
        // Only joined circles (isJoin == 1) show the icon, so only their rows can be picked
        // through it.
        if (bean.isJoin == 1) {
            binding.ivSelect.visibility = View.VISIBLE
        } else {
            binding.ivSelect.visibility = View.GONE
        }
        if (selectedPosition == position) {
            binding.ivSelect.setImageResource(R.drawable.circle_tab_select)
        } else {
            binding.ivSelect.setImageResource(R.drawable.circle_tab_normal)
        }
        // position is captured at bind time; notifyDataSetChanged rebinds every row, so the
        // previous icon reverts to normal and each listener gets its current index again.
        binding.ivSelect.setOnClickListener { view ->
            this@CircleRecommendAdapter.selectedPosition = position
            this@CircleRecommendAdapter.notifyDataSetChanged()
        }
        // The bean is read again at tap time through the captured index. Both screens receive it
        // under "data" and its id as a string under "circle_id".
        binding.rootView.setOnClickListener { view ->
            if (list[position].isJoin == 1) {
                activity.startActivity(
                    Intent(activity, CircleJoinActivity::class.java)
                        .putExtra("data", list[position]).putExtra(
                            "circle_id",
                            list[position].id.toString()
                        )
                )
            } else {
                // The selection is cleared before leaving, so no icon stays highlighted when this
                // screen is shown again.
                selectedPosition = -1
                this@CircleRecommendAdapter.notifyDataSetChanged()
                activity.startActivity(
                    Intent(activity, CircleDetailActivity::class.java)
                        .putExtra("data", list[position]).putExtra(
                            "circle_id",
                            list[position].id.toString()
                        )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_circle_black_recommend, parent, false)
        // Views are checked in order, and the first missing one throws a NullPointerException that
        // names its resource. The root is also cast to ConstraintLayout, so the layout must keep
        // that root type and all four IDs.
        val iv_cover = view.findViewById<ShapeableImageView?>(R.id.iv_cover)
        if (iv_cover != null) {
            val iv_select = view.findViewById<ImageView?>(R.id.iv_select)
            if (iv_select != null) {
                val tv_pay = view.findViewById<TextView?>(R.id.tv_pay)
                if (tv_pay != null) {
                    val tv_title = view.findViewById<TextView?>(com.dant.dtapp.R.id.tv_title)
                    if (tv_title != null) {
                        val binding = ItemCircleBlackRecommendBinding(
                            view as ConstraintLayout, iv_cover, iv_select, tv_pay, tv_title
                        )
                        return CircleRecommendHolder(binding)
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.getResources()
                            .getResourceName(com.dant.dtapp.R.id.tv_title)
                    )
                }
                throw NullPointerException(
                    ("Missing required view with ID: " + view.getResources()
                        .getResourceName(R.id.tv_pay))
                )
            }
            throw NullPointerException(
                ("Missing required view with ID: " + view.getResources()
                    .getResourceName(R.id.iv_select))
            )
        }
        throw NullPointerException(
            ("Missing required view with ID: " + view.getResources()
                .getResourceName(R.id.iv_cover))
        )
    }

    /**
     * The row count always equals the current list size.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
