/*
 * One page of Comment entries; getters expose list_data and total_page, while page has no
 * accessor.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import com.zaltavan.shanglian.bean.commodity.Comment;

import java.util.List;

public class CommentList {

    private int total_page;
    private int page;
    private List<Comment> list_data;



    public List<Comment> getList_data() {
        return list_data;
    }

    public int getTotal_page() {
        return total_page;
    }


}
