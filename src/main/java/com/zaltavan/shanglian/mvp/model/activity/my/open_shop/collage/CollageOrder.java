/*
 * Carries a page of group orders as total_page plus rows holding each order's time, buyer name,
 * amount, serial number and state text, all as strings with getters only.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage;

import java.util.List;

/**
 * 拼团订单
 */

public class CollageOrder {

    private int total_page;
    private List<ListDataBean> list_data;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class ListDataBean {

        private String add_time;
        private String buyer_name;
        private String goods_amount;
        private String order_sn;
        private String state_desc;

        public String getAdd_time() {
            return add_time;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        /**
         * goods_amount is text, so any sum over rows needs each value parsed first.
         */
        public String getGoods_amount() {
            return goods_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getState_desc() {
            return state_desc;
        }
    }
}
