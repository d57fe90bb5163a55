/*
 * Holds one account's profile values plus a nested AppBean. Callers read them only through
 * getters. No shown code assigns any field, so every getter returns its field's default until
 * something outside this class fills it.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

/**
 * 帐户信息
 */
public class AccountInfo {

    private String avator;
    /**
     * An int, so a missing value reads as 0, while the String fields read as null.
     */
    private int joinin_state;
    private String member_email;
    private String member_truename;
    private String inviter_code;
    /**
     * Points are kept as Strings, like member_next_points below, so a caller must parse them
     * before comparing or adding and must handle null or non-numeric text.
     */
    private String member_points;
    private String member_sex;
    private String member_next_points;
    private String level_name;
    private String member_mobile;
    /**
     * A nested object rather than flat fields, so getApp() can return null; callers reaching into
     * its getters need a null check first.
     */
    private AppBean app;
    private String predepoit;
    /**
     * An int like joinin_state, so it defaults to 0 when never set.
     */
    private int sign_in_status;
    private String store_number;
    private String web_kefu_id;
    private String web_kefu_nick_name;


    public String getWeb_kefu_id() {
        return web_kefu_id;
    }

    public String getWeb_kefu_nick_name() {
        return web_kefu_nick_name;
    }

    public AppBean getApp() {
        return app;
    }

    public String getAvator() {
        return avator;
    }

    public String getInviter_code() {
        return inviter_code;
    }

    public int getJoinin_state() {
        return joinin_state;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getMember_email() {
        return member_email;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_next_points() {
        return member_next_points;
    }

    public String getMember_points() {
        return member_points;
    }

    public String getMember_sex() {
        return member_sex;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getPredepoit() {
        return predepoit;
    }

    public int getSign_in_status() {
        return sign_in_status;
    }

    public String getStore_number() {
        return store_number;
    }

    /**
     * Groups four String values behind getters; like the outer class it has no setters or
     * constructor that assign them.
     */
    public static class AppBean {

        private String app_content;
        private String app_images;
        private String app_title;
        private String app_share_url;

        public String getApp_content() {
            return app_content;
        }

        public String getApp_images() {
            return app_images;
        }

        public String getApp_share_url() {
            return app_share_url;
        }

        public String getApp_title() {
            return app_title;
        }
    }
}
