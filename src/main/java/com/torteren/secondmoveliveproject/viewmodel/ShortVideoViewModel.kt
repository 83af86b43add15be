/*
 * The short-video wall: requestVideoWall posts for one page of wall videos (of one user, or of
 * everybody for ""), whose reply arrives on videoWallData. startVideoCall asks the server to place
 * a video call to a wall user; when the server accepts it, the call is carried on in the local
 * chat stand-in with that user, otherwise the server's message is shown.
 */
package com.torteren.secondmoveliveproject.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.bean.VideoWallBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

class ShortVideoViewModel : ViewModel() {

    val videoWallData = MutableLiveData<WrapperBean<ArrayList<VideoWallBean>>>()

    fun requestVideoWall(otherId: String, page: Int) {
        postWithToken(BaseNetWorkAllApi.APP_VIDEO_WALL)
            .params("otherId", otherId)
            .params("page", page.toString())
            .params("userId", currentUserId())
            .execute(ReplyCallback(videoWallData, replyType<WrapperBean<ArrayList<VideoWallBean>>>()))
    }

    /** The reply's data is the called user, shaped like a wall entry. */
    fun startVideoCall(usercode: String, id: String, activity: Activity) {
        postWithToken(BaseNetWorkAllApi.APP_VIDEO_CALL)
            .params("userId", currentUserId())
            .params("toUserId", id)
            .params("toUsercode", usercode)
            .execute(object : SimpleCallBack<String>() {
                override fun onSuccess(t: String?) {
                    val reply = parseReply<VideoWallBean>(t, replyType<WrapperBean<VideoWallBean>>())
                    if (reply.code == 0 && reply.data != null) {
                        ChatActivity.startChat(activity, reply.data.usercode, reply.data.nick)
                    } else {
                        ToastUtils.show(reply.msg)
                    }
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.show(e?.message ?: "网络错误")
                }
            })
    }
}
