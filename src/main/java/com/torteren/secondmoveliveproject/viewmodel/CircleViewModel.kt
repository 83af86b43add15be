/*
 * Circle requests of the circle screens and fragments. Each method posts one request and its reply
 * arrives, parsed into a WrapperBean, on one LiveData that the screen observes: settings updates on
 * resultLiveData (also named updateResult), quit / dissolve on quitResult, guard prices on
 * guardModifyLiveData, sign-in posts and their like / unlike / delete / top / essence results,
 * recommended circles, and the user's circle lists. The circle lists are one request (userId, page,
 * pageSize, type: 1 joined, 2 created) reported on circleListData, which the fragments reach under
 * four names. ModifyCallback and CircleRecommendRefreshCallback serve requests the screens send
 * themselves.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean

class CircleViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<WrapperBean<Any>>()
    val updateResult get() = resultLiveData
    val quitResult = MutableLiveData<WrapperBean<Any>>()
    val guardModifyLiveData = MutableLiveData<WrapperBean<Any>>()

    val dynamicListData = MutableLiveData<WrapperBean<ArrayList<CircleDynamicBean>>>()
    /** data is the post's new action value. */
    val likeData = MutableLiveData<WrapperBean<Int>>()
    val cancelLikeData = MutableLiveData<WrapperBean<Any>>()
    /** Delete, top and essence results: any success means the list is reloaded. */
    val dynamicOperateData = MutableLiveData<WrapperBean<Any>>()

    val recommendCircleList = MutableLiveData<WrapperBean<ArrayList<CircleBean>>>()

    val circleListData = MutableLiveData<WrapperBean<ArrayList<CircleBean>>>()
    val circleListLiveData get() = circleListData
    val joinCircleList get() = circleListData
    val joinCircleLiveData get() = circleListData

    /** Sends the whole bean, so the server stores every flag as the screen has set it. */
    fun updateCircle(bean: CircleBean) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_UPDATE)
            .upJson(Gson().toJson(bean))
            .execute(ReplyCallback(resultLiveData, replyType<WrapperBean<Any>>()))
    }

    /** Without a code the user leaves the circle; with the code its owner dissolves it. */
    fun requestQuit(groupId: String, userId: String, code: String?) {
        val request = postWithToken(BaseNetWorkAllApi.APP_CIRCLE_QUIT)
            .params("groupId", groupId)
            .params("userId", userId)
        if (code != null) {
            request.params("code", code)
        }
        request.execute(ReplyCallback(quitResult, replyType<WrapperBean<Any>>()))
    }

    fun loadDynamicList(map: Map<String, Any>) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST)
            .upJson(Gson().toJson(map))
            .execute(ReplyCallback(dynamicListData, replyType<WrapperBean<ArrayList<CircleDynamicBean>>>()))
    }

    fun likeDynamic(trendsId: String, userId: String) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIKE)
            .params("trendsId", trendsId)
            .params("userId", userId)
            .execute(ReplyCallback(likeData, replyType<WrapperBean<Int>>()))
    }

    fun cancelLikeDynamic(trendsId: String, userId: String) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_UNLIKE)
            .params("trendsId", trendsId)
            .params("userId", userId)
            .execute(ReplyCallback(cancelLikeData, replyType<WrapperBean<Any>>()))
    }

    fun deleteDynamic(trendsId: String, userId: String) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE)
            .params("trendsId", trendsId)
            .params("userId", userId)
            .execute(ReplyCallback(dynamicOperateData, replyType<WrapperBean<Any>>()))
    }

    fun setTop(trendsId: String, userId: String, isTop: Int) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP)
            .params("trendsId", trendsId)
            .params("userId", userId)
            .params("isTop", isTop.toString())
            .execute(ReplyCallback(dynamicOperateData, replyType<WrapperBean<Any>>()))
    }

    fun setEssence(trendsId: String, userId: String, isEssence: Int) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE)
            .params("trendsId", trendsId)
            .params("userId", userId)
            .params("isEssence", isEssence.toString())
            .execute(ReplyCallback(dynamicOperateData, replyType<WrapperBean<Any>>()))
    }

    fun loadRecommendCircleList() {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND)
            .params("userId", currentUserId())
            .execute(CircleRecommendRefreshCallback(this))
    }

    /** map: userId, page, pageSize, type (1 joined, 2 created). */
    fun requestCircleList(map: Map<String, Any>) {
        postWithToken(BaseNetWorkAllApi.APP_CIRCLE_LIST)
            .upJson(Gson().toJson(map))
            .execute(ReplyCallback(circleListData, replyType<WrapperBean<ArrayList<CircleBean>>>()))
    }

    fun getCircleList(map: Map<String, Any>) = requestCircleList(map)

    fun loadJoinCircleList(map: Map<String, Any>) = requestCircleList(map)

    fun getJoinCircleList(page: Int, pageSize: Int) =
        requestCircleList(mapOf("userId" to currentUserId(), "page" to page, "pageSize" to pageSize, "type" to 1))

    /** Guard price changes, sent by CircleGuardModifyActivity. */
    class ModifyCallback(viewModel: CircleViewModel) :
        ReplyCallback<Any>(viewModel.guardModifyLiveData, replyType<WrapperBean<Any>>())

    /** Another batch of recommended circles ("换一批"), and the first load. */
    class CircleRecommendRefreshCallback(viewModel: CircleViewModel) :
        ReplyCallback<ArrayList<CircleBean>>(viewModel.recommendCircleList, replyType<WrapperBean<ArrayList<CircleBean>>>())
}
