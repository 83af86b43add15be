/*
 * The article (dynamics) list of ArticleFragment: one page of posts, and laud / unlaud of one post.
 * Each reply arrives, parsed into a WrapperBean, on its LiveData.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean

class ArticleVM : ViewModel() {

    val articleListData = MutableLiveData<WrapperBean<ArrayList<DynamicBean>>>()
    val laudData = MutableLiveData<WrapperBean<Any>>()
    val unlaudData = MutableLiveData<WrapperBean<Any>>()

    /** map: userId, otherId ("" for everybody), page, pageSize. */
    fun getDynamics(map: Map<String, Any>) {
        postWithToken(BaseNetWorkAllApi.APP_DYNAMIC_LIST)
            .upJson(Gson().toJson(map))
            .execute(ReplyCallback(articleListData, replyType<WrapperBean<ArrayList<DynamicBean>>>()))
    }

    fun laud(id: Int) {
        postWithToken(BaseNetWorkAllApi.APP_DYNAMIC_LAUD)
            .params("trendsId", id.toString())
            .params("userId", currentUserId())
            .execute(ReplyCallback(laudData, replyType<WrapperBean<Any>>()))
    }

    fun unlaud(id: Int) {
        postWithToken(BaseNetWorkAllApi.APP_DYNAMIC_UNLAUD)
            .params("trendsId", id.toString())
            .params("userId", currentUserId())
            .execute(ReplyCallback(unlaudData, replyType<WrapperBean<Any>>()))
    }
}
