/*
 * Binds an email address to the user's invite account, which the income-record export needs. The
 * user types the address; confirm checks that it is filled, then posts it with the user's
 * token. Code 0 closes the dialog and tells listener, so the caller can reload and see the email;
 * any other code, or a failed request, shows the message and keeps the dialog open.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils

class BindEmailDialog(private val context: AppCompatActivity) {
    val binding = inflateBinding()
    val dialog = DialogUtils.createAlertDialog(context, binding.rootView, 20, true)

    /**
     * Told once the server has stored the address; read when the reply arrives.
     */
    var listener: BindEmailListener? = null

    init {
        binding.tvConfirm.setOnClickListener {
            val email = binding.etEmail.text.toString().trim()
            if (email.isEmpty()) {
                ToastUtils.showToast("请输入邮箱")
                return@setOnClickListener
            }
            EasyHttp.post(BaseNetWorkAllApi.INVITE_BIND_EMAIL)
                .params("email", email)
                .accessToken(true)
                .execute(BindReplyCallback(dialog) { listener?.onEmailBound() })
        }

        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    // Inflates the layout and binds its views, failing when a required view is missing.
    private fun inflateBinding(): BindEmailBinding {
        val root = context.layoutInflater.inflate(R.layout.dialog_bind_email, null, false)
        val etEmail = root.findViewById<EditText>(R.id.et_email)
            ?: throw missingView(root, R.id.et_email)
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
            ?: throw missingView(root, R.id.tv_cancel)
        val tvConfirm = root.findViewById<TextView>(R.id.tv_confirm)
            ?: throw missingView(root, R.id.tv_confirm)
        return BindEmailBinding(root as LinearLayout, etEmail, tvCancel, tvConfirm)
    }

    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The views of dialog_bind_email.xml.
     */
    class BindEmailBinding(
        val rootView: LinearLayout,
        val etEmail: EditText,
        val tvCancel: TextView,
        val tvConfirm: TextView
    )

    interface BindEmailListener {
        fun onEmailBound()
    }
}
