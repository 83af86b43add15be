/*
 * Shows a dialog with scrollable text and a single OK button that dismisses it. The binding is
 * inflated first because the alert dialog is built from binding.root, and init then wires the
 * button and the scrolling. binding is public, so its views can be reached from outside the class.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.InviteRuleBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class InviteRuleDialog(private val context: AppCompatActivity) {
    val binding = inflateBinding()
    val dialog = DialogUtils.createAlertDialog(context, binding.root, 16, false)

    init {
        binding.tvOk.setOnClickListener {
            dialog.dismiss()
        }

        // Lets tvContent scroll its own text when the text is taller than the view, without a
        // surrounding ScrollView.
        binding.tvContent.movementMethod = ScrollingMovementMethod()
    }

    // Inflates the layout and binds its views, failing when a required view is missing.
    private fun inflateBinding(): InviteRuleBinding {
        val root = context.layoutInflater.inflate(R.layout.dialog_invite_rule, null, false)
        val tvContent = root.findViewById<TextView>(R.id.tv_content)
            ?: throw missingView(root, R.id.tv_content)
        val tvOk = root.findViewById<TextView>(R.id.tv_ok)
            ?: throw missingView(root, R.id.tv_ok)
        val tvTitle = root.findViewById<TextView>(com.dant.dtapp.R.id.tv_title)
            ?: throw missingView(root, com.dant.dtapp.R.id.tv_title)
        // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
        // thrown.
        return InviteRuleBinding(root as LinearLayout, tvContent, tvOk, tvTitle)
    }

    /**
     * The returned exception is thrown by the caller; its message names the missing view through
     * getResourceName.
     */
    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
