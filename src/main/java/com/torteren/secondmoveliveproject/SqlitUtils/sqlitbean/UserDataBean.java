/*
 * The signed-in user's local record, one row of the greenDAO table USER_DATA_BEAN. The sign-in
 * screen stores the row with states 1 and the token; the profile screens copy the server profile
 * into it and store it again. Callers read and write the public fields directly. id is the row key
 * that greenDAO assigns on insert.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

public class UserDataBean {
    public Long id;
    public String token;
    public int userId;
    /** 1 marks the signed-in user's row. */
    public int states;
    /** Real-name certification status. */
    public int status;
    public int issendimg;
    public String charmvalue;
    public String diamonds;
    public String dongtai;
    public String dongtaiall;
    public String endonlinetime;
    public String fansnumall;
    public String giftfunction;
    public String guanzhu;
    public String invitationcode;
    public String jinbi;
    public String loginname;
    public String messagealert;
    public String mi;
    public String nearfunction;
    public String onlinestatus;
    public String pic;
    public String sex;
    public String shipinstate;
    public String shipinzb;
    public String teenagers;
    public String usercode;
    public String yinpinzb;
    public String minimgmoney;
    public String isVip;
    public String nick;
    public String code;
    public String createtime;
    public String address;
    public String xingxiang;
    public String birthday;
    public String mysign;
    public String tengxuncode;
    public String fansnum;
    public String lat;
    public String lon;
    public String biaoqianname;
    public String nianshouru;
    public String shengao;
    public String zhiyename;
    public String tizhong;
    public String isguizu;
    public String medal;
    public String guizutime;
    public String nobleid;
    public String headWear;
    public String roomcollectnum;
    public String iswanshan;
}
