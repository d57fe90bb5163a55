/*
 * A user's page of TieZi entries with that user's info: user_info plus page, total_page and
 * list_data. The paging fields and the list have setters, while user_info has only a getter.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import com.zaltavan.shanglian.bean.TieZi;

import java.util.List;

/**
 * 我的帖子
 */

public class MyTieZi {

    /**
     * No setter, so it can be read but not replaced through this class.
     */
    private UserInfoBean user_info;
    /**
     * Int paging fields default to 0 when absent.
     */
    private int total_page;
    private int page;
    private List<TieZi> list_data;

    public List<TieZi> getList_data() {
        return list_data;
    }

    public int getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setList_data(List<TieZi> list_data) {
        this.list_data = list_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }


    /**
     * Setters cover avatar, id and login name; member_truename is read-only, so a hand-built
     * instance leaves it null.
     */
    public static class UserInfoBean {

        private String member_id;
        private String member_name;
        private String member_truename;
        private String member_avatar;

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_truename() {
            return member_truename;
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
    }
}
