/*
 * Parses the text body of the real-name request as JSON. A "code" of 0 sets RESULT_OK on the
 * activity and finishes it; any other code shows the server's "msg" as a toast.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth

import android.app.Activity
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import org.json.JSONException
import org.json.JSONObject

class ReallyAuthCallBack(private val activity: ReallyAuthActivity) : SimpleCallBack<String>() {
    override fun onSuccess(t: String?) {
        try {
            val jsonObject = JSONObject(t)
            // optInt falls back to 0, so a body with no "code" field is treated as success.
            if (jsonObject.optInt("code") == 0) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                ToastUtil.toastShortMessage(jsonObject.optString("msg"))
            }
        } catch (e: JSONException) {
            // A body that is not valid JSON only logs the error, and the activity stays open.
            e.printStackTrace()
        }
    }

    override fun onError(e: ApiException) {
    }
}
