/*
 * Reply of the tag list: personality tags (gexing) and interest tags (xingqu); isselect 1 marks a
 * chosen tag.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Holds the two tag lists of one reply under data, each tag carrying an id, a display name and an
 * isselect flag. The flag is the only writable field, so a picker can mark or unmark tags in place
 * and later read back which ones are set.
 */
public class EditAbelAihaoBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<GexingBean> gexing;
        private List<XingquBean> xingqu;

        public List<GexingBean> getGexing() { return gexing; }
        public List<XingquBean> getXingqu() { return xingqu; }

        public static class GexingBean {
            private int id;
            private String name;
            private int isselect;

            public int getId() { return id; }
            public String getName() { return name; }
            public int getIsselect() { return isselect; }
            /**
             * Changes the flag in place, so the choice lives in this object until it is read back.
             */
            public void setIsselect(int isselect) { this.isselect = isselect; }
        }

        public static class XingquBean {
            private int id;
            private String name;
            private int isselect;

            public int getId() { return id; }
            public String getName() { return name; }
            public int getIsselect() { return isselect; }
            /**
             * Same in-place flag as GexingBean; the two classes match field for field but are
             * distinct types, so code that handles both lists must treat them separately.
             */
            public void setIsselect(int isselect) { this.isselect = isselect; }
        }
    }
}
