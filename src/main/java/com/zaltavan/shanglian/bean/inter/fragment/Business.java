/*
 * Plain data holder for one page's content: weather, an SEO title, three banner lists, store
 * categories, two ShopList lists, hot search strings, headlines, recommended goods and a coupon
 * block. No method of the outer class assigns its fields, so they stay null until code outside
 * these methods fills them; the getters then hand back the stored references unchanged. The nested
 * static types are simple records that are read the same way. Only VoucherInfoBean can be changed
 * and sent as a Parcel: it writes its fields in one fixed order and its Parcel constructor reads
 * them back in that same order.
 */
package com.zaltavan.shanglian.bean.inter.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltavan.shanglian.bean.ShopList;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level record; any list or string field can be null when nothing filled it, so callers must
 * check before iterating or reading.
 */
public class Business {

    private WeatherBean weather;
    private SeoListBean seolist;
    private List<BannerAdvBean> banner_adv;

    private List<StoreClassListBean> store_class_list;
    /**
     * list_data and three_list hold the same element type, ShopList, so one adapter or loop can
     * serve both.
     */
    private List<ShopList> list_data;
    private List<ShopList> three_list;
    private List<String> hot_seatch;
    private List<BannerAdvTwoBean> banner_adv_two;
    private List<BannerAdvThreeBean> banner_adv_three;
    private List<HeadlineBean> headline;
    private List<RecommendGoodsBean> recommend_goods;
    /**
     * Declared as ArrayList rather than List, which matches Bundle and Intent methods such as
     * putParcelableArrayList that take an ArrayList of Parcelable elements like VoucherInfoBean.
     */
    private ArrayList<VoucherInfoBean> index_coupon_list;
    /**
     * The three coupon texts and the poster URL below are read as they are stored, with no
     * trimming or defaults.
     */
    private String index_coupon_title;
    private String index_coupon_prompt;
    private String index_coupon_tishi_xing;
    private String index_haibao_url;
    /**
     * Each getter returns the field's own reference, not a copy, so adding to or clearing a
     * returned list changes this Business as well.
     */
    public List<BannerAdvBean> getBanner_adv() {
        return banner_adv;
    }

    public List<BannerAdvThreeBean> getBanner_adv_three() {
        return banner_adv_three;
    }

    public List<BannerAdvTwoBean> getBanner_adv_two() {
        return banner_adv_two;
    }

    public List<HeadlineBean> getHeadline() {
        return headline;
    }

    public List<String> getHot_seatch() {
        return hot_seatch;
    }

    public List<ShopList> getList_data() {
        return list_data;
    }

    public List<RecommendGoodsBean> getRecommend_goods() {
        return recommend_goods;
    }


    public SeoListBean getSeolist() {
        return seolist;
    }

    public List<StoreClassListBean> getStore_class_list() {
        return store_class_list;
    }

