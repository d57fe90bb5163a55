/*
 * Flat mutable record of a friend request: the message, a group id and name, the sender's avatar,
 * id and name, and a status string. Each field has one getter and one setter and no other logic.
 */
package com.zaltavan.shanglian.mvp.model.activity.connection;

public class NewFriend {

    private String add_message;
    private String group_id;
    private String group_name;
    private String member_avatar;
    private String member_id;
    private String member_name;
    /**
     * A String with no allowed values defined here. Compare it with equals; it is null when unset.
     */
    private String status;

    public String getAdd_message() {
        return add_message;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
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

    public String getStatus() {
        return status;
    }

    public void setAdd_message(String add_message) {
        this.add_message = add_message;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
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

    public void setStatus(String status) {
        this.status = status;
    }

}
