/*
 * A delivery address; it travels to the edit screen as the Serializable "bean" extra.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object go into an Intent extra. Every field type must
 * also serialize, which is why AreaBean implements Serializable too; otherwise writing the extra
 * throws NotSerializableException.
 */
public class AddressinfoBean implements Serializable {
    private int id;
    private String receiver;
    private String mobile;
    private String address;
    /**
     * The area ids are kept as strings beside the province, city and town objects; those objects
     * carry only a name.
     */
    private String provinceId;
    private String cityId;
    private String townId;
    private int status;
    private AreaBean province;
    private AreaBean city;
    private AreaBean town;

    /**
     * There are getters only, so nothing in this class changes an address once it is built.
     */
    public int getId() { return id; }
    public String getReceiver() { return receiver; }
    public String getMobile() { return mobile; }
    public String getAddress() { return address; }
    public String getProvinceId() { return provinceId; }
    public String getCityId() { return cityId; }
    public String getTownId() { return townId; }
    public int getStatus() { return status; }
    public AreaBean getProvince() { return province; }
    public AreaBean getCity() { return city; }
    public AreaBean getTown() { return town; }

    /**
     * AreaBean holds just the display name of one area level.
     */
    public static class AreaBean implements Serializable {
        private String name;

        public String getName() { return name; }
    }
}
