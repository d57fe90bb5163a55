/*
 * Models a single order's detail: identifiers, payment and shipping values, several String
 * amounts, group times, a nested ReciverInfoBean and a list of ExtendOrderGoodsBean items. Callers
 * read through getters and must null-check the nested object and the list. Only group_id, order_id
 * and store_name have setters on the outer class. The goods items expose setters for every field
 * except goods_num.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail {

    private String deliver_explain;
    private String payment_time;
    private String add_time;
    private String order_sn;
    private String payment_name;
    private String pay_sn;
    private String pay_message;
    private String shipping_code;
    private String shipping_name;
    /**
     * Unlike BusinessOrder's receiver block, this one keeps the address as one String, with the
     * receiver name nested alongside it.
     */
    private ReciverInfoBean reciver_info;
    /**
     * order_amount, goods_amount, reduce_money and shipping_fee are separate Strings. This class
     * never computes one from the others, so callers must parse each one they need.
     */
    private String order_amount;
    private String state_desc;
    private String goods_amount;
    private String store_name;
    private String reduce_money;
    private String shipping_fee;
    private String order_id;
    /**
     * The getter returns this same reference and may return null.
     */
    private List<ExtendOrderGoodsBean> extend_order_goods;
    /**
     * Two Strings held side by side and read through separate getters.
     */
    private String idcard_one;
    private String idcard_two;
    private String group_id;
    /**
     * Group start and end times are Strings, so a caller comparing them to a clock must parse them
     * first.
     */
    private String group_start_time;
    private String group_end_time;

    public String getAdd_time() {
        return add_time;
    }

    public String getDeliver_explain() {
        return deliver_explain;
    }

    public List<ExtendOrderGoodsBean> getExtend_order_goods() {
        return extend_order_goods;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getGroup_end_time() {
        return group_end_time;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_start_time() {
        return group_start_time;
    }

    public String getIdcard_one() {
        return idcard_one;
    }

    public String getIdcard_two() {
        return idcard_two;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_message() {
        return pay_message;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public ReciverInfoBean getReciver_info() {
        return reciver_info;
    }

    public String getReduce_money() {
        return reduce_money;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getState_desc() {
        return state_desc;
    }

    public String getStore_name() {
        return store_name;
    }

    /**
     * One of only three setters on this class, so a caller can change group_id, order_id and
     * store_name after the object is built.
     */
    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Three read-only Strings, each of which may be null.
     */
    public static class ReciverInfoBean {

        private String address;
        private String mob_phone;
        private String reciver_name;

        public String getAddress() {
            return address;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getReciver_name() {
            return reciver_name;
        }
    }

    /**
     * Carries its own order_id alongside the outer order_id, and each is set independently;
     * nothing here keeps them equal.
     */
    public static class ExtendOrderGoodsBean {

        private String goods_image;
        private String order_id;
        private String goods_name;
        private String goods_price;
        /**
         * The only field in this item with a getter but no setter.
         */
        private String goods_num;
        private String goods_id;
        private String store_id;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }
}
