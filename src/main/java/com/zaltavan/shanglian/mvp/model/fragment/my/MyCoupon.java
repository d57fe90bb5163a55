/*
 * Carries one page of vouchers as a page value, total_page and a list of voucher rows, each with
 * full getters and setters. Unlike total_page, page is a String, so comparing the two needs a
 * parse first. Rows describe a voucher's store, code, title, text, price, limit, dates and state,
 * mostly as strings. Two fields are typed Object and hold whatever value was assigned.
 */
package com.zaltavan.shanglian.mvp.model.fragment.my;

import java.util.List;

public class MyCoupon {

    /**
     * Kept as text, so Integer.parseInt(page) is needed before any arithmetic, and it throws
     * NumberFormatException on null or non-numeric text.
     */
    private String page;
    private int total_page;
    private List<ListDataBean> list_data;

    public String getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public static class ListDataBean {

        /**
         * state is a boxed Integer, while voucher_state and voucher_state_text are strings; the
         * three are independent fields, and setting one never updates the others.
         */
        private Integer state;
        /**
         * Typed Object, so the getter returns whatever was assigned and callers must check its
         * type with instanceof before casting; a wrong cast throws ClassCastException.
         */
        private Object store_domain;
        /**
         * store_id and voucher_store_id are separate fields with no link kept between them.
         */
        private String store_id;
        private String store_name;
        private String voucher_code;
        private String voucher_desc;
        /**
         * Dates are kept as strings, and nothing here checks that the start date comes before the
         * end date.
         */
        private String voucher_end_date;
        private String voucher_id;
        /**
         * voucher_limit and voucher_price are text, so comparing an order total against the limit
         * needs both values parsed to numbers first.
         */
        private String voucher_limit;
        /**
         * Also typed Object, so it needs the same instanceof check before use.
         */
        private Object voucher_order_id;
        private String voucher_price;
        private String voucher_start_date;
        private String voucher_state;
        private String voucher_state_text;
        private String voucher_store_id;
        private String voucher_t_customimg;
        private String voucher_title;

        /**
         * Returns null, not 0, when state was never set, so unboxing the result into an int throws
         * NullPointerException.
         */
        public Integer getState() {
            return state;
        }

        public Object getStore_domain() {
            return store_domain;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getVoucher_code() {
            return voucher_code;
        }

        public String getVoucher_desc() {
            return voucher_desc;
        }

        public String getVoucher_end_date() {
            return voucher_end_date;
        }

        public String getVoucher_id() {
            return voucher_id;
        }

        public String getVoucher_limit() {
            return voucher_limit;
        }

        public Object getVoucher_order_id() {
            return voucher_order_id;
        }

        public String getVoucher_price() {
            return voucher_price;
        }

        public String getVoucher_start_date() {
            return voucher_start_date;
        }

        public String getVoucher_state() {
            return voucher_state;
        }

        public String getVoucher_state_text() {
            return voucher_state_text;
        }

        public String getVoucher_store_id() {
            return voucher_store_id;
        }

        public String getVoucher_t_customimg() {
            return voucher_t_customimg;
        }

        public String getVoucher_title() {
            return voucher_title;
        }

        public void setState(Integer state) {
            this.state = state;
        }

        public void setStore_domain(Object store_domain) {
            this.store_domain = store_domain;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setVoucher_code(String voucher_code) {
            this.voucher_code = voucher_code;
        }

        public void setVoucher_desc(String voucher_desc) {
            this.voucher_desc = voucher_desc;
        }

        public void setVoucher_end_date(String voucher_end_date) {
            this.voucher_end_date = voucher_end_date;
        }

        public void setVoucher_id(String voucher_id) {
            this.voucher_id = voucher_id;
        }

        public void setVoucher_limit(String voucher_limit) {
            this.voucher_limit = voucher_limit;
        }

        public void setVoucher_order_id(Object voucher_order_id) {
            this.voucher_order_id = voucher_order_id;
        }

        public void setVoucher_price(String voucher_price) {
            this.voucher_price = voucher_price;
        }

        public void setVoucher_start_date(String voucher_start_date) {
            this.voucher_start_date = voucher_start_date;
        }

        public void setVoucher_state(String voucher_state) {
            this.voucher_state = voucher_state;
        }

        public void setVoucher_state_text(String voucher_state_text) {
            this.voucher_state_text = voucher_state_text;
        }

        public void setVoucher_store_id(String voucher_store_id) {
            this.voucher_store_id = voucher_store_id;
        }

        public void setVoucher_t_customimg(String voucher_t_customimg) {
            this.voucher_t_customimg = voucher_t_customimg;
        }

        public void setVoucher_title(String voucher_title) {
            this.voucher_title = voucher_title;
        }
    }
}
