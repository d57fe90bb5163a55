/*
 * Holds the full detail of one commodity for editing: body images, gallery images, spec entries,
 * group entries and one nested GoodsInfoBean of scalar fields. Its getters hand back the stored
 * references themselves, so a caller that edits a returned list or bean changes this object too.
 * Only the group list can be replaced wholesale from outside.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class CommodityEditDetail {


    /**
     * These are plain string entries and nothing here parses or checks them. The list is null when
     * absent, not empty.
     */
    private List<String> goods_body_images;

    private List<GroupInfoBean> group_info;

    /**
     * A single nested object rather than a list, so callers must null-check it before reading any
     * of the goods fields.
     */
    private GoodsInfoBean goods_info;
    private List<String> goods_image_list;
    /**
     * The element type is declared elsewhere, and this class only stores and returns the list.
     */
    private List<CommoditySpec> goods_spec;


    public List<String> getGoods_body_images() {
        return goods_body_images;
    }

    public List<String> getGoods_image_list() {
        return goods_image_list;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public List<CommoditySpec> getGoods_spec() {
        return goods_spec;
    }

    public List<GroupInfoBean> getGroup_info() {
        return group_info;
    }

    /**
     * Replaces the whole list reference and does not merge with or copy the old one.
     */
    public void setGroup_info(List<GroupInfoBean> group_info) {
        this.group_info = group_info;
    }

    /**
     * One group entry. Times, price and count are kept as raw Strings, so any date or number logic
     * has to parse them first, turning "10" into 10 for example.
     */
    public static class GroupInfoBean {
        private String end_time;
        private String goods_id;
        private String group_number;
        private String group_price;
        private String start_time;
        private String store_id;

        public String getEnd_time() {
            return end_time;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGroup_number() {
            return group_number;
        }

        public String getGroup_price() {
            return group_price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStore_id() {
            return store_id;
        }

        /**
         * Only the two id fields can be set, and the times, number and price stay read-only.
         */
        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }


    /**
     * Scalar fields of the goods record, nearly all of them Strings as received. Amounts such as
     * goods_price or goods_commissions must be parsed before any math.
     */
    public static class GoodsInfoBean {
        private String gc_id;
        private String gc_name;
        private String goods_body;
        private String goods_commend;
        private String goods_commissions;
        private String goods_commonid;
        private String goods_commonid_goods_id;
        private String goods_freight;
        private String goods_image;
        private String goods_max_commissions;
        private String goods_name;
        private String goods_price;
        private String goods_share_desc;
        private String goods_share_url;
        /**
         * The only primitive field here, so it reads 0 when never set, while the String fields
         * read null.
         */
        private int goods_state_new;
        private String goods_stcids;
        /**
         * goods_stcids and goods_stcids_name are single Strings, and nothing here splits them into
         * separate ids.
         */
        private String goods_stcids_name;
        private String goods_storage;
        private String is_new;
        private String store_id;
        private String store_name;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }

        public String getGoods_body() {
            return goods_body;
        }

        public String getGoods_commend() {
            return goods_commend;
        }

        public String getGoods_commissions() {
            return goods_commissions;
        }

        public String getGoods_commonid() {
            return goods_commonid;
        }

        public String getGoods_commonid_goods_id() {
            return goods_commonid_goods_id;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_max_commissions() {
            return goods_max_commissions;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_share_desc() {
            return goods_share_desc;
        }

        public String getGoods_share_url() {
            return goods_share_url;
        }

        public int getGoods_state_new() {
            return goods_state_new;
        }

        public String getGoods_stcids() {
            return goods_stcids;
        }

        public String getGoods_stcids_name() {
            return goods_stcids_name;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        /**
         * Only six fields have setters: commonid, image, name, price, store id and store name. The
         * rest can only be read.
         */
        public void setGoods_commonid(String goods_commonid) {
            this.goods_commonid = goods_commonid;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
