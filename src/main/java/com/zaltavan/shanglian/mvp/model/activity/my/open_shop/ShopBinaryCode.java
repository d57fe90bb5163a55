/*
 * Holds a shop QR code's image, description, store name and store URL. All of these can be read,
 * but only store_name can also be set.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

/**
 * 商铺二维码
 */
public class ShopBinaryCode {

    private String qrcode_desc;
    private String qrcode_img;
    private String store_name;
    private String store_url;

    public String getQrcode_desc() {
        return qrcode_desc;
    }

    public String getQrcode_img() {
        return qrcode_img;
    }

    /**
     * This is the only setter, so the image, description and URL can only be read.
     */
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_url() {
        return store_url;
    }
}
