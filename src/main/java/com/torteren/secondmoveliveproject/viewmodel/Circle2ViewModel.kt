/*
 * The circle summaries: a circle's income statistics for its owner (requested by
 * CircleDetailSettingActivity itself, answered through StatisticsCallback) and the sign-in summary
 * shown above the sign-in list. Each reply arrives, parsed into a WrapperBean, on its LiveData.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.bean.circle.CircleStatisticsBean

class Circle2ViewModel : ViewModel() {

    val statistics = MutableLiveData<WrapperBean<CircleStatisticsBean>>()
    val signInInfoData = MutableLiveData<WrapperBean<CircleSignInInfoBean>>()

    /** map: userId, groupId. */
    fun loadSignInInfo(map: Map<String, Any>) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN_INFO)
            .upJson(Gson().toJson(map))
            .execute(ReplyCallback(signInInfoData, replyType<WrapperBean<CircleSignInInfoBean>>()))
    }

    class StatisticsCallback(viewModel: Circle2ViewModel) :
        ReplyCallback<CircleStatisticsBean>(viewModel.statistics, replyType<WrapperBean<CircleStatisticsBean>>())
}
