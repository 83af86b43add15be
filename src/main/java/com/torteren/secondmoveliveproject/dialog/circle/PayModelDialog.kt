/*
 * Shows a dialog with three pay-period rows and a cancel button, and reports a choice to listener
 * as an integer code. The constructor looks up each required view, throwing with the resource name
 * when one is missing. It wraps the views in a binding and wires the clicks. Each row handler
 * passes its fixed code (1, 2 or 3) to listener if one is set, then dismisses; cancel only
 * dismisses and reports nothing.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.PayModelBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class PayModelDialog(act: Activity) {

    /**
     * Called with the code of the tapped row before the dialog closes.
     */
    interface OnPayOptionListener {
        fun onPayOptionSelected(option: Int)
    }

    /**
     * Optional: while null, tapping a row only closes the dialog.
     */
    var listener: OnPayOptionListener? = null
    private val activity: Activity = act
    private lateinit var binding: PayModelBinding
    lateinit var dialog: Dialog

    init {
        val view: View = act.layoutInflater.inflate(R.layout.dialog_circle_pay_model, null, false)
        val llForever: LinearLayout = view.findViewById(R.id.ll_forever)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        R.id.ll_forever
                    )
                )
            )
        val llMonth: LinearLayout = view.findViewById(R.id.ll_month)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        R.id.ll_month
                    )
                )
            )
        val llYear: LinearLayout = view.findViewById(R.id.ll_year)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        R.id.ll_year
                    )
                )
            )
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        R.id.tv_cancel
                    )
                )
            )
        // This id comes from com.dant.dtapp.R rather than this module's R, so the inflated layout
        // must contain that id.
        val tvTitle: TextView = view.findViewById(com.dant.dtapp.R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        com.dant.dtapp.R.id.tv_title
                    )
                )
            )
        this.binding = PayModelBinding(
            view as LinearLayout, llForever, llMonth, llYear, tvCancel, tvTitle
        )
        this.dialog = DialogUtils.createDialog(this.binding.rootView)
        this.binding.tvCancel.setOnClickListener { v -> onCancelClicked(v) }
        // This wiring decides which code each row sends: ll_month calls the handler that sends 1,
        // ll_year sends 2 and ll_forever sends 3.
        this.binding.llMonth.setOnClickListener { v -> onMonthClicked(v) }
        this.binding.llYear.setOnClickListener { v -> onYearClicked(v) }
        this.binding.llForever.setOnClickListener { v -> onForeverClicked(v) }
    }

    private fun onCancelClicked(view: View) {
        dialog.dismiss()
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing.
     */
    private fun onMonthClicked(view: View) {
        listener?.onPayOptionSelected(1)
        dialog.dismiss()
    }

    private fun onYearClicked(view: View) {
        listener?.onPayOptionSelected(2)
        dialog.dismiss()
    }

    private fun onForeverClicked(view: View) {
        listener?.onPayOptionSelected(3)
        dialog.dismiss()
    }

    companion object {
    }
}
