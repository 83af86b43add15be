/*
 * Loads the industry and job data used by the work picker. On code 0, Gson parses the body into
 * EditDataWorkBean, and its data list becomes the activity's workList. Any other code shows the
 * server's msg as a toast. Request failures are ignored, so workList keeps whatever it held
 * before.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class WorkListCallback extends SimpleCallBack<String> {
        final EditDataActivity activity;

        WorkListCallback(EditDataActivity activity) {

            this.activity = activity;
        }

        @Override
        public final void onError(ApiException e) {
        }

        @Override
        public final void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A body that is not JSON, or that lacks "code", throws JSONException and is only
                // printed.
                if (jsonObject.getInt("code") == 0) {
                    Gson gson = new Gson();
                    EditDataWorkBean editDataWorkBean = gson.fromJson(response, EditDataWorkBean.class);
                    // clear() empties the list object workList held until now, and then the field
                    // is pointed at the parsed list. Any other holder of the old object therefore
                    // sees it empty.
                    this.activity.workList.clear();
                    this.activity.workList = editDataWorkBean.getData();
                } else {
                    ToastUtils.showToast(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
