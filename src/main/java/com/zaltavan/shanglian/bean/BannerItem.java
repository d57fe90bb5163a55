/*
 * Holds banner data as a list of entries; for each entry only the image value is readable through
 * a getter, and the other string fields have no accessors here.
 */
package com.zaltavan.shanglian.bean;

import java.util.List;

public class BannerItem {

    private List<ListDataBean> list_data;

    /**
     * Returns the stored list itself, or null if it was never assigned.
     */
    public List<ListDataBean> getList_data() {
        return list_data;
    }


    public static class ListDataBean {

        private String hac_id;
        private String ad_id;
        private String ad_title;
        private String hac_name;
        private String hac_sort;
        private String is_use;

        public String getAd_image() {
            return ad_image;
        }

        private String ad_href;
        private String ad_image;
        private String ad_stime;
    }
}
