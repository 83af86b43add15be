/*
 * Shows a sign-in prompt dialog and, on confirm, opens CircleSignInActivity with the sign-in info
 * passed in. The constructor inflates the layout, binds the confirm button and creates the
 * AlertDialog through DialogUtils with the arguments 20 and true. The bean is only stored at
 * construction and is read when the button is tapped.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleSignInDialog(context: AppCompatActivity, signInInfo: CircleSignInInfoBean) {
    private val activity = context
    private val signInInfo = signInInfo
    private lateinit var binding: CircleSignInBinding
    lateinit var dialog: AlertDialog

    init {
        val inflate: View = context.layoutInflater.inflate(R.layout.dialog_circle_sign_in, null, false)
        val tvConfirm: TextView = inflate.findViewById(R.id.tvConfirm)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        R.id.tvConfirm
                    )
                )
            )
        this.binding = CircleSignInBinding(inflate as LinearLayout, tvConfirm)
        this.dialog = DialogUtils.createAlertDialog(this.activity, this.binding.rootView, 20, true)
        this.binding.tvConfirm.setOnClickListener { v: View ->
            onConfirmClicked(v)
        }
    }

    /**
     * Starts the activity first, then dismisses the dialog. The bean goes under the extra key
     * "signInData", which the receiving activity must read by that key. The cast to Serializable
     * throws ClassCastException if the bean type does not implement it.
     */
    private fun onConfirmClicked(view: View) {
        this.activity.startActivity(
            Intent(
                this.activity, CircleSignInActivity::class.java
            ).putExtra(
                "signInData", this.signInInfo
            )
        )
        this.dialog.dismiss()
    }
}
