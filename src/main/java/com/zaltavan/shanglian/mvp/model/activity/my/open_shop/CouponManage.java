/*
 * Holds one page of coupon rows. Here page is an int like total_page, so the two compare directly
 * without a parse. Each row carries server Strings plus two UI flags, delete and edit, that
 * callers toggle.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class CouponManage {
    private List<ListDataBean> list_data;
    private int page;
    private int total_page;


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
     * One coupon row. Prices, limits and dates are raw Strings with no parsing or checks, so a
     * value such as voucher_t_price must be converted before use in math.
     */
    public static class ListDataBean {
        private String voucher_t_desc;
        private String voucher_t_end_date;
        private String voucher_t_id;
        private String voucher_t_limit;
        private String voucher_t_price;
        private String voucher_t_start_date;
        private String voucher_t_title;


        /**
         * UI flag that starts false and is set only through setDelete.
         */
        private boolean isDelete;

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        /**
         * Declared after its accessors. It starts false and changes only through setEdit.
         */
        private boolean isEdit;

        /**
         * The seven voucher_t_ fields have no setters and can only be read.
         */
        public String getVoucher_t_desc() {
            return voucher_t_desc;
        }

        public String getVoucher_t_end_date() {
            return voucher_t_end_date;
        }

        public String getVoucher_t_id() {
            return voucher_t_id;
        }

        public String getVoucher_t_limit() {
            return voucher_t_limit;
        }

        public String getVoucher_t_price() {
            return voucher_t_price;
        }

        public String getVoucher_t_start_date() {
            return voucher_t_start_date;
        }

        public String getVoucher_t_title() {
            return voucher_t_title;
        }

    }
}
