/*
 * Handles the response that supplies occupation categories for the edit screen. On code 0 the body
 * is parsed with Gson, and workList is replaced by the parsed data list. Any other code shows the
 * server's msg as a toast. A network error or bad JSON gives the user no message.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

// =============================== 编辑资料 接口 json解析类 ================================
final class EditDataActivityCSSJ$15 extends SimpleCallBack {

    final EditDataActivityCSSJ this$0;

    EditDataActivityCSSJ$15(EditDataActivityCSSJ activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onError(ApiException exception) {
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            if(code == 0) {
                Gson gson = new Gson();
                EditDataWorkBean workBean = gson.fromJson(response, EditDataWorkBean.class);
                // The old list is cleared and then the field is pointed at a new list object.
                // Anything still holding the old object sees it empty.
                this.this$0.workList.clear();
                this.this$0.workList = workBean.getData();
            } else {
                ToastUtils.show(jsonObject.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
