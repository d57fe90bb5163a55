/*
 * Plain data holder for one page of collected stores, carrying the page number, the total page
 * count and that page's store entries. Each entry keeps the store's text fields alongside three
 * selection flags for the list screen. No method checks or derives anything, so every rule on
 * these values belongs to whoever fills or reads them.
 */
package com.zaltavan.shanglian.mvp.model.fragment.my;

import java.util.List;

public class ShopCollection {

    /**
     * Stored exactly as set, with no check that page stays between 1 and total_page.
     */
    private int page;
    private int total_page;
    /**
     * Null until setList_data is called; the getter hands out this same list reference, so changes
     * made through it change this object.
     */
    private List<ListDataBean> list_data;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public int getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * One store in the collection. The server fields come first, followed by flags that only the
     * app sets, which start as false.
     */
    public static class ListDataBean {

        private String store_id;
        private String store_name;
        private String store_avatar;
        /**
         * Credit and credit score are kept as strings and never parsed here, so a non-numeric
         * value passes through unchanged.
         */
        private String store_credit;
        private String store_credit_score;
        /**
         * The three flags are independent: setting isSelectAll does not update isSelect, and
         * hiding selection does not clear either flag, so callers must keep them consistent.
         */
        private boolean isSelect;
        private boolean isShowSelect;
        private boolean isSelectAll;

        public String getStore_avatar() {
            return store_avatar;
        }

        public String getStore_credit() {
            return store_credit;
        }

        public String getStore_credit_score() {
            return store_credit_score;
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

        public boolean isSelectAll() {
            return isSelectAll;
        }

        public boolean isShowSelect() {
            return isShowSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSelectAll(boolean selectAll) {
            isSelectAll = selectAll;
        }

        public void setShowSelect(boolean showSelect) {
            isShowSelect = showSelect;
        }

        public void setStore_avatar(String store_avatar) {
            this.store_avatar = store_avatar;
        }

        public void setStore_credit(String store_credit) {
            this.store_credit = store_credit;
        }

        public void setStore_credit_score(String store_credit_score) {
            this.store_credit_score = store_credit_score;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
