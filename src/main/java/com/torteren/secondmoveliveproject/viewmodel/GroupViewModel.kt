/*
 * Group requests of the group screens. fetchGroupInfo, quitGroup and loadJoinApplies post their own
 * requests; the preview, free join, paid join, agree and reject requests are sent by the screens
 * with the nested callbacks below. Every reply arrives, parsed into a WrapperBean, on the LiveData
 * its screen observes. A paid join's data is the payment order: the Alipay order string, or the
 * WeChat order fields.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.bean.group.JoinGroupCheckBean

class GroupViewModel : ViewModel() {

    val previewLiveData = MutableLiveData<WrapperBean<GroupPreviewBean>>()
    val groupInfoLiveData = MutableLiveData<WrapperBean<GroupInfoBean>>()
    val payResultLiveData = MutableLiveData<WrapperBean<Any>>()
    val joinResultLiveData = MutableLiveData<WrapperBean<Any>>()
    val quitResultLiveData = MutableLiveData<WrapperBean<Any>>()

    /** Pending join applications, one page. */
    val listResult = MutableLiveData<WrapperBean<ArrayList<JoinGroupCheckBean>>>()
    val agreeResult = MutableLiveData<WrapperBean<Any>>()
    val rejectResult = MutableLiveData<WrapperBean<Any>>()

    /** shortId is the group's short id, or its id as passed in the "circle_id" extra. */
    fun fetchGroupInfo(shortId: String) {
        postWithToken(BaseNetWorkAllApi.APP_GROUP_INFO)
            .params("shortId", shortId)
            .params("userId", currentUserId())
            .execute(ReplyCallback(groupInfoLiveData, replyType<WrapperBean<GroupInfoBean>>()))
    }

    fun quitGroup(groupId: String) {
        postWithToken(BaseNetWorkAllApi.APP_GROUP_QUIT)
            .params("societyId", groupId)
            .params("userId", currentUserId())
            .execute(ReplyCallback(quitResultLiveData, replyType<WrapperBean<Any>>()))
    }

    fun loadJoinApplies(groupId: Int, page: Int) {
        postWithToken(BaseNetWorkAllApi.APP_GROUP_APPLY_LIST)
            .params("societyId", groupId.toString())
            .params("userId", currentUserId())
            .params("page", page.toString())
            .execute(ReplyCallback(listResult, replyType<WrapperBean<ArrayList<JoinGroupCheckBean>>>()))
    }

    class GroupPreviewCallback(viewModel: GroupViewModel) :
        ReplyCallback<GroupPreviewBean>(viewModel.previewLiveData, replyType<WrapperBean<GroupPreviewBean>>())

    class ApplyFreeJoinCallback(viewModel: GroupViewModel) :
        ReplyCallback<Any>(viewModel.joinResultLiveData, replyType<WrapperBean<Any>>())

    class ApplyPayJoinCallback(viewModel: GroupViewModel) :
        ReplyCallback<Any>(viewModel.payResultLiveData, replyType<WrapperBean<Any>>())

    class AgreeJoinCallback(viewModel: GroupViewModel) :
        ReplyCallback<Any>(viewModel.agreeResult, replyType<WrapperBean<Any>>())

    class RejectJoinCallback(viewModel: GroupViewModel) :
        ReplyCallback<Any>(viewModel.rejectResult, replyType<WrapperBean<Any>>())
}
