/*
 * Holds one shop's data: distance text, sale count, id, logo, price, name and further text fields.
 * Only the id and name have setters; the other fields are exposed through getters or not at all.
 */
package com.zaltavan.shanglian.bean;

public class ShopList {
    private String juli;
    /**
     * A boxed Integer, so getSale_count can return null, and unboxing it then throws
     * NullPointerException.
     */
    private Integer sale_count;
    private String store_id;
    private String store_logo;
    private String store_price;
    private String store_name;

    public String getJuli() {
        return juli;
    }

    public Integer getSale_count() {
        return sale_count;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String storename) {
        this.store_name = storename;
    }

    public String getStore_price() {
        return store_price;
    }


    private String store_zy;

    public String getStore_zy() {
        return store_zy;
    }

    private String store_unit;

}
