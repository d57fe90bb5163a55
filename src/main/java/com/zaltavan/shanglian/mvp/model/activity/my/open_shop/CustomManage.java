/*
 * Holds one page of customer rows plus paging data. The page and total_page values are both ints,
 * so they compare directly. Each row holds member and order details as Strings, and setters cover
 * only some of them.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class CustomManage {

    private List<ListDataBean> list_data;
    /**
     * Both read 0 when never set, so a caller that loops while page is below total_page would run
     * zero times.
     */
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
     * One customer row with every value kept as a String.
     */
    public static class ListDataBean {
        private String member_avatar;
        private String member_id;
        private String member_name;
        private String order_id;
        private String store_id;
        /**
         * member_mobile, order_amount_count and order_nums have getters but no setters, so they
         * can only be read here.
         */
        private String member_mobile;
        private String order_amount_count;
        private String order_nums;


        /**
         * The count is kept as a String, so "3" must be parsed before any math.
         */
        public String getOrder_nums() {
            return order_nums;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public String getOrder_amount_count() {
            return order_amount_count;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getStore_id() {
            return store_id;
        }

        /**
         * Setters exist for avatar, id, name, order id and store id.
         */
        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }
}
