/*
 * The plumbing every view model request shares. ReplyCallback receives the raw reply body, parses
 * it with Gson into the WrapperBean<T> its LiveData carries and sets it there; a network error, or
 * a body that is not a reply, is set as a WrapperBean with code -1 and the message, so observers
 * only ever look at code and msg. The nested callbacks of the view models are ReplyCallbacks bound
 * to one LiveData.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.request.PostRequest
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.utils.user.UserManager
import java.lang.reflect.Type

open class ReplyCallback<T>(
    private val liveData: MutableLiveData<WrapperBean<T>>,
    private val type: Type
) : SimpleCallBack<String>() {

    override fun onSuccess(t: String?) {
        liveData.value = parseReply(t, type)
    }

    override fun onError(e: ApiException?) {
        liveData.value = WrapperBean(-1, e?.message ?: "网络错误", null)
    }
}

/** The Gson type of T, e.g. replyType<WrapperBean<ArrayList<CircleBean>>>(). */
inline fun <reified T> replyType(): Type = object : TypeToken<T>() {}.type

fun <T> parseReply(body: String?, type: Type): WrapperBean<T> {
    return try {
        Gson().fromJson<WrapperBean<T>>(body, type) ?: WrapperBean(-1, "空的回复", null)
    } catch (e: JsonParseException) {
        WrapperBean(-1, "回复无法解析: " + e.message, null)
    }
}

/** A POST that carries the signed-in user's token. */
fun postWithToken(path: String): PostRequest = EasyHttp.post(path).accessToken(true)

/** The signed-in user's id, as the screens read it. */
fun currentUserId(): String = UserManager.getUserInfo(BaseAppLication.getAppContext()).data.id.toString()