    public List<ShopList> getThree_list() {
        return three_list;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public String getIndex_coupon_prompt() {
        return index_coupon_prompt;
    }

    public String getIndex_coupon_tishi_xing() {
        return index_coupon_tishi_xing;
    }

    public String getIndex_coupon_title() {
        return index_coupon_title;
    }

    public String getIndex_haibao_url() {
        return index_haibao_url;
    }

    // Returns the coupons from "index_coupon_list".
    public ArrayList<VoucherInfoBean> getVoucher_info() {
        // Returns the very ArrayList held here, so a setReceived_state call on one of its elements
        // is seen by every holder of this Business.
        return index_coupon_list;
    }

    /**
     * Wraps a single title string; getSeo_title returns null when the field was never set.
     */
    public static class SeoListBean {

        private String seo_title;

        public String getSeo_title() {
            return seo_title;
        }

    }

    /**
     * Both values are kept as raw strings; temperature is not parsed, so any unit or format comes
     * through exactly as stored.
     */
    public static class WeatherBean {

        private String images;
        private String temperature;

        public String getImages() {
            return images;
        }

        public String getTemperature() {
            return temperature;
        }
    }

    /**
     * Groups a list of titles under one type_name; title_list may be null, and an empty list is
     * returned as is.
     */
    public static class HeadlineBean {

        private String type_name;
        private List<TitleListBean> title_list;



        public List<TitleListBean> getTitle_list() {
            return title_list;
        }

        public String getType_name() {
            return type_name;
        }

        /**
         * The id is a String, so comparing two ids needs equals, not ==.
         */
        public static class TitleListBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Same fields as BannerAdvThreeBean, but a separate type: a List<BannerAdvTwoBean> cannot be
     * assigned to a List<BannerAdvThreeBean>, so code for both needs two paths or a conversion.
     */
    public static class BannerAdvTwoBean {

        private String adv_title;
        private String ms1;
        private String pic_url;
        private String href_url;

        public String getAdv_title() {
            return adv_title;
        }

        public String getMs1() {
            return ms1;
        }

        public String getPic_url() {
            return pic_url;
        }
    }

    /**
     * Separate type with the fields of BannerAdvTwoBean; see getBanner_adv_three for the list it
     * fills.
     */
    public static class BannerAdvThreeBean {

        private String adv_title;
        private String ms1;
        private String pic_url;
        private String href_url;

        public String getAdv_title() {
            return adv_title;
        }

        public String getMs1() {
            return ms1;
        }

        public String getPic_url() {
            return pic_url;
        }
    }

    /**
     * Unlike the other banner types, this one also carries goods_id, store_id and href_url, all as
     * strings.
     */
    public static class BannerAdvBean {

        private String adv_title;
        private String goods_id;
        private String pic_url;
        private String href_url;
        private String store_id;

        public String getAdv_title() {
            return adv_title;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHref_url() {
            return href_url;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getStore_id() {
            return store_id;
        }
    }


    /**
     * Prices are strings; arithmetic needs parsing first, for example new BigDecimal("12.50")
     * gives 12.50, and a non-numeric value throws NumberFormatException.
     */
    public static class RecommendGoodsBean {

        private String goods_id;
        private String cu_price;
        private String goods_name;
        private String goods_price;
        private String store_name;
        private String goods_image_url;

        public String getCu_price() {
            return cu_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getStore_name() {
            return store_name;
        }
    }

    /**
     * Only id, name and picture have getters; the three other fields can be read only through
     * reflection.
     */
    public static class StoreClassListBean {

        private String parent_id;
        private String sc_id;
        private String sc_bail;
        private String sc_name;
        private String sc_pic;
        private String sc_sort;

        public String getSc_id() {
            return sc_id;
        }

        public String getSc_name() {
            return sc_name;
        }

        public String getSc_pic() {
            return sc_pic;
        }
    }
    /**
     * Parcelable coupon record with 21 String fields and 2 int fields; the Parcel constructor and
     * writeToParcel must list them in the same order and with the same types.
     */
    public static class VoucherInfoBean implements Parcelable {

        private String voucher_t_id;
        private String voucher_t_title;
        private String voucher_t_desc;
        private String voucher_t_start_date;
        private String voucher_t_end_date;
        private String voucher_t_price;
        /**
         * One of only two int fields; it defaults to 0 when not set and travels through writeInt
         * and readInt at the seventh position.
         */
        private int voucher_t_limit;
        private String voucher_t_store_id;
        private String voucher_t_storename;
        private String voucher_t_sc_id;
        private String voucher_t_creator_id;
        private String voucher_t_state;
        private String voucher_t_total;
        private String voucher_t_giveout;
        private String voucher_t_used;
        private String voucher_t_add_date;
        private String voucher_t_quotaid;
        private String voucher_t_points;
        private String voucher_t_eachlimit;
        private String voucher_t_customimg;
        private String voucher_t_recommend;
        private String voucher_t_sc_name;
        /**
         * Defaults to 0 and, unlike most fields here, is meant to change after creation through
         * setReceived_state.
         */
        private int received_state;

        /**
         * Reads values in exactly the order writeToParcel wrote them; a Parcel holds no field
         * names, so any swap or omission shifts every later value into the wrong field or fails on
         * a type mismatch.
         */
        protected VoucherInfoBean(Parcel in) {
            voucher_t_id = in.readString();
            voucher_t_title = in.readString();
            voucher_t_desc = in.readString();
            voucher_t_start_date = in.readString();
            voucher_t_end_date = in.readString();
            voucher_t_price = in.readString();
            // Must stay readInt here, matching writeInt at the same place in writeToParcel;
            // reading a string at this slot would throw off every field after it.
            voucher_t_limit = in.readInt();
            voucher_t_store_id = in.readString();
            voucher_t_storename = in.readString();
            voucher_t_sc_id = in.readString();
            voucher_t_creator_id = in.readString();
            voucher_t_state = in.readString();
            voucher_t_total = in.readString();
            voucher_t_giveout = in.readString();
            voucher_t_used = in.readString();
            voucher_t_add_date = in.readString();
            voucher_t_quotaid = in.readString();
            voucher_t_points = in.readString();
            voucher_t_eachlimit = in.readString();
            voucher_t_customimg = in.readString();
            voucher_t_recommend = in.readString();
            voucher_t_sc_name = in.readString();
            // Last value read, matching the final writeInt in writeToParcel.
            received_state = in.readInt();
        }

        /**
         * Android finds this static field by the exact name CREATOR when rebuilding objects from a
         * Parcel, so it must stay public static final with this name.
         */
        public static final Creator<VoucherInfoBean> CREATOR = new Creator<VoucherInfoBean>() {
            @Override
            public VoucherInfoBean createFromParcel(Parcel in) {
                return new VoucherInfoBean(in);
            }

            @Override
            public VoucherInfoBean[] newArray(int size) {
                // Returns an array of the requested size with every element null; the Parcel
                // machinery fills it afterwards.
                return new VoucherInfoBean[size];
            }
        };

        public int getReceived_state() {
            return received_state;
        }

        /**
         * Stores any int without a range check.
         */
        public void setReceived_state(int received_state) {
            this.received_state = received_state;
        }

        /**
         * Leaves every String field null and both int fields 0; values are added later through the
         * setters.
         */
        public VoucherInfoBean() {
        }

        public String getVoucher_t_add_date() {
            return voucher_t_add_date;
        }

        public String getVoucher_t_creator_id() {
            return voucher_t_creator_id;
        }

        public String getVoucher_t_customimg() {
            return voucher_t_customimg;
        }

        public String getVoucher_t_desc() {
            return voucher_t_desc;
        }

        public String getVoucher_t_eachlimit() {
            return voucher_t_eachlimit;
        }

        public String getVoucher_t_end_date() {
            return voucher_t_end_date;
        }

        public String getVoucher_t_giveout() {
            return voucher_t_giveout;
        }

        public String getVoucher_t_id() {
            return voucher_t_id;
        }

        public int getVoucher_t_limit() {
            return voucher_t_limit;
        }

        public String getVoucher_t_points() {
            return voucher_t_points;
        }

        public String getVoucher_t_price() {
            return voucher_t_price;
        }

        public String getVoucher_t_quotaid() {
            return voucher_t_quotaid;
        }

        public String getVoucher_t_recommend() {
            return voucher_t_recommend;
        }

        public String getVoucher_t_sc_id() {
            return voucher_t_sc_id;
        }

        public String getVoucher_t_sc_name() {
            return voucher_t_sc_name;
        }

        public String getVoucher_t_start_date() {
            return voucher_t_start_date;
        }

        public String getVoucher_t_state() {
            return voucher_t_state;
        }

        public String getVoucher_t_store_id() {
            return voucher_t_store_id;
        }

        public String getVoucher_t_storename() {
            return voucher_t_storename;
        }

        public String getVoucher_t_title() {
            return voucher_t_title;
        }

        public String getVoucher_t_total() {
            return voucher_t_total;
        }

        public String getVoucher_t_used() {
            return voucher_t_used;
        }

        /**
         * Each setter stores the given reference as is, including null.
         */
        public void setVoucher_t_add_date(String voucher_t_add_date) {
            this.voucher_t_add_date = voucher_t_add_date;
        }

        public void setVoucher_t_creator_id(String voucher_t_creator_id) {
            this.voucher_t_creator_id = voucher_t_creator_id;
        }

        public void setVoucher_t_customimg(String voucher_t_customimg) {
            this.voucher_t_customimg = voucher_t_customimg;
        }

        public void setVoucher_t_desc(String voucher_t_desc) {
            this.voucher_t_desc = voucher_t_desc;
        }

        public void setVoucher_t_eachlimit(String voucher_t_eachlimit) {
            this.voucher_t_eachlimit = voucher_t_eachlimit;
        }

        public void setVoucher_t_end_date(String voucher_t_end_date) {
            this.voucher_t_end_date = voucher_t_end_date;
        }

        public void setVoucher_t_giveout(String voucher_t_giveout) {
            this.voucher_t_giveout = voucher_t_giveout;
        }

        public void setVoucher_t_id(String voucher_t_id) {
            this.voucher_t_id = voucher_t_id;
        }

        public void setVoucher_t_limit(int voucher_t_limit) {
            this.voucher_t_limit = voucher_t_limit;
        }

        public void setVoucher_t_points(String voucher_t_points) {
            this.voucher_t_points = voucher_t_points;
        }

        public void setVoucher_t_price(String voucher_t_price) {
            this.voucher_t_price = voucher_t_price;
        }

        public void setVoucher_t_quotaid(String voucher_t_quotaid) {
            this.voucher_t_quotaid = voucher_t_quotaid;
        }

        public void setVoucher_t_recommend(String voucher_t_recommend) {
            this.voucher_t_recommend = voucher_t_recommend;
        }

        public void setVoucher_t_sc_id(String voucher_t_sc_id) {
            this.voucher_t_sc_id = voucher_t_sc_id;
        }

        public void setVoucher_t_sc_name(String voucher_t_sc_name) {
            this.voucher_t_sc_name = voucher_t_sc_name;
        }

        public void setVoucher_t_start_date(String voucher_t_start_date) {
            this.voucher_t_start_date = voucher_t_start_date;
        }

        public void setVoucher_t_state(String voucher_t_state) {
            this.voucher_t_state = voucher_t_state;
        }

        public void setVoucher_t_store_id(String voucher_t_store_id) {
            this.voucher_t_store_id = voucher_t_store_id;
        }

        public void setVoucher_t_storename(String voucher_t_storename) {
            this.voucher_t_storename = voucher_t_storename;
        }

        public void setVoucher_t_title(String voucher_t_title) {
            this.voucher_t_title = voucher_t_title;
        }

        public void setVoucher_t_total(String voucher_t_total) {
            this.voucher_t_total = voucher_t_total;
        }

        public void setVoucher_t_used(String voucher_t_used) {
            this.voucher_t_used = voucher_t_used;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object holds only strings and ints and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 23 values in a fixed order; writeString accepts null and readString returns
            // null for it, so unset fields survive the round trip.
            dest.writeString(voucher_t_id);
            dest.writeString(voucher_t_title);
            dest.writeString(voucher_t_desc);
            dest.writeString(voucher_t_start_date);
            dest.writeString(voucher_t_end_date);
            dest.writeString(voucher_t_price);
            // The int at this position pairs with the readInt in the Parcel constructor; changing
            // its type here requires the same change there.
            dest.writeInt(voucher_t_limit);
            dest.writeString(voucher_t_store_id);
            dest.writeString(voucher_t_storename);
            dest.writeString(voucher_t_sc_id);
            dest.writeString(voucher_t_creator_id);
            dest.writeString(voucher_t_state);
            dest.writeString(voucher_t_total);
            dest.writeString(voucher_t_giveout);
            dest.writeString(voucher_t_used);
            dest.writeString(voucher_t_add_date);
            dest.writeString(voucher_t_quotaid);
            dest.writeString(voucher_t_points);
            dest.writeString(voucher_t_eachlimit);
            dest.writeString(voucher_t_customimg);
            dest.writeString(voucher_t_recommend);
            dest.writeString(voucher_t_sc_name);
            // Must remain the last write so that it lines up with the last read in the Parcel
            // constructor.
            dest.writeInt(received_state);
        }
    }
}
