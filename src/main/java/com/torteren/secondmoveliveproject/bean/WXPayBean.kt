/*
 * WeChat pay order parameters (DataBean), as the pay reply's data carries them.
 */
package com.torteren.secondmoveliveproject.bean

import com.google.gson.annotations.SerializedName

class WXPayBean {

    class DataBean {
        var partnerid: String? = null
        var prepayid: String? = null
        @SerializedName("package")
        var packageX: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
    }
}
