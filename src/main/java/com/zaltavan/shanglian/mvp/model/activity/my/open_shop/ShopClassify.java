/*
 * Holds a two-level category tree. Top-level entries have a name and a list of sub-entries, and
 * each sub-entry has an id and a name.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopClassify {

    /**
     * Java cannot use "class" as a field name, so Gson maps that JSON key onto classX.
     */
    @SerializedName("class")
    private List<ClassBean> classX;

    public List<ClassBean> getClassX() {
        return classX;
    }


    public static class ClassBean {
        private String sc_name;
        private List<SubClassBean> sub_class;

        public String getSc_name() {
            return sc_name;
        }

        public List<SubClassBean> getSub_class() {
            return sub_class;
        }

        /**
         * Leaf entry of the tree. Its sc_name is separate from the sc_name of the parent entry.
         */
        public static class SubClassBean {
            private String sc_id;
            private String sc_name;

            public String getSc_id() {
                return sc_id;
            }

            public String getSc_name() {
                return sc_name;
            }
        }
    }
}
