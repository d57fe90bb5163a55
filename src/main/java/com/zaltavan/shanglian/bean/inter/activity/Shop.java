/*
 * Holds one page of a shop listing as plain data: store details, a page of goods, store classes,
 * top and bottom banners and vouchers, plus goods counts and the page position. Every member is a
 * private field reached through a getter, and most fields also have a setter. No method validates,
 * copies, converts or derives anything, so values come back exactly as they were put in. The
 * nested static classes are the element types of the lists and of the single store record; they
 * share no state with the outer object and can be built on their own. Unset int and boolean fields
 * read as 0 and false, and unset lists, strings and objects read as null.
 */
package com.zaltavan.shanglian.bean.inter.activity;

import java.util.List;

public class Shop {
    /**
     * A primitive count reads 0 both when it was never set and when it was set to zero, so zero
     * cannot tell a missing value from an empty shop.
     */
    private int all_goods_count;
    private int new_goods_count;
    /**
     * page and total_page are stored separately and nothing ties one to the other, so a caller
     * paging forward must compare them itself; for example, page 3 with total_page 3 means no
     * further page.
     */
    private int page;
    private int total_page;
    /**
     * A single nested record rather than a list; it stays null until setStore_info is called.
     */
    private StoreInfoBean store_info;
    private List<BottomBannerBean> bottom_banner;
    /**
     * Lists are held by reference: the setter keeps the caller's list and the getter returns that
     * same object, so adding to or clearing the returned list changes what this Shop holds.
     */
    private List<GoodsListBean> goods_list;
    private List<StcClassListBean> stc_class_list;
    private List<TopBannerBean> top_banner;
    private List<VoucherInfoBean> voucher_info;

    public int getAll_goods_count() {
        return all_goods_count;
    }

    public List<BottomBannerBean> getBottom_banner() {
        return bottom_banner;
    }

    /**
     * Returns null, not an empty list, when no goods were set, so iterate only after a null check.
     */
    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public int getNew_goods_count() {
        return new_goods_count;
    }

    public int getPage() {
        return page;
    }

