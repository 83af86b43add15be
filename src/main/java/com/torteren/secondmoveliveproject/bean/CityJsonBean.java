/*
 * City list for the edit-profile address popup: data.list[].citiesList[] cities, each with its
 * areaList[] areas.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The class has getters and no setters, so its data comes only from whatever fills the fields when
 * the JSON is read.
 */
public class CityJsonBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The getter returns the field itself, so an absent list stays null for the caller.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private List<CitiesListBean> citiesList;

            public List<CitiesListBean> getCitiesList() { return citiesList; }

            public static class CitiesListBean {
                /**
                 * A city is a name plus its areas; no code is stored at this level.
                 */
                private String city;
                private List<AreaListBean> areaList;

                public String getCity() { return city; }
                public List<AreaListBean> getAreaList() { return areaList; }

                public static class AreaListBean {
                    /**
                     * An area is reduced to its name, which is all the popup shows.
                     */
                    private String name;

                    public String getName() { return name; }
                }
            }
        }
    }
}
