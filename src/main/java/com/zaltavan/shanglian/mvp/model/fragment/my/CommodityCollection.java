/*
 * Carries one page of goods rows with page and total_page counters. Each row pairs string goods
 * fields such as ids, prices and image paths with three boolean flags that nothing here derives
 * from the goods data. Every field has both a getter and a setter, so rows can be built or edited
 * in place.
 */
package com.zaltavan.shanglian.mvp.model.fragment.my;

import java.util.List;

public class CommodityCollection {

    private int page;
    private int total_page;
    private List<ListDataBean> list_data;

    public int getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getList_data().
     */
    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public static class ListDataBean {

        /**
         * cu_price and goods_price are both strings, so comparing or summing them needs parsing,
         * and a non-numeric value makes a parse such as Double.parseDouble throw.
         */
        private String cu_price;
        private String fav_id;
        private String goods_id;
        private String goods_image_url;
        private String goods_price;
        private String goods_image;
        private String goods_name;

        /**
         * The three flags start false on every new row and change only through their setters.
         * Their accessors follow the boolean bean pattern, so isSelect() pairs with setSelect().
         */
        private boolean isDeleteState;
        private boolean isSelect;
        private boolean isSelectAll;
        private String store_id;

        public String getCu_price() {
            return cu_price;
        }

        public String getFav_id() {
            return fav_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        /**
         * goods_image_url and goods_image are separate fields; setting one never fills the other.
         */
        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setCu_price(String cu_price) {
            this.cu_price = cu_price;
        }

        public void setFav_id(String fav_id) {
            this.fav_id = fav_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public boolean isDeleteState() {
            return isDeleteState;
        }

        public void setDeleteState(boolean deleteState) {
            isDeleteState = deleteState;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isSelectAll() {
            return isSelectAll;
        }

        public void setSelectAll(boolean selectAll) {
            isSelectAll = selectAll;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }
}
