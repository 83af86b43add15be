/*
 * A user's certifications; status 2 means passed (coloured logo), otherwise the black logo shows.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

public class UserAuth {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String authName;
        private int status;
        private String logo;
        private String blackLogo;

        public String getAuthName() { return authName; }
        public int getStatus() { return status; }
        public String getLogo() { return logo; }
        public String getBlackLogo() { return blackLogo; }
    }
}
