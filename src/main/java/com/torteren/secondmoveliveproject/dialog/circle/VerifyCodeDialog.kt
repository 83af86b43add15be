/*
 * Asks for a verification code in a centred dialog with one text field and a confirm button. The
 * dialog itself only shows them: the caller reads binding.etVerifyCode and wires
 * binding.btnConfirm, deciding there what a blank code does and when to dismiss. A tap outside or
 * the back key closes it without a result.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class VerifyCodeDialog(private val context: AppCompatActivity) {
    /**
     * Built before dialog, because the dialog takes binding.rootView as its content.
     */
    val binding = inflateBinding()
    val dialog = DialogUtils.createAlertDialog(context, binding.rootView, 20, true)

    // Inflates the layout and binds its views, failing when a required view is missing.
    private fun inflateBinding(): VerifyCodeBinding {
        val root = context.layoutInflater.inflate(R.layout.dialog_verify_code, null, false)
        val btnConfirm = root.findViewById<TextView>(R.id.btn_confirm)
            ?: throw missingView(root, R.id.btn_confirm)
        val etVerifyCode = root.findViewById<EditText>(R.id.et_verify_code)
            ?: throw missingView(root, R.id.et_verify_code)
        return VerifyCodeBinding(root as LinearLayout, btnConfirm, etVerifyCode)
    }

    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The views of dialog_verify_code.xml.
     */
    class VerifyCodeBinding(
        val rootView: LinearLayout,
        val btnConfirm: TextView,
        val etVerifyCode: EditText
    )
}
