/*
 * One page of fans or follows; guanzhu tells whether the signed-in user follows that user.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * One list of user rows, each with id, avatar, nickname, signature, sex, VIP flag and follow
 * state. The follow state is the only field with a setter, so a row can be updated after a follow
 * or unfollow without parsing the reply again.
 */
public class FansDataBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int userid;
        private String usericon;
        private String usernick;
        private String qianming;
        private int usersex;
        /**
         * Primitive boolean, so a row whose reply lacks the key reads as not following.
         */
        private boolean guanzhu;
        private int isVip;

        public int getUserid() { return userid; }
        public String getUsericon() { return usericon; }
        public String getUsernick() { return usernick; }
        public String getQianming() { return qianming; }
        public int getUsersex() { return usersex; }
        public boolean isGuanzhu() { return guanzhu; }
        public void setGuanzhu(boolean guanzhu) { this.guanzhu = guanzhu; }
        /**
         * An int here, while MinePersonalBean's VipMapBean holds isVip as a String, so the two
         * cannot be compared directly.
         */
        public int getIsVip() { return isVip; }
    }
}
