/*
 * Reply of the industry list: each industry (DataBean) with its jobs (ZhiyeListBean).
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Two levels of names, read-only once filled: industries under data, each holding the names of its
 * jobs.
 */
public class EditDataWorkBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String name;
        /**
         * Null rather than empty when the reply leaves the key out, so check for null before
         * iterating.
         */
        private List<ZhiyeListBean> zhiyeList;

        public String getName() { return name; }
        public List<ZhiyeListBean> getZhiyeList() { return zhiyeList; }

        public static class ZhiyeListBean {
            private String name;

            public String getName() { return name; }
        }
    }
}
