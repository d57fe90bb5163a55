/*
 * Holds shop settings, including label, price, store_zy, address, phone, share URL, name, customer
 * service id, store id and store_unit, all as Strings. Most fields can only be read, and only the
 * store name and store id have setters.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

public class ShopSetting {
    /**
     * Every value is kept as received, so store_price must be parsed before any math.
     */
    private String store_label;
    private String store_price;
    private String store_zy;
    private String company_address;
    private String store_phone;
    private String store_share_url;
    private String store_name;
    private String customer_service_id;
    private String store_id;
    private  String store_unit;

    public String getStore_label() {
        return store_label;
    }

    public String getStore_price() {
        return store_price;
    }

    public String getStore_zy() {
        return store_zy;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getStore_share_url() {
        return store_share_url;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getCustomer_service_id() {
        return customer_service_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_unit() {
        return store_unit;
    }

    /**
     * These are the only two setters, and the remaining eight fields are read-only.
     */
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
