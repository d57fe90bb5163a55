/*
 * Models a paged list of partner records. Each ListDataBean carries a name, a time and a total
 * money value as Strings. Paging values here are both ints, unlike Integral and MyRefund where
 * page is a String.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import java.util.List;

public class Partner {

    private int total_page;
    private int page;
    /**
     * Returned as the same reference; null when never filled.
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

    public static class ListDataBean {

        private String member_time;
        private String member_truename;
        private String total_money;

        public String getMember_time() {
            return member_time;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public String getTotal_money() {
            return total_money;
        }
    }
}
