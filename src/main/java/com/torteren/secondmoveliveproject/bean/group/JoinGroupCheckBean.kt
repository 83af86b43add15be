/*
 * One application to join a group, waiting for the owner to agree or reject.
 */
package com.torteren.secondmoveliveproject.bean.group

class JoinGroupCheckBean {
    var id: Int = 0
    var nick: String = ""
    var pic: String = ""
    var content: String = ""
}
