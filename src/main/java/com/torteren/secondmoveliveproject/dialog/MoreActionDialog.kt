/*
 * A bottom sheet of text actions under a title, with a cancel row. setData fills the rows, one per
 * label in the given order, and shows the sheet, so the caller never calls show itself. Tapping a
 * row closes the sheet and then hands that row's label to callback; cancel only closes it.
 */
package com.torteren.secondmoveliveproject.dialog

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R

class MoreActionDialog(private val context: AppCompatActivity) {
    val binding = inflateBinding()
    val dialog = DialogUtils.createDialog(binding.rootView)

    /**
     * Read at tap time, so it may be set after setData.
     */
    var callback: MoreActionCallback? = null

    init {
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Replaces any earlier rows with these labels, then shows the sheet.
     */
    fun setData(items: ArrayList<String>) {
        binding.llMenu.removeAllViews()
        val density = context.resources.displayMetrics.density
        for (item in items) {
            val row = TextView(context)
            row.text = item
            row.gravity = Gravity.CENTER
            row.setTextColor(Color.BLACK)
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            row.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (50 * density).toInt()
            )
            row.setOnClickListener {
                dialog.dismiss()
                callback?.onMenuItemSelected(item)
            }
            binding.llMenu.addView(row)
        }
        dialog.show()
    }

    // Inflates the layout and binds its views, failing when a required view is missing.
    private fun inflateBinding(): MoreActionBinding {
        val root = context.layoutInflater.inflate(R.layout.dialog_more_action, null, false)
        val llMenu = root.findViewById<LinearLayout>(R.id.ll_menu)
            ?: throw missingView(root, R.id.ll_menu)
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
            ?: throw missingView(root, R.id.tv_cancel)
        val tvTitle = root.findViewById<TextView>(R.id.tv_more_title)
            ?: throw missingView(root, R.id.tv_more_title)
        return MoreActionBinding(root as LinearLayout, llMenu, tvCancel, tvTitle)
    }

    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The views of dialog_more_action.xml.
     */
    class MoreActionBinding(
        val rootView: LinearLayout,
        val llMenu: LinearLayout,
        val tvCancel: TextView,
        val tvTitle: TextView
    )

    interface MoreActionCallback {
        fun onMenuItemSelected(item: String)
    }
}
