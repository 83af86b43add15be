/*
 * Stand-in for UserOnlineBean of the maker's copy of Tencent's chat UI kit
 * (com.tencent.qcloud.tuikit.timcommon, not published): the Gson shape of the online-state reply,
 * {"data":[{"onlinestatus":int,"region":String}, ...]}.
 */
package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

public class UserOnlineBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int onlinestatus;
        private String region;

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getRegion() {
            return region;
        }
    }
}
