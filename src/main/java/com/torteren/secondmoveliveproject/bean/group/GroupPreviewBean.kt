/*
 * A group's preview: its members, its prize pool (rongMinGroupJackpot, absent when none) and a page
 * of sign-ins.
 */
package com.torteren.secondmoveliveproject.bean.group

class GroupPreviewBean {
    var allGroupUser: List<GroupUserBean> = ArrayList()
    var rongMinGroupJackpot: RongMinGroupJackpotBean? = null
    var signInList: List<SignInBean> = ArrayList()

    class GroupUserBean {
        var nick: String = ""
        var pic: String = ""
        var onlinestatus: Int = 0
    }

    class RongMinGroupJackpotBean {
        var taskType: Int = 0
        var visitNum: Int = 0
        var signinNum: Int = 0
        var onlineNum: Int = 0
        var surplusDia: Int = 0
        var receiveDia: Int = 0
        var woManDia: Int = 0
        var manDia: Int = 0
    }

    class SignInBean {
        var nick: String = ""
        var pic: String = ""
        var createTime: String = ""
    }
}
