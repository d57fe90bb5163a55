/*
 * Holds one page of bill entries along with paging data. Callers replace the whole entry list or
 * paging values through the setters.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class BillDetail {

    private List<ListDataBean> list_data;
    /**
     * The page number is a String while total_page is an int, so comparing them, as in page "2"
     * against total_page 3, needs a parse first.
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
     * All three values are kept as raw Strings, so ob_result_totals must be converted before any
     * arithmetic is done on it.
     */
    public static class ListDataBean {
        private String ob_create_date;
        private String ob_state;
        private String ob_result_totals;

        public String getOb_create_date() {
            return ob_create_date;
        }

        public String getOb_state() {
            return ob_state;
        }

        public String getOb_result_totals() {
            return ob_result_totals;
        }
    }
}
