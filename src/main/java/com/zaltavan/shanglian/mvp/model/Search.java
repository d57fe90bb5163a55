/*
 * Holds one page of search results as read from a reply: the current page number, the number of
 * pages in all, and a list of rows. Each row is a flat bean of text fields, and a goods row and a
 * shop row share the same class. Getters return the stored values as they are, so the list is null
 * if the reply never set it.
 */
package com.zaltavan.shanglian.mvp.model;

import java.util.List;

/**
 * One page of search results (ApiShop/goods_list and ApiShop/store_search). Goods rows fill the
 * goods_* fields, shop rows the store_* fields.
 */
public class Search {

    private int page;
    /**
     * Number of pages in all, as given by the reply; compare it with page to tell whether another
     * page exists.
     */
    private int total_page;
    private List<ListDataBean> list_data;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    /**
     * One result row; ids, prices and the image url stay strings, so any number parsing or
     * formatting is left to the caller.
     */
    public static class ListDataBean {
        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String cu_price;
        private String goods_image_url;
        private String store_id;
        private String store_name;
        private String store_logo;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getCu_price() {
            return cu_price;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }
    }
}
