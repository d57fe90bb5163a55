/*
 * Serves as both a paged wrapper and its own item type: page, total_page and list_data describe a
 * page of results, and each entry in list_data is another MoreCollage whose group fields describe
 * one group with a member name and avatar, start and end times and surplus_number. Every field has
 * a getter and a setter. CommodityDetail also holds a list of these as group_list.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import java.util.List;

public class MoreCollage {

    private String group_id;
    private String group_title;
    private String group_price;
    private String group_number;
    /**
     * Page number is a String while total_page is an int, so compare them only after parsing page.
     */
    private String page;
    private int total_page;
    /**
     * Times kept as Strings; parse them before comparing or counting down.
     */
    private String start_time;
    private String end_time;
    private String store_group_id;
    private String goods_id;
    private String member_truename;
    private String member_avatar;
    /**
     * Int, so it reads 0 when absent, and a 0 cannot be told apart from a missing value.
     */
    private int surplus_number;
    /**
     * Self-typed list; each item has the same field, which is separate from that item's group
     * data.
     */
    private List<MoreCollage> list_data;

    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_number() {
        return group_number;
    }

    public String getGroup_price() {
        return group_price;
    }

    public String getGroup_title() {
        return group_title;
    }

    public List<MoreCollage> getList_data() {
        return list_data;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public String getMember_truename() {
        return member_truename;
    }

    public String getPage() {
        return page;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStore_group_id() {
        return store_group_id;
    }

    public int getSurplus_number() {
        return surplus_number;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public void setList_data(List<MoreCollage> list_data) {
        this.list_data = list_data;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public void setMember_truename(String member_truename) {
        this.member_truename = member_truename;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStore_group_id(String store_group_id) {
        this.store_group_id = store_group_id;
    }

    public void setSurplus_number(int surplus_number) {
        this.surplus_number = surplus_number;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }


}
