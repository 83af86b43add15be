/*
 * One dynamic (post) of the article list; action 1 means the signed-in user lauded it.
 */
package com.torteren.secondmoveliveproject.bean

class DynamicBean {
    var id: Int = 0
    var action: Int = 0
    var laudCount: Int = 0
    var content: String = ""
    var createTime: String = ""
}
