/*
 * A circle as the lists and the settings screens see it; it travels between screens as the
 * Serializable "data" extra. Java fields, so Kotlin reads the Strings as platform types
 * (content == null is a real check). isCreate marks the list's trailing "create a circle" item.
 */
package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

public class CircleBean implements Serializable {
    public int id;
    public String shortId;
    public int userId;
    public String userNick;
    public String minGroupName;
    public String groupHeads;
    public String content;
    public String createTime;
    public String joinTime;
    public int userNum;
    public int role;
    public int isJoin;
    public int isMoney;
    public String moneyNum;
    public int cycleNum;
    public int isShare;
    public int isExplicit;
    public int isOnlineLook;
    public int isSignLook;
    public int isLookWechat;
    public int guardState;
    public String vipMonth;
    public String vipYear;
    public String vipEternity;
    public boolean isCreate;
}
