/*
 * Holds one category entry: its stc_name, server-side counts and ids, and three UI flags for
 * selected, delete shown and marked for delete. Callers change the flags and store_id through
 * setters, while the other fields can only be read.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

public class CommodityClassify {


    private String stc_name;
    /**
     * The three flags start false and change only through the setters below.
     */
    private boolean isSelect;
    private boolean isShowDelete;
    private boolean isDelete;

    private String goods_count;
    private String stc_id;
    private String store_id;
    /**
     * This is Integer rather than int, so it stays null when never set, and unboxing it directly
     * would throw.
     */
    private Integer other_goods_count;


    /**
     * Only the name is set here, and every other field starts as null or false.
     */
    public CommodityClassify(String stc_name) {
        this.stc_name = stc_name;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public Integer getOther_goods_count() {
        return other_goods_count;
    }

    public String getStc_id() {
        return stc_id;
    }

    public String getStc_name() {
        return stc_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
