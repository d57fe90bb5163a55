/*
 * Holds one commodity's image, id, name and price, all given to the constructor as Strings and
 * each replaceable through its setter.
 */
package com.zaltavan.shanglian.bean.commodity;

public class CommodityLikeAndRecommend {
    private String imgUrl;
    private String commodityId;
    private String commodityName;
    /**
     * The price is text, so callers must parse it before doing any arithmetic.
     */
    private String commodityPrice;

    /**
     * The arguments go in the order image, id, name, price, and all four are Strings, so swapping
     * two of them still compiles.
     */
    public CommodityLikeAndRecommend(String imgUrl, String commodityId, String commodityName, String commodityPrice) {
        this.imgUrl = imgUrl;
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.commodityPrice = commodityPrice;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }
}