    public List<StcClassListBean> getStc_class_list() {
        return stc_class_list;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public List<TopBannerBean> getTop_banner() {
        return top_banner;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<VoucherInfoBean> getVoucher_info() {
        return voucher_info;
    }

    /**
     * Accepts any int, including negatives, with no check against new_goods_count or the size of
     * goods_list, so the counts and the list can disagree.
     */
    public void setAll_goods_count(int all_goods_count) {
        this.all_goods_count = all_goods_count;
    }

    /**
     * Replaces the previous list wholesale with no merging; passing null clears it.
     */
    public void setBottom_banner(List<BottomBannerBean> bottom_banner) {
        this.bottom_banner = bottom_banner;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public void setNew_goods_count(int new_goods_count) {
        this.new_goods_count = new_goods_count;
    }

    /**
     * Any int is accepted, including zero or a value above total_page.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setStc_class_list(List<StcClassListBean> stc_class_list) {
        this.stc_class_list = stc_class_list;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public void setTop_banner(List<TopBannerBean> top_banner) {
        this.top_banner = top_banner;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setVoucher_info(List<VoucherInfoBean> voucher_info) {
        this.voucher_info = voucher_info;
    }

    /**
     * Only company_address, store_collection, store_credit_score, store_id, store_label,
     * store_name and store_phone have setters in this class; the other seven fields have getters
     * only and keep their defaults (0 or null) unless assigned at field level.
     */
    public static class StoreInfoBean {
        /**
         * The only primitive in the store record, so it reads 0 when never assigned rather than
         * null.
         */
        private int chat_number;
        private String company_address;
        private String customer_service_id;
        private String store_credit_score;
        private String store_desc;
        private String store_grade;
        private String store_id;
        private String store_label;
        private String store_name;
        private String store_phone;
        private String store_rank_name;
        private String store_rank_pic;
        private String store_share_url;
        /**
         * Boxed, unlike chat_number, so it can be null; unboxing the getter result into an int
         * throws NullPointerException when nothing was set.
         */
        private Integer store_collection;

        public int getChat_number() {
            return chat_number;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getCustomer_service_id() {
            return customer_service_id;
        }

        public Integer getStore_collection() {
            return store_collection;
        }

        public String getStore_credit_score() {
            return store_credit_score;
        }

        public String getStore_desc() {
            return store_desc;
        }

        public String getStore_grade() {
            return store_grade;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_label() {
            return store_label;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public String getStore_rank_name() {
            return store_rank_name;
        }

        public String getStore_rank_pic() {
            return store_rank_pic;
        }

        public String getStore_share_url() {
            return store_share_url;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        /**
         * Accepts null, which getStore_collection then returns unchanged.
         */
        public void setStore_collection(Integer store_collection) {
            this.store_collection = store_collection;
        }

        public void setStore_credit_score(String store_credit_score) {
            this.store_credit_score = store_credit_score;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_label(String store_label) {
            this.store_label = store_label;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }
    }

    /**
     * Pairs a picture string with a url string. It has the same shape as TopBannerBean, but the
     * two are separate types, so a list of one cannot be passed to the other's setter.
     */
    public static class BottomBannerBean {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Prices, counts, ratings and storage are all kept as strings. Compare them numerically only
     * after parsing: as text, "10" sorts before "9".
     */
    public static class GoodsListBean {
        private String color_id;
        private String cu_price;
        private String evaluation_count;
        private String evaluation_good_star;
        private String goods_commonid;
        private String goods_freight;
        private String goods_id;
        private String goods_image;
        private String goods_jingle;
        private String goods_marketprice;
        private String goods_name;
        private String goods_price;
        private String goods_promotion_price;
        private String goods_promotion_type;
        private String goods_salenum;
        private String goods_storage;
        private String nc_distinct;
        /**
         * Each goods item carries its own store_id and store_name, independent of store_info, and
         * nothing here keeps the two in agreement.
         */
        private String store_id;
        private String store_name;
        /**
         * Defaults to false when never set.
         */
        private boolean isSingle;

        public String getColor_id() {
            return color_id;
        }

        public String getCu_price() {
            return cu_price;
        }

        public String getEvaluation_count() {
            return evaluation_count;
        }

        public String getEvaluation_good_star() {
            return evaluation_good_star;
        }

        public String getGoods_commonid() {
            return goods_commonid;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_jingle() {
            return goods_jingle;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public String getGoods_promotion_type() {
            return goods_promotion_type;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public String getNc_distinct() {
            return nc_distinct;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        /**
         * The isSingle/setSingle pair follows the JavaBeans boolean pattern, so the bean property
         * is named single rather than isSingle.
         */
        public boolean isSingle() {
            return isSingle;
        }

        public void setColor_id(String color_id) {
            this.color_id = color_id;
        }

        public void setCu_price(String cu_price) {
            this.cu_price = cu_price;
        }

        public void setEvaluation_count(String evaluation_count) {
            this.evaluation_count = evaluation_count;
        }

        public void setEvaluation_good_star(String evaluation_good_star) {
            this.evaluation_good_star = evaluation_good_star;
        }

        public void setGoods_commonid(String goods_commonid) {
            this.goods_commonid = goods_commonid;
        }

        public void setGoods_freight(String goods_freight) {
            this.goods_freight = goods_freight;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_jingle(String goods_jingle) {
            this.goods_jingle = goods_jingle;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_promotion_price(String goods_promotion_price) {
            this.goods_promotion_price = goods_promotion_price;
        }

        public void setGoods_promotion_type(String goods_promotion_type) {
            this.goods_promotion_type = goods_promotion_type;
        }

        public void setGoods_salenum(String goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public void setNc_distinct(String nc_distinct) {
            this.nc_distinct = nc_distinct;
        }

        /**
         * The parameter is named single, not isSingle, so the assignment needs no this qualifier.
         */
        public void setSingle(boolean single) {
            isSingle = single;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }

    /**
     * Every field is text, including stc_sort, so sorting entries by it as strings puts "10"
     * before "2"; parse it to a number before ordering.
     */
    public static class StcClassListBean {
        private String stc_id;
        private String stc_name;
        private String stc_parent_id;
        private String stc_sort;
        private String stc_state;
        private String store_id;

        public String getStc_id() {
            return stc_id;
        }

        public String getStc_name() {
            return stc_name;
        }

        /**
         * Returned as stored; this class holds no reference to any other entry, so any lookup by
         * this value must be done by the caller over the list.
         */
        public String getStc_parent_id() {
            return stc_parent_id;
        }

        public String getStc_sort() {
            return stc_sort;
        }

        public String getStc_state() {
            return stc_state;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStc_id(String stc_id) {
            this.stc_id = stc_id;
        }

        public void setStc_name(String stc_name) {
            this.stc_name = stc_name;
        }

        public void setStc_parent_id(String stc_parent_id) {
            this.stc_parent_id = stc_parent_id;
        }

        public void setStc_sort(String stc_sort) {
            this.stc_sort = stc_sort;
        }

        public void setStc_state(String stc_state) {
            this.stc_state = stc_state;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }

    /**
     * Same picture-and-url shape as BottomBannerBean, kept as a separate type for the top_banner
     * list.
     */
    public static class TopBannerBean {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Apart from voucher_t_limit and voucher_t_styleimg, every field is a string, including the
     * dates, prices, points and counts. Callers must parse them before doing arithmetic or
     * comparisons.
     */
    public static class VoucherInfoBean {
        private String voucher_t_add_date;
        private String voucher_t_creator_id;
        private String voucher_t_customimg;
        private String voucher_t_desc;
        private String voucher_t_eachlimit;
        private String voucher_t_end_date;
        private String voucher_t_giveout;
        private String voucher_t_id;
        /**
         * The only int in the voucher record, so an unset limit reads 0 rather than null, while
         * the other fields read null.
         */
        private int voucher_t_limit;
        private String voucher_t_points;
        private String voucher_t_price;
        private String voucher_t_quotaid;
        private String voucher_t_recommend;
        private String voucher_t_sc_id;
        private String voucher_t_sc_name;
        /**
         * Start and end dates are plain text with no parsing or ordering check, so nothing here
         * guarantees the start comes before the end.
         */
        private String voucher_t_start_date;
        private String voucher_t_state;
        private String voucher_t_store_id;
        private String voucher_t_storename;
        /**
         * Typed as Object, so the getter returns whatever was stored; check its type with
         * instanceof before casting.
         */
        private Object voucher_t_styleimg;
        private String voucher_t_title;
        private String voucher_t_total;
        private String voucher_t_used;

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

        /**
         * Returns the primitive as stored; a caller cannot tell from 0 whether a limit was given.
         */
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

        public Object getVoucher_t_styleimg() {
            return voucher_t_styleimg;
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

        /**
         * Accepts any object or null with no type check, which is why readers must test the type
         * on the way out.
         */
        public void setVoucher_t_styleimg(Object voucher_t_styleimg) {
            this.voucher_t_styleimg = voucher_t_styleimg;
        }

        public void setVoucher_t_title(String voucher_t_title) {
            this.voucher_t_title = voucher_t_title;
        }

        /**
         * Total and used are independent strings, and no remaining count is derived here. For
         * example, total "100" and used "40" give 60 only after both are parsed, and a non-numeric
         * value makes the parse fail.
         */
        public void setVoucher_t_total(String voucher_t_total) {
            this.voucher_t_total = voucher_t_total;
        }

        /**
         * Stores the value without checking it against voucher_t_total, so used can exceed total
         * if set that way.
         */
        public void setVoucher_t_used(String voucher_t_used) {
            this.voucher_t_used = voucher_t_used;
        }
    }
}
