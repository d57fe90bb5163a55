/*
 * Models one page of nearby members as page, total page count and a list of entries. Each entry
 * holds a distance string plus avatar, id, name and sex strings, and every field has a setter.
 */
package com.zaltavan.shanglian.mvp.model.activity.connection;

import java.util.List;

public class NearBy {

    private List<ListDataBean> list_data;
    /**
     * Both are 0 until set, so a new instance reports page 0 of 0 pages.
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

    /**
     * Stores the given list reference without copying it.
     */
    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public static class ListDataBean {

        /**
         * The distance arrives as a String. Sorting or comparing by distance needs parsing first,
         * because as text "10" sorts before "9".
         */
        private String juli;
        private String member_avatar;
        private String member_id;
        private String member_name;
        /**
         * A String with no set of allowed values defined here, so compare it with equals.
         */
        private String member_sex;

        public String getJuli() {
            return juli;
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

        public String getMember_sex() {
            return member_sex;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setMember_sex(String member_sex) {
            this.member_sex = member_sex;
        }
    }
}
