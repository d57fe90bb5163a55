/*
 * Flat mutable record of a user's profile: avatar, id, mobile, name, remark name and a numeric
 * status. Each field has one getter and one setter.
 */
package com.zaltavan.shanglian.mvp.model.activity.connection;

public class UserDetail {

    private String member_avatar;
    private String member_id;
    private String member_mobile;
    private String member_name;
    private String member_remark_name;
    /**
     * A boxed Integer, so it can be null. Unboxing a null, as in int s = getStatus(), throws
     * NullPointerException. Compare values with equals, because == on Integer objects outside -128
     * to 127 compares references.
     */
    private Integer status;

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_remark_name() {
        return member_remark_name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setMember_remark_name(String member_remark_name) {
        this.member_remark_name = member_remark_name;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
