/*
 * Parses the tag list reply for EditlAbelActivity. It refills the activity's two tag lists in
 * place, counts the tags the server marks as chosen into selectedCount, and refreshes both grids.
 * The reply is read twice: first as a JSONObject to check the code, then through Gson into
 * EditAbelAihaoBean for the lists.
 */
package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.EditAbelAihaoBean;
import com.torteren.secondmoveliveproject.bean.EditAbelAihaoBean.DataBean.GexingBean;
import com.torteren.secondmoveliveproject.bean.EditAbelAihaoBean.DataBean.XingquBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadTagCallBack extends SimpleCallBack {
    final EditlAbelActivity activity;
    LoadTagCallBack(EditlAbelActivity editlAbelActivity) {
        this.activity = editlAbelActivity;
    }

    @Override
    public void onSuccess(Object t) {
        // The loading indicator is hidden before anything is parsed, so it is cleared even when
        // the reply is not valid JSON.
        String result = (String) t;
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // Any code other than 0 leaves the lists and grids as they were, and shows no message.
            if (code==0){
                String msg = jsonObject.getString("msg");
                EditAbelAihaoBean editAbelAihaoBean = new Gson().fromJson(result, EditAbelAihaoBean.class);
                List<GexingBean> gexing = editAbelAihaoBean.getData().getGexing();
                List<XingquBean> xingqu = editAbelAihaoBean.getData().getXingqu();
                // The lists are cleared and refilled rather than replaced, because the adapters
                // hold these exact list objects; a new list would not reach them.
                activity.gexingList.clear();
                activity.xingquList.clear();
                activity.gexingList.addAll(gexing);
                activity.xingquList.addAll(xingqu);
                //为初始赋值的数据个数赋值
                for (int i = 0; i < activity.gexingList.size(); i++) {
                    if (activity.gexingList.get(i).getIsselect()==1){
                        activity.selectedCount++;
                    }
                }
                for (int i = 0; i < activity.xingquList.size(); i++) {
                    if (activity.xingquList.get(i).getIsselect()==1){
                        activity.selectedCount++;
                    }
                }

                // Both grids are redrawn only after both lists and the count are up to date.
                activity.gexingAdapter.notifyDataSetChanged();
                activity.xingquAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
    }
}
