/*
 * Models a shopping cart as a count, a grand total and a list of per-store groups, each holding
 * its cart lines. Every field has a setter, so screens can rebuild lists or change selection in
 * place. Store groups and lines each carry their own isSelect flag, and a line also carries a
 * state flag and a position. No code here keeps these in step with each other or with goods_total,
 * so code that toggles a selection must update the related flags and totals itself. Quantities and
 * prices are Strings, unlike cart_count and goods_total.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import java.util.List;

public class ShopCart {

    private int cart_count;
    /**
     * A double, while line prices and quantities are Strings. Recomputing it means parsing each
     * pair: "2" and "15.50" add 2 * 15.5 = 31.0.
     */
    private double goods_total;
    private List<ListDataBean> list_data;

    public int getCart_count() {
        return cart_count;
    }

    public double getGoods_total() {
        return goods_total;
    }

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public void setCart_count(int cart_count) {
        this.cart_count = cart_count;
    }

    public void setGoods_total(double goods_total) {
        this.goods_total = goods_total;
    }

    /**
     * Stores the given list reference without copying it, so later changes to that list show
     * through getList_data.
     */
    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    /**
     * One store's group of cart lines. isSelect is false until setSelect is called, and setting it
     * does not touch the lines in cart_goods.
     */
    public static class ListDataBean {

        private List<CartGoodsBean> cart_goods;
        private boolean isSelect;
        private String store_id;
        private String store_name;

        public List<CartGoodsBean> getCart_goods() {
            return cart_goods;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCart_goods(List<CartGoodsBean> cart_goods) {
            this.cart_goods = cart_goods;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * A cart line in which every id, quantity and price is a String. Numeric work needs
         * Integer.parseInt or Double.parseDouble, and both throw on null or "".
         */
        public static class CartGoodsBean {

            private String cart_id;
            private String goods_commonid;
            private String goods_id;
            private String goods_image;
            private String goods_image_url;
            private String goods_name;
            private String goods_num;
            private String goods_price;
            /**
             * Defaults to 0. setPosition stores any int unchecked, so no code here makes it match
             * the line's actual index in cart_goods.
             */
            private int position;
            private String store_id;
            private String store_name;
            /**
             * state and isSelect are separate flags, and setting one leaves the other unchanged.
             */
            private boolean state;
            private boolean isSelect;

            public String getCart_id() {
                return cart_id;
            }

            public String getGoods_commonid() {
                return goods_commonid;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_image_url() {
                return goods_image_url;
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

            public int getPosition() {
                return position;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public boolean isState() {
                return state;
            }

            public void setGoods_commonid(String goods_commonid) {
                this.goods_commonid = goods_commonid;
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

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setState(boolean state) {
                this.state = state;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }
    }
}
