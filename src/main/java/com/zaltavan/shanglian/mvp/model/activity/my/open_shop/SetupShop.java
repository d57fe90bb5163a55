/*
 * Holds shop summary data: sales and order figures as Strings, quota_endtime, today_visitors, one
 * nested StoreInfoBean and a list of banner entries. The top-level fields have getters only. The
 * nested beans allow setting a few ids and names.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class SetupShop {

    /**
     * Every figure is a String, so a value such as daily_sales_money "12.50" needs parsing before
     * it can be summed or compared.
     */
    private String daily_sales_money;
    private String monthly_order_num;
    private String monthly_sales_money;
    private String monthly_sales_num;
    private String quota_endtime;
    /**
     * A single nested object that may be null, so check it before reading the store fields.
     */
    private StoreInfoBean store_info;
    private String today_visitors;
    /**
     * May be null, so check it before iterating over the banners.
     */
    private List<BannerAdvBean> banner_adv;

    public List<BannerAdvBean> getBanner_adv() {
        return banner_adv;
    }

    public String getDaily_sales_money() {
        return daily_sales_money;
    }

    public String getMonthly_order_num() {
        return monthly_order_num;
    }

    public String getMonthly_sales_num() {
        return monthly_sales_num;
    }

    public String getQuota_endtime() {
        return quota_endtime;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public String getToday_visitors() {
        return today_visitors;
    }

    /**
     * Store profile Strings. Only store_id and store_name can be set.
     */
    public static class StoreInfoBean {
        private String store_desc;
        private String store_id;
        private String store_label;
        private String store_name;
        private String store_rank_name;
        private String store_rank_pic;
        private String store_share_url;

        public String getStore_desc() {
            return store_desc;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_label() {
            return store_label;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_rank_name() {
            return store_rank_name;
        }

        public String getStore_rank_pic() {
            return store_rank_pic;
        }

        public String getStore_share_url() {
            return store_share_url;
        }

        /**
         * Only the id and the name are writable here.
         */
        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }

    /**
     * One banner entry. pic_url has no setter, while the other three fields do.
     */
    public static class BannerAdvBean {
        private String member_id;
        /**
         * Typed as Object, so it can hold any value and callers must check its type before
         * casting.
         */
        private Object member_name;
        private String pic_url;
        /**
         * The width is a String, so a layout that uses it as a number must parse it first.
         */
        private String width;

        public String getMember_id() {
            return member_id;
        }

        public Object getMember_name() {
            return member_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getWidth() {
            return width;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_name(Object member_name) {
            this.member_name = member_name;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
