/*
 * Handles the reply to a follow or unfollow request sent by toggleFollow, and hides the loading
 * indicator on every outcome. On code 0 it flips isGuanzhu of the entry captured when the request
 * was sent, even if a refresh replaced the list meanwhile, and rebinds the whole list, so the
 * button switches labels. Any other code, an error or a parse failure leaves the flag unchanged.
 */
package com.torteren.secondmoveliveproject.activity.mine.fragment;

import com.torteren.secondmoveliveproject.bean.FansDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class FollowCallBack extends SimpleCallBack {
    final MyFansFragment fragment;
    final int position;
    final FansDataBean.DataBean fan;


    FollowCallBack(MyFansFragment fragment, int position) {
        super();
        this.fragment = fragment;
        this.position = position;
        this.fan = fragment.fansList.get(position);
    }

    @Override
    public void onSuccess(Object t) {
        String s = (String) t;
        fragment.hideLoading();
        try {
            JSONObject object = new JSONObject(s);

            if (object.getInt("code") == 0) {
                if (fan.isGuanzhu()) {
                    fan.setGuanzhu(false);
                } else {
                    fan.setGuanzhu(true);
                }
                this.fragment.baseRVAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        fragment.hideLoading();
    }
}
