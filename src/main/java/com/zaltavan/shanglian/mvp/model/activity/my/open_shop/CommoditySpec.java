package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

/**
 * One specification (SKU) of a goods item: name, stock and price, all as text.
 */
public class CommoditySpec {

    /**
     * Stock and price are strings, so a blank or malformed value fails only where a caller parses
     * it.
     */
    private String goods_id;
    private String goods_jingle;
    private String goods_storage;
    private String goods_price;

    /**
     * An explicit no-argument constructor, so the object can be built empty and filled when
     * parsed.
     */
    public CommoditySpec() {
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getGoods_price() {
        return goods_price;
    }
}
