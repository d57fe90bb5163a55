/*
 * Holds a name string and an integer id; only the id has a setter.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

public class WriteLogistics {

    private String e_name;
    private int id;

    public String getE_name() {
        return e_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
