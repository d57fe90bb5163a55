/*
 * Holds one voucher price option with a price, a description, an id and voucher_defaultpoints, all
 * kept as Strings. Every field has a getter and a setter, so callers can build an instance by
 * hand.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

public class CouponMoney {


    /**
     * The points and price are Strings, so "100" must be parsed before any comparison or sum.
     */
    private String voucher_defaultpoints;
    private String voucher_price;
    private String voucher_price_describe;
    private String voucher_price_id;

    public String getVoucher_defaultpoints() {
        return voucher_defaultpoints;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public String getVoucher_price_describe() {
        return voucher_price_describe;
    }

    public String getVoucher_price_id() {
        return voucher_price_id;
    }

    public void setVoucher_defaultpoints(String voucher_defaultpoints) {
        this.voucher_defaultpoints = voucher_defaultpoints;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_price_describe(String voucher_price_describe) {
        this.voucher_price_describe = voucher_price_describe;
    }

    public void setVoucher_price_id(String voucher_price_id) {
        this.voucher_price_id = voucher_price_id;
    }
}
