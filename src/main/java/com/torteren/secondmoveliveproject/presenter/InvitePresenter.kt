/*
 * The invite screen's requests. getInviteList posts one page of invited users of a gender, filtered
 * by a search word; the reply (header totals, bind states, share links and the page) arrives on
 * inviteData. The export dialog sends the invite-record request itself with InviteRecordCallback,
 * whose reply arrives on inviteResult; the dialog watches that with a single lambda, so
 * inviteResult is a LiveData with a one-argument observe that observes for ever.
 */
package com.torteren.secondmoveliveproject.presenter

import androidx.lifecycle.MutableLiveData
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.bean.InviteBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.viewmodel.ReplyCallback
import com.torteren.secondmoveliveproject.viewmodel.currentUserId
import com.torteren.secondmoveliveproject.viewmodel.postWithToken
import com.torteren.secondmoveliveproject.viewmodel.replyType

class InvitePresenter {

    val inviteData = MutableLiveData<WrapperBean<InviteBean>>()
    val inviteResult = ResultLiveData<WrapperBean<Any>>()

    fun getInviteList(gender: Int, searchWord: String, page: Int) {
        postWithToken(BaseNetWorkAllApi.APP_INVITE_LIST)
            .params("userId", currentUserId())
            .params("gender", gender.toString())
            .params("keyword", searchWord)
            .params("page", page.toString())
            .execute(ReplyCallback(inviteData, replyType<WrapperBean<InviteBean>>()))
    }

    class ResultLiveData<T> : MutableLiveData<T>() {
        fun observe(observer: (T) -> Unit) = observeForever { observer(it) }
    }

    class InviteRecordCallback(presenter: InvitePresenter) :
        ReplyCallback<Any>(presenter.inviteResult, replyType<WrapperBean<Any>>())
}
