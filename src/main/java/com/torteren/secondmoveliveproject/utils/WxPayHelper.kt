/*
 * WeChat Pay stand-in: the WeChat app and its SDK are not available here, so pay() takes the
 * order fields and reports the payment as not made, the way the WeChat result arrives: a
 * WxPayEvent with isResult false posted on the EventBus from the main thread's queue.
 */
package com.torteren.secondmoveliveproject.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import org.greenrobot.eventbus.EventBus

class WxPayHelper(activity: Activity) {

    fun pay(partnerId: String, prepayId: String, packageValue: String, nonceStr: String, timeStamp: String, sign: String) {
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(WxPayEvent(false)) }
    }
}
