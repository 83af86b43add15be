/*
 * The signed-in user's profile reply ({"code","msg","data"}), parsed by Gson. UserManager stores it
 * as the current user, so Kotlin callers read both data.id and getData().getId().
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Wraps one user record under data, exposed only through getters. The record is flat apart from
 * three nested parts: a VIP map, a certification list and a voice signature. Counts and flags mix
 * int and String types, so callers must parse the String ones and cannot compare the two kinds
 * directly.
 */
public class MinePersonalBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Primitive int fields read 0 when the key is absent, so 0 cannot tell a missing value
         * from a real zero.
         */
        private int id;
        private int status;
        private int states;
        private int sex;
        private int issendimg;
        private String minimgmoney;
        /**
         * Object fields, including the nested beans, stay null when the key is absent, so check
         * them before dereferencing.
         */
        private String pic;
        private String nick;
        private String societyShortId;
        private VipMapBean vipMap;
        private List<UserAuthDtoListBean> userAuthDtoList;
        private SignatureDtoBean signatureDto;
        /**
         * Gson fails the whole parse with a syntax error if the value sent for an int field is not
         * a number, so these types must match what the server sends.
         */
        private int charmvalue;
        private int diamonds;
        private int dongtai;
        private int dongtaiall;
        private String endonlinetime;
        /**
         * fansnumall is an int while fansnum below is a String; they are separate fields, and
         * neither is derived from the other here.
         */
        private int fansnumall;
        private int giftfunction;
        private int guanzhu;
        private String invitationcode;
        private int jinbi;
        private String loginname;
        private int messagealert;
        private String mi;
        private int nearfunction;
        private int onlinestatus;
        private int shipinstate;
        private int shipinzb;
        private int teenagers;
        private String usercode;
        private int yinpinzb;
        private String code;
        private String createtime;
        private String address;
        private String xingxiang;
        private String birthday;
        private String mysign;
        private String tengxuncode;
        /**
         * A String, so the count must be parsed before any arithmetic; Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String fansnum;
        /**
         * Coordinates arrive as text; converting them with Double.parseDouble throws on null or
         * non-numeric input.
         */
        private String lat;
        private String lon;
        private String biaoqianname;
        private String nianshouru;
        private String shengao;
        private String zhiyename;
        private String tizhong;
        private String isguizu;
        private String medal;
        private String guizutime;
        private String nobleid;
        private String headWear;
        private String roomcollectnum;
        /**
         * iswanshan and isguizu are Strings, so flag checks on them compare text, not ints.
         */
        private String iswanshan;

        public int getId() { return id; }
        public int getStatus() { return status; }
        public int getStates() { return states; }
        public int getSex() { return sex; }
        public int getIssendimg() { return issendimg; }
        public String getMinimgmoney() { return minimgmoney; }
        public String getPic() { return pic; }
        public String getNick() { return nick; }
        public String getSocietyShortId() { return societyShortId; }
        /**
         * The only setter, so societyShortId is the one field a caller can change after parsing;
         * every other field keeps the value the reply carried.
         */
        public void setSocietyShortId(String societyShortId) { this.societyShortId = societyShortId; }
        public VipMapBean getVipMap() { return vipMap; }
        /**
         * Null when absent, not empty; each entry pairs an English auth name with its int status.
         */
        public List<UserAuthDtoListBean> getUserAuthDtoList() { return userAuthDtoList; }
        public SignatureDtoBean getSignatureDto() { return signatureDto; }
        public int getCharmvalue() { return charmvalue; }
        public int getDiamonds() { return diamonds; }
        public int getDongtai() { return dongtai; }
        public int getDongtaiall() { return dongtaiall; }
        public String getEndonlinetime() { return endonlinetime; }
        public int getFansnumall() { return fansnumall; }
        public int getGiftfunction() { return giftfunction; }
        public int getGuanzhu() { return guanzhu; }
        public String getInvitationcode() { return invitationcode; }
        public int getJinbi() { return jinbi; }
        public String getLoginname() { return loginname; }
        public int getMessagealert() { return messagealert; }
        public String getMi() { return mi; }
        public int getNearfunction() { return nearfunction; }
        public int getOnlinestatus() { return onlinestatus; }
        public int getShipinstate() { return shipinstate; }
        public int getShipinzb() { return shipinzb; }
        public int getTeenagers() { return teenagers; }
        public String getUsercode() { return usercode; }
        public int getYinpinzb() { return yinpinzb; }
        public String getCode() { return code; }
        public String getCreatetime() { return createtime; }
        public String getAddress() { return address; }
        public String getXingxiang() { return xingxiang; }
        public String getBirthday() { return birthday; }
        public String getMysign() { return mysign; }
        public String getTengxuncode() { return tengxuncode; }
        public String getFansnum() { return fansnum; }
        public String getLat() { return lat; }
        public String getLon() { return lon; }
        public String getBiaoqianname() { return biaoqianname; }
        public String getNianshouru() { return nianshouru; }
        public String getShengao() { return shengao; }
        public String getZhiyename() { return zhiyename; }
        public String getTizhong() { return tizhong; }
        public String getIsguizu() { return isguizu; }
        public String getMedal() { return medal; }
        public String getGuizutime() { return guizutime; }
        public String getNobleid() { return nobleid; }
        public String getHeadWear() { return headWear; }
        public String getRoomcollectnum() { return roomcollectnum; }
        public String getIswanshan() { return iswanshan; }

        public static class VipMapBean {
            /**
             * A String here, unlike the int isVip of FansDataBean, so it must be compared as text,
             * not as a number.
             */
            private String isVip;

            public String getIsVip() { return isVip; }
        }

        public static class UserAuthDtoListBean {
            private String authNameEn;
            private int status;

            public String getAuthNameEn() { return authNameEn; }
            public int getStatus() { return status; }
        }

        public static class SignatureDtoBean {
            private String voiceUrl;
            /**
             * An int, left at 0 when the key is absent.
             */
            private int seconds;

            public String getVoiceUrl() { return voiceUrl; }
            public int getSeconds() { return seconds; }
        }
    }
}
