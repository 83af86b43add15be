/*
 * A group (paid circle) as its join and manage screens see it; it travels as the Serializable
 * "data" extra. isJoin 2 means the user is a member; nanMoney / nvMoney are the prices for men and
 * women.
 */
package com.torteren.secondmoveliveproject.bean.group

import java.io.Serializable

class GroupInfoBean : Serializable {
    var id: Int = 0
    var shortId: String = ""
    var minGroupName: String = ""
    var groupHeads: String = ""
    var content: String = ""
    var isJoin: Int = 0
    var isMoney: Int = 0
    var nanMoney: String? = null
    var nvMoney: String? = null
}
