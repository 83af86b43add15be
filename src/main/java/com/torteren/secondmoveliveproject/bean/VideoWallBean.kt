/*
 * One entry of the short-video wall: the user's video, online state and identity.
 */
package com.torteren.secondmoveliveproject.bean

class VideoWallBean {
    var id: Int = 0
    var usercode: String = ""
    var nick: String = ""
    var sex: Int = 0
    var onlinestatus: Int = 0
    var video: String = ""
}
