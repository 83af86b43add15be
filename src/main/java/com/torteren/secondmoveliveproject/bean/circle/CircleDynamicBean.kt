/*
 * A post of a circle (the sign-in list); action 1 means the signed-in user liked it, isTop and
 * isEssence are 2 when set.
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleDynamicBean {
    var id: Int = 0
    var nick: String = ""
    var pic: String = ""
    var content: String = ""
    var createTime: String = ""
    var action: Int = 0
    var laudCount: Int = 0
    var isTop: Int = 0
    var isEssence: Int = 0
}
