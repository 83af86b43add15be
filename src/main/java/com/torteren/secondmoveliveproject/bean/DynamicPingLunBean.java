/*
 * Comments of a dynamic (DataBean), each with its replies (HfListBean).
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The outer class declares no fields. Only the nested DataBean carries a comment's data.
 */
public class DynamicPingLunBean {

    public static class DataBean {
        private int id;
        private int userId;
        private String pic;
        private String nick;
        private int sex;
        private int num;
        private int dzstate;
        private String createtime;
        private String neirong;
        /**
         * hfcount is an int stored apart from hfList. Nothing ties the two, so the count shown
         * need not match hfList.size().
         */
        private int hfcount;
        private List<HfListBean> hfList;

        /**
         * Getters return the fields directly. A missing hfList stays null, and numeric fields
         * default to 0.
         */
        public int getId() { return id; }
        public int getUserId() { return userId; }
        public String getPic() { return pic; }
        public String getNick() { return nick; }
        public int getSex() { return sex; }
        public int getNum() { return num; }
        public int getDzstate() { return dzstate; }
        public String getCreatetime() { return createtime; }
        public String getNeirong() { return neirong; }
        public int getHfcount() { return hfcount; }
        public List<HfListBean> getHfList() { return hfList; }

        /**
         * A reply holds only two strings, with no id, user or time of its own.
         */
        public static class HfListBean {
            private String hfnick;
            private String hfneirong;

            public String getHfnick() { return hfnick; }
            public String getHfneirong() { return hfneirong; }
        }
    }
}
