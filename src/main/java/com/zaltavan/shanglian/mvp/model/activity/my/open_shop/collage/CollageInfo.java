/*
 * Holds one group's details as a single group_info object, with the goods, price, share text and
 * timing, plus a list of member entries. Every field is private with a getter only, so nothing in
 * these classes assigns them; an instance made with new keeps null strings and zero ints.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage;

import java.util.List;

/**
 * 拼团信息
 */
public class CollageInfo {

    private GroupInfoBean group_info;
    private List<MemberListBean> member_list;

    public GroupInfoBean getGroup_info() {
        return group_info;
    }

    /**
     * Returns the stored list reference itself, or null if it was never filled, so changes made
     * through it alter this object.
     */
    public List<MemberListBean> getMember_list() {
        return member_list;
    }

    /**
     * group_number and group_price are kept as strings and need parsing before any arithmetic,
     * while group_success and surplus_number are ints that read 0 until set.
     */
    public static class GroupInfoBean {

        private String end_time;
        private String goods_image;
        private String goods_name;
        private String goods_share_desc;
        private String goods_share_name;
        private String goods_share_url;
        private String group_number;
        private String group_price;
        private int group_success;
        private int surplus_number;

        public String getEnd_time() {
            return end_time;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_share_desc() {
            return goods_share_desc;
        }

        public String getGoods_share_name() {
            return goods_share_name;
        }

        public String getGoods_share_url() {
            return goods_share_url;
        }

        public String getGroup_number() {
            return group_number;
        }

        public String getGroup_price() {
            return group_price;
        }

        public int getGroup_success() {
            return group_success;
        }

        public int getSurplus_number() {
            return surplus_number;
        }
    }

    /**
     * group_leader is an int rather than a boolean, so callers compare it with a number; it reads
     * 0 on any entry where it was never set.
     */
    public static class MemberListBean {

        private int group_leader;
        private String member_avatar;
        private String member_truename;

        public int getGroup_leader() {
            return group_leader;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_truename() {
            return member_truename;
        }
    }
}
