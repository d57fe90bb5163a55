/*
 * Models a paged points history: a current points value, its money equivalent as a float, paging
 * values and a list of ListDataBean entries. Unlike most sibling models it has setters for the
 * paging fields and the list, so a caller can replace them after the object is built.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import java.util.List;

public class Integral {

    /**
     * page is a String while total_page is an int, so comparing them takes a parse first.
     */
    private String page;
    private int total_page;
    private String points;
    private float points_money;
    private List<ListDataBean> list_data;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public String getPage() {
        return page;
    }

    public String getPoints() {
        return points;
    }

    public float getPoints_money() {
        return points_money;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }


    /**
     * One history line of points, time and description, all Strings.
     */
    public static class ListDataBean {

        private String pl_points;
        private String pl_addtime;
        private String pl_desc;

        public String getPl_addtime() {
            return pl_addtime;
        }

        public String getPl_desc() {
            return pl_desc;
        }

        public String getPl_points() {
            return pl_points;
        }
    }
}
