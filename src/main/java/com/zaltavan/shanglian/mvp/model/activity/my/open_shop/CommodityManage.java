/*
 * Holds one page of commodity list rows with paging data. Each row mixes server values with two UI
 * flags, selected and on sale, that callers toggle through setters. A row may hold a list of spec
 * entries, each with an id and a goods_jingle string.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

/**
 * 商品管理
 */
public class CommodityManage {


    private List<ListDataBean> list_data;
    /**
     * The page number is a String while total_page is an int, the same split as in BillDetail, so
     * a parse is needed before comparing them.
     */
    private String page;
    private int total_page;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public String getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Replaces the whole list reference, so any previously returned list is no longer the one
     * held.
     */
    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * A spec entry with two read-only Strings and no setters.
     */
    public static class GoodsSpecBean {
        private String goods_id;
        private String goods_jingle;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_jingle() {
            return goods_jingle;
        }
    }

    /**
     * One commodity row. The three g_ counts are ints and read 0 when never set, while the String
     * fields read null.
     */
    public static class ListDataBean {
        private int g_collect;
        private int g_salenum;
        private int g_storage;
        private String goods_commissions;
        private String goods_commonid;
        private String goods_image;
        private String goods_name;
        private String goods_price;
        private String is_new;
        private String store_id;
        private String store_name;
        private String thumb;
        /**
         * May be null, so check it before iterating over the spec entries.
         */
        private List<GoodsSpecBean> goods_spec;

        public int getG_collect() {
            return g_collect;
        }

        public int getG_salenum() {
            return g_salenum;
        }

        public int getG_storage() {
            return g_storage;
        }

        public String getGoods_commissions() {
            return goods_commissions;
        }

        public String getGoods_commonid() {
            return goods_commonid;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public List<GoodsSpecBean> getGoods_spec() {
            return goods_spec;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * UI-only flag that starts false and changes only through setSelect.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Reads isSaleIng, which is declared further down. Field order does not affect access
         * within a Java class.
         */
        public boolean isSaleIng() {
            return isSaleIng;
        }

        public void setSaleIng(boolean saleIng) {
            isSaleIng = saleIng;
        }

        private boolean isSaleIng;

        /**
         * Seven setters cover commonid, image, name, price, store id, store name and thumb. The
         * counts, commissions, is_new and goods_spec have no setter.
         */
        public void setGoods_commonid(String goods_commonid) {
            this.goods_commonid = goods_commonid;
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

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
