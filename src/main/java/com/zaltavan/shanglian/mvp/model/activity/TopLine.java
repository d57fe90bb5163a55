/*
 * Holds one page of TieZi items with its page number, total page count and a url string, all
 * settable. Unset ints read 0 and the list reads null, so a new instance reports page 0 of 0.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import com.zaltavan.shanglian.bean.TieZi;

import java.util.List;

public class TopLine {

    private List<TieZi> list_data;
    private int page;
    private int total_page;
    private String url;

    public List<TieZi> getList_data() {
        return list_data;
    }

    public int getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getUrl() {
        return url;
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

    public void setUrl(String url) {
        this.url = url;
    }

}
