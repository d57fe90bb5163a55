/*
 * Models a paged commission listing: a top-level String summary value, a total page count, and a
 * list of ListDataBean records. Each record carries String money fields, a float percent and a
 * list of ExtendOrderGoodsBean items. Every field is read-only through getters.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import java.util.List;

public class Commission {

    private String ommission;
    private int total_page;
    /**
     * May be null when never filled; the getter hands back this same list reference.
     */
    private List<ListDataBean> list_data;

    public String getOmmission() {
        return ommission;
    }

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Money, status and time values are Strings, but percent is a float, so only percent reads as
     * 0.0 rather than null when absent.
     */
    public static class ListDataBean {

        private String order_amount;
        private String money;
        private String state_desc;
        private String store_name;
        private String status;
        private String separate_type;
        private String affiliate_time;
        private List<ExtendOrderGoodsBean> extend_order_goods;

        public String getAffiliate_time() {
            return affiliate_time;
        }

        public List<ExtendOrderGoodsBean> getExtend_order_goods() {
            return extend_order_goods;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        /**
         * Reads the float field declared further down; Java allows this because field order inside
         * a class does not affect access from methods.
         */
        public float getPercent() {
            return percent;
        }

        public String getSeparate_type() {
            return separate_type;
        }

        public String getState_desc() {
            return state_desc;
        }

        public String getStatus() {
            return status;
        }

        public String getStore_name() {
            return store_name;
        }

        /**
         * Declared after the getters; a float that defaults to 0.0f.
         */
        private float percent;

        /**
         * Per-goods name and image of a record; getExtend_order_goods() returns null if the list
         * is never set.
         */
        public static class ExtendOrderGoodsBean {
            private String goods_name;
            private String goods_image;

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_name() {
                return goods_name;
            }
        }
    }
}
