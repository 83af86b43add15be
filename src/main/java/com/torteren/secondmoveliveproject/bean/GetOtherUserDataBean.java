/*
 * Another user's data, handed to the profile page as a Serializable "data" argument. The circle
 * card fields are public because the page reads them directly.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

public class GetOtherUserDataBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private String usercode;
        private String nick;
        private int sex;
        private String xingxiang;
        public String definition;
        public String minGroupId;
        public String minGroupName;
        public String groupHeads;
        public int trendsNum;
        public int isJoin;

        public String getUsercode() { return usercode; }
        public String getNick() { return nick; }
        public int getSex() { return sex; }
        public String getXingxiang() { return xingxiang; }
    }
}
