/*
 * A comment under a circle post; replyNick is set when it answers another comment. Java fields, so
 * replyNick == null is a real check in Kotlin.
 */
package com.torteren.secondmoveliveproject.bean.circle;

public class CircleCommentBean {
    public int userId;
    public String pic;
    public String nick;
    public String createTime;
    public int action;
    public String replyNick;
    public String content;
    public String image;
}
