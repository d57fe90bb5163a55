/*
 * Models a paged list of refund records: a String page, an int total page count, and a list of
 * RefundListBean entries with String fields. Setters exist only for the paging values and for two
 * record fields, refund_return_type and store_name.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import java.util.List;

public class MyRefund {

    private String page;
    private int total_page;
    /**
     * Returned as the stored reference; null when never filled, and there is no setter for it.
     */
    private List<RefundListBean> refund_list;

    public String getPage() {
        return page;
    }

    public List<RefundListBean> getRefund_list() {
        return refund_list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }


    /**
     * Amounts, times and states are all Strings, so any numeric or date use needs parsing by the
     * caller.
     */
    public static class RefundListBean {

        private String refund_id;
        private String order_sn;
        private String add_time;
        private String refund_sn;
        private String seller_message;
        private String refund_amount;
        private String seller_state;
        private String store_name;
        private String refund_return_type;

        public String getAdd_time() {
            return add_time;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public String getRefund_id() {
            return refund_id;
        }

        public String getRefund_return_type() {
            return refund_return_type;
        }

        public String getRefund_sn() {
            return refund_sn;
        }

        public String getSeller_message() {
            return seller_message;
        }

        public String getSeller_state() {
            return seller_state;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setRefund_return_type(String refund_return_type) {
            this.refund_return_type = refund_return_type;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
