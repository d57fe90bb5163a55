/*
 * Carries one page of group listings as total_page plus a list of rows. Each row gives a group's
 * goods name and image, price, commission, size, originator, state, end time and a can_delete
 * value, all through getters only.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage;

import java.util.List;

/**
 * 拼团列表
 */
public class CollageList {

    private String page;
    private int total_page;
    private List<ListDataBean> list_data;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    /**
     * Reads 0 when never set, which a page-count check would treat as no pages at all.
     */
    public int getTotal_page() {
        return total_page;
    }

    public static class ListDataBean {

        /**
         * can_delete is an int rather than a boolean, so callers test it numerically; state and
         * the money fields stay strings.
         */
        private int can_delete;
        private String end_time;
        private String goods_image_url;
        private String goods_name;
        private String group_commissions;
        private String group_id;
        private String group_number;
        private String group_price;
        private String originator;
        private String state;

        public int getCan_delete() {
            return can_delete;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGroup_commissions() {
            return group_commissions;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_number() {
            return group_number;
        }

        public String getGroup_price() {
            return group_price;
        }

        public String getOriginator() {
            return originator;
        }

        public String getState() {
            return state;
        }
    }
}
