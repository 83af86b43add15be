/*
 * Binds the account that invite income is paid to. The user types the account and the real name
 * on it; confirm checks that both are filled, then posts them with the user's token. Code 0 closes
 * the dialog and tells listener, so the caller can reload; any other code, or a failed request,
 * shows the message and keeps the dialog open with the typed values for another try.
 */
package com.torteren.secondmoveliveproject.dialog.invite

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject

class BindAuthDialog(private val context: AppCompatActivity) {
    val binding = inflateBinding()
    val dialog = DialogUtils.createAlertDialog(context, binding.rootView, 20, true)

    /**
     * Told once the server has accepted the account; read when the reply arrives.
     */
    var listener: BindAuthListener? = null

    init {
        binding.tvConfirm.setOnClickListener {
            val account = binding.etAccount.text.toString().trim()
            if (account.isEmpty()) {
                ToastUtils.showToast("请输入收款账号")
                return@setOnClickListener
            }
            val realName = binding.etRealName.text.toString().trim()
            if (realName.isEmpty()) {
                ToastUtils.showToast("请输入真实姓名")
                return@setOnClickListener
            }
            EasyHttp.post(BaseNetWorkAllApi.INVITE_BIND_AUTH)
                .params("account", account)
                .params("realName", realName)
                .accessToken(true)
                .execute(BindReplyCallback(dialog) { listener?.onBindSuccess() })
        }

        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    // Inflates the layout and binds its views, failing when a required view is missing.
    private fun inflateBinding(): BindAuthBinding {
        val root = context.layoutInflater.inflate(R.layout.dialog_bind_auth, null, false)
        val etAccount = root.findViewById<EditText>(R.id.et_account)
            ?: throw missingView(root, R.id.et_account)
        val etRealName = root.findViewById<EditText>(R.id.et_real_name)
            ?: throw missingView(root, R.id.et_real_name)
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
            ?: throw missingView(root, R.id.tv_cancel)
        val tvConfirm = root.findViewById<TextView>(R.id.tv_confirm)
            ?: throw missingView(root, R.id.tv_confirm)
        return BindAuthBinding(root as LinearLayout, etAccount, etRealName, tvCancel, tvConfirm)
    }

    private fun missingView(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The views of dialog_bind_auth.xml.
     */
    class BindAuthBinding(
        val rootView: LinearLayout,
        val etAccount: EditText,
        val etRealName: EditText,
        val tvCancel: TextView,
        val tvConfirm: TextView
    )

    interface BindAuthListener {
        fun onBindSuccess()
    }
}

/**
 * The reply to a bind request (account or email); only code 0 counts as bound: it closes the dialog
 * and calls onBound. Any other code, or a failed request, shows the message and keeps the dialog open.
 */
class BindReplyCallback(private val dialog: android.app.Dialog, private val onBound: () -> Unit) : SimpleCallBack<String>() {
    override fun onSuccess(t: String?) {
        try {
            val json = JSONObject(t ?: "")
            if (json.optInt("code", -1) == 0) {
                dialog.dismiss()
                ToastUtils.showToast("绑定成功")
                onBound()
            } else {
                ToastUtils.showToast(json.optString("msg"))
            }
        } catch (e: JSONException) {
            ToastUtils.showToast("绑定失败")
        }
    }

    override fun onError(e: ApiException) {
        ToastUtils.showToast(e.message)
    }
}
