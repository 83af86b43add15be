/*
 * Collects a name and an ID number, checks that neither field is empty, and posts both to the
 * real-name authentication endpoint. The response goes to ReallyAuthCallBack, which closes this
 * screen on success. Views are fetched through a small per-activity cache, so each field is looked
 * up once and reused.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil

class ReallyAuthActivity : BaseActivity() {

    /**
     * Maps a view id to the View found for it. It is filled lazily by cachedViewById and lives as
     * long as the activity.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int {
        return R.layout.activity_really_auth
    }

    override fun initView() {
        cachedViewById<RelativeLayout>(R.id.rl_back)!!.setOnClickListener {
            finish()
        }
        cachedViewById<TextView>(R.id.tv_title)!!.text = "实名认证"
        cachedViewById<RelativeLayout>(R.id.llVerify)!!.setOnClickListener {
            // The name is checked before the ID number, and returning from the listener skips the
            // request, so a tap shows at most one toast. TextUtils.isEmpty only tests the length,
            // so text made only of spaces passes.
            if (TextUtils.isEmpty(cachedViewById<EditText>(R.id.etName)!!.text.toString())) {
                ToastUtil.toastShortMessage("请输入姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(cachedViewById<EditText>(R.id.etNumber)!!.text.toString())) {
                ToastUtil.toastShortMessage("请输入身份证号")
                return@setOnClickListener
            }

            val request = EasyHttp.post(BaseNetWorkAllApi.APP_realNameAuth)
            // The fields are read again when the request is sent, so the posted values are the
            // ones that just passed the checks.
            request.params("realName", cachedViewById<EditText>(R.id.etName)!!.text.toString())
                .params("idNum", cachedViewById<EditText>(R.id.etNumber)!!.text.toString())
                .params("image", "")
                .execute(ReallyAuthCallBack(this))
        }
    }

    // Looks a view up once and keeps it; null when the layout has no such view
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> cachedViewById(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            // A missing id returns null without being cached, so a later call searches the layout
            // again.
            view = findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        // The cast is unchecked, so a mismatched T fails only where the caller uses the result.
        return view as T
    }

    override fun initData() {
    }
}
