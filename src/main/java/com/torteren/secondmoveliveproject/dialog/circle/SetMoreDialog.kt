/*
 * Shows a small settings dialog whose only wired behaviour is the cancel button closing it. The
 * required views are looked up with a thrown error naming any missing id, then wrapped in
 * SetMoreBinding, and the dialog is created from the root view. binding is public, so callers can
 * attach handlers to tvVal1 or change its text after construction.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.SetMoreBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class SetMoreDialog(context: AppCompatActivity) {
    private val activity = context
    lateinit var binding: SetMoreBinding
    lateinit var dialog: Dialog

    init {
        val inflate: View = context.layoutInflater.inflate(R.layout.dialog_circle_set_more, null, false)
        val tvCancel: TextView = inflate.findViewById(R.id.tv_cancel)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.tv_cancel
                    )
                )
            )
        // No listener is attached to this view here; callers reach it through the public binding.
        val tvVal1: TextView = inflate.findViewById(R.id.tv_val1)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.tv_val1
                    )
                )
            )
        this.binding = SetMoreBinding(inflate as LinearLayout, tvCancel, tvVal1)
        this.dialog = DialogUtils.createDialog(this.binding.rootView)
        binding.tvCancel.setOnClickListener { v -> onCancelClicked(v) }
    }

    /**
     * Only dismisses; the dialog keeps no other state.
     */
    private fun onCancelClicked(view: View) {
        this.dialog.dismiss()
    }
}
