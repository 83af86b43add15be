/*
 * Handles the save response for EditlAbelActivity. A code of 0 returns the chosen tag names to the
 * caller as RESULT_OK and closes the screen. The server's msg is shown as a toast on every parsed
 * reply, success or failure.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.Activity;
import android.content.Intent;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class SaveTagCallBack extends SimpleCallBack {
    final EditlAbelActivity activity;
    SaveTagCallBack(EditlAbelActivity editlAbelActivity) {
        this.activity = editlAbelActivity;
    }

    @Override
    public void onSuccess(Object t) {
        // The response is cast to String, so it must arrive as raw text. Loading is hidden before
        // parsing, so a malformed reply still clears the indicator.
        String result = (String) t;
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==0){
                // selectedNames was filled by the save click just before this request, so the
                // names match the ids that were sent.
                activity.setResult(Activity.RESULT_OK,new Intent().putExtra("Result",activity.selectedNames));
                activity.finish();
            }
            ToastUtil.toastLongMessage(jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        // On a failed request the screen stays open with its selection unchanged, and no message
        // is shown.
        activity.hideLoading();
    }
}
