/*
 * Models a paged list of transaction log entries, each holding a time, an amount and a description
 * as Strings. Setters for page, total_page and list_data let a caller replace them after the
 * object is built.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import java.util.List;

/**
 * 交易明细
 */
public class TransactionDetail {

    private int page;
    private int total_page;
    /**
     * getList_data() returns this reference directly, so changes made through it show up in this
     * object.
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
     * The amount is a String, so summing entries takes parsing and a null check.
     */
    public static class ListDataBean {

        private String lg_add_time;
        private String lg_av_amount;
        private String lg_desc;

        public String getLg_add_time() {
            return lg_add_time;
        }

        public String getLg_av_amount() {
            return lg_av_amount;
        }

        public String getLg_desc() {
            return lg_desc;
        }
    }
}
