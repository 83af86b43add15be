/*
 * The paid-content settings of a circle post being released (price, and which media are paid).
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleDynamicRequest {
    var isMoney: Int = 0
    var moneyNum: String = ""
    var isMoneyVideo: Int = 0
    var isMoneyimage: Int = 0
    var isMoneyimageNum: String? = null
    var isMoneyvoice: Int = 0
}
