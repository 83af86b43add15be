/*
 * Shows a list of CircleBean items in a RecyclerView inside an AlertDialog built by DialogUtils.
 * The constructor inflates the layout, binds the list view, creates the adapter over the given
 * list and attaches a LinearLayoutManager. Item clicks reach the caller through
 * setOnItemClickListener, which hands the listener to the adapter. Because the adapter exists from
 * init onward, the listener can be set at any time after construction.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter2
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleListBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleListDialog(context: AppCompatActivity, arrayList: ArrayList<CircleBean>) {
    private val activity = context
    private lateinit var binding: CircleListBinding
    lateinit var dialog: AlertDialog
    private lateinit var adapter: CircleListAdapter2

    init {
        val inflate: View = context.layoutInflater.inflate(R.layout.dialog_circle_list, null, false)
        val rvCircle: RecyclerView = inflate.findViewById(R.id.rv_circle)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.rv_circle
                    )
                )
            )
        this.binding = CircleListBinding(inflate as LinearLayout, rvCircle)
        this.dialog = DialogUtils.createAlertDialog(this.activity, this.binding.rootView, 20, true)
        // The adapter is given the caller's ArrayList itself.
        adapter = CircleListAdapter2(activity, arrayList)
        binding.rvCircle.setLayoutManager(LinearLayoutManager(activity))
        binding.rvCircle.adapter = adapter
    }

    /**
     * Stores the listener on the adapter, replacing any earlier one.
     */
    fun setOnItemClickListener(listener: CircleListAdapter2.OnItemClickListener) {
        adapter.onItemClickListener = listener

    }
}
