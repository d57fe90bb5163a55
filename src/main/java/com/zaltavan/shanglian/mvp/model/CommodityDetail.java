/*
 * Holds the product-detail data: the product itself in GoodsBean, recommended and liked goods,
 * store services and store info, a comment count with a batch of Comment entries, and MoreCollage
 * group entries. The nested beans only carry data and share no state with each other. Prices,
 * sales and stock are kept as Strings, so any arithmetic needs parsing first and must allow for
 * null or non-numeric text. At top level only goods has a setter, so the other parts can be read
 * but not assigned through this class.
 */
package com.zaltavan.shanglian.mvp.model;

import com.zaltavan.shanglian.bean.commodity.Comment;
import com.zaltavan.shanglian.mvp.model.activity.MoreCollage;

import java.util.List;

/**
 * 商品详情  bean 类
 */

public class CommodityDetail {

    /**
     * The only top-level part with a setter, so code that builds a detail by hand can fill this
     * and nothing else.
     */
    private GoodsBean goods;
    private List<GoodsCommendListBean> goods_commend_list;
    private List<GoodsLikeListBean> goods_like_list;
    private List<StoreServiceListBean> store_service_list;
    private StoreInfoBean store_info;
    /**
     * Primitive int, so a missing value reads as 0, not null.
     */
    private int goods_comment_count;
    /**
     * Comment entries carried with the detail; the field has no setter and may be null, so check
     * it before iterating.
     */
    private List<Comment> goodsevallist;
    /**
     * Each entry is a MoreCollage, the same class that elsewhere also acts as the wrapper of a
     * paged list.
     */
    private List<MoreCollage> group_list;

    public List<MoreCollage> getGroup_list() {
        return group_list;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public List<GoodsCommendListBean> getGoods_commend_list() {
        return goods_commend_list;
    }

    public List<GoodsLikeListBean> getGoods_like_list() {
        return goods_like_list;
    }

    public List<StoreServiceListBean> getStore_service_list() {
        return store_service_list;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public int getGoods_comment_count() {
        return goods_comment_count;
    }

    public List<Comment> getGoodsevallist() {
        return goodsevallist;
    }


    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    /**
     * One product's full record. Setters cover only name, price, id, image, the file and video
     * flags and paths, store id and name, common id, gc_id and file price, so a GoodsBean built in
     * code leaves every other field null, or 0 for the int fields.
     */
    public static class GoodsBean {

        private String goods_name;
        private String gc_id;
        private String goods_salenum;
        private String goods_storage;
        /**
         * Held as an int, unlike the String counts beside it, so it reads 0 when absent.
         */
        private int goods_collection;
        /**
         * Price as a String, so it must be parsed before any sum or comparison.
         */
        private String goods_price;
        private String goods_id;
        private String goods_image;
        private String goods_share_url;
        private String goods_share_desc;
        private String goods_body;
        private String goods_storage_desc;
        private String goods_freight;
        private String goods_commonid;
        /**
         * These flags are Strings, so callers compare text rather than test a boolean.
         */
        private String is_allow_file;
        private String is_allow_video;
        private String file_path;
        private String video_path;
        /**
         * Int flag, unlike the String flags above; it defaults to 0 when not filled.
         */
        private int is_owner_store;
        private String goods_file_price;
        private String store_id;
        private String store_name;
        /**
         * Alternative prices, also Strings, each kept apart from goods_price and from the per-spec
         * prices.
         */
        private String cu_price;
        private String group_price;
        /**
         * Image list and body list held beside the single goods_image and goods_body; either list
         * may be null.
         */
        private List<String> goods_image_mobile;
        private List<String> mobile_body;
        /**
         * Per-spec variants, each with its own id, price and stock, so these values can differ
         * between specs.
         */
        private List<SpecValueBean> spec_value;


        public String getGoods_share_desc() {
            return goods_share_desc;
        }

        public String getGoods_body() {
            return goods_body;
        }

        public String getCu_price() {
            return cu_price;
        }

        public String getGroup_price() {
            return group_price;
        }

        public List<String> getGoods_image_mobile() {
            return goods_image_mobile;
        }

        public List<String> getMobile_body() {
            return mobile_body;
        }

        public List<SpecValueBean> getSpec_value() {
            return spec_value;
        }

        public String getGoods_share_url() {
            return goods_share_url;
        }

        public String getVideo_path() {
            return video_path;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public int getGoods_collection() {
            return goods_collection;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getIs_allow_file() {
            return is_allow_file;
        }

        public String getIs_allow_video() {
            return is_allow_video;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getGoods_storage_desc() {
            return goods_storage_desc;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getGoods_commonid() {
            return goods_commonid;
        }

        public String getGc_id() {
            return gc_id;
        }

        public String getGoods_file_price() {
            return goods_file_price;
        }

        public int getIs_owner_store() {
            return is_owner_store;
        }

        public String getGoods_storage() {
            return goods_storage;
        }


        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setIs_allow_file(String is_allow_file) {
            this.is_allow_file = is_allow_file;
        }

        public void setIs_allow_video(String is_allow_video) {
            this.is_allow_video = is_allow_video;
        }

        public void setFile_path(String file_path) {
            this.file_path = file_path;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setGoods_commonid(String goods_commonid) {
            this.goods_commonid = goods_commonid;
        }

        public void setGc_id(String gc_id) {
            this.gc_id = gc_id;
        }

        public void setGoods_file_price(String goods_file_price) {
            this.goods_file_price = goods_file_price;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        /**
         * Variant record with getters only, so entries cannot be edited through this class.
         */
        public static class SpecValueBean {

            private String goods_id;
            private String goods_spec;
            private String goods_price;
            private String goods_storage;
            private String goods_storage_desc;

            public String getGoods_id() {
                return goods_id;
            }


            public String getGoods_spec() {
                return goods_spec;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_storage() {
                return goods_storage;
            }

            public String getGoods_storage_desc() {
                return goods_storage_desc;
            }

        }
    }


    /**
     * Recommended product summary; id, name, price, image and store_id each have a getter and a
     * setter, so entries can also be built in code.
     */
    public static class GoodsCommendListBean {

        private String goods_id;
        private String goods_name;
        private String goods_jingle;
        private String goods_price;
        private String goods_image;
        private String store_id;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }

    /**
     * "Guess you like" goods, with the fields the detail screen shows.
     */
    public static class GoodsLikeListBean {

        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_image;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }
    }

    /**
     * One store service item: a text and an images string, both read-only here.
     */
    public static class StoreServiceListBean {

        private String text;
        private String images;


        public String getText() {
            return text;
        }

        public String getImages() {
            return images;
        }


    }

    /**
     * Store header data; credit score and phone are Strings, and only store_id and store_name can
     * be set, so a hand-built instance leaves label, score and phone null.
     */
    public static class StoreInfoBean {

        private String store_label;
        private String store_id;
        private String store_name;
        private String store_credit_score;
        private String store_phone;


        public String getStore_credit_score() {
            return store_credit_score;
        }

        public String getStore_label() {
            return store_label;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
