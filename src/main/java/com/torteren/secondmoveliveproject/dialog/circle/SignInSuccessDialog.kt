/*
 * Shows a sign-in success dialog that displays a diamond amount string. The constructor inflates
 * the layout and requires both views. It then creates the AlertDialog through DialogUtils, passing
 * false as the last argument where the other circle dialogs pass true. No click handler is
 * attached to tvConfirm here; binding is public so callers can wire it.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.SignInSuccessBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class SignInSuccessDialog(context: AppCompatActivity, diamond: String) {
    private val activity = context
    private val diamond = diamond
    lateinit var binding: SignInSuccessBinding
    lateinit var dialog: AlertDialog

    init {
        val inflate: View =
            context.layoutInflater.inflate(R.layout.dialog_circle_sign_in_success, null, false)
        val tvConfirm: TextView = inflate.findViewById(R.id.tvConfirm)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.tvConfirm
                    )
                )
            )
        val tvDiamondNumber: TextView = inflate.findViewById(R.id.tv_diamond_number)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.tv_diamond_number
                    )
                )
            )
        this.binding =
            SignInSuccessBinding(inflate as LinearLayout, tvConfirm, tvDiamondNumber)
        this.dialog = DialogUtils.createAlertDialog(this.activity, this.binding.rootView, 20, false)
        // The string is shown exactly as given, once, at construction; diamond is a val, so a new
        // amount needs a new dialog.
        this.binding.tvDiamondNumber.setText(this.diamond)
    }
}
