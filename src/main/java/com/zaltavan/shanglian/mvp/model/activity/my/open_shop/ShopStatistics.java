/*
 * Holds statistics with an int count, a type String and two String lists, data and day. Count,
 * data and type can be set, but day can only be read.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class ShopStatistics {

    private int count;
    /**
     * Values are Strings, so charting them needs a parse per entry.
     */
    private List<String> data;
    private List<String> day;
    private String type;

    public int getCount() {
        return count;
    }

    public List<String> getData() {
        return data;
    }

    public List<String> getDay() {
        return day;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Replaces the data list reference. The day list has no setter.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
