/*
 * The invite page: rule text, income totals, bind states, share links and one page of invited
 * users (list).
 */
package com.torteren.secondmoveliveproject.bean

class InviteBean {
    var ruleTxt: String = ""
    var bindAuth: Int = 0
    var fromsAuth: Int = 0
    var email: String? = null
    var todayIncome: String = "0"
    var totalIncome: String = "0"
    var inviteUrlNv: String = ""
    var inviteUrlNan: String = ""
    var list: List<InviteUserBean> = ArrayList()

    class InviteUserBean {
        var nick: String = ""
        var pic: String = ""
        var createTime: String = ""
    }
}
