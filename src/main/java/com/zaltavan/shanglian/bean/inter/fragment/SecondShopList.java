/*
 * Data holder for a paged shop listing: weather, banners, store categories, a page of ShopList
 * entries and two paging numbers. Unlike Business, every top-level field and every field of the
 * nested types has a setter, so an instance can be built and changed in code as well as read.
 * Getters and setters pass references through without copying. The nested WeatherBean,
 * BannerAdvBean and StoreClassListBean are separate types from Business's classes of the same
 * names and cannot be assigned to each other.
 */
package com.zaltavan.shanglian.bean.inter.fragment;

import com.zaltavan.shanglian.bean.ShopList;

import java.util.List;

/**
 * Holds one page of results; list_data carries only the entries for the current page.
 */
public class SecondShopList {

    private WeatherBean weather;
    private List<BannerAdvBean> banner_adv;
    private List<ShopList> list_data;
    private List<StoreClassListBean> store_class_list;
    /**
     * The page numbers are ints, so they are 0 when unset, and a missing value cannot be told
     * apart from 0.
     */
    private int page;
    private int total_page;

    /**
     * Returns the stored list itself; changing it changes this object.
     */
    public List<BannerAdvBean> getBanner_adv() {
        return banner_adv;
    }

    public List<StoreClassListBean> getStore_class_list() {
        return store_class_list;
    }

    public List<ShopList> getList_data() {
        return list_data;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public int getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Stores the given list reference, including null; later changes made through the caller's
     * reference show up here.
     */
    public void setBanner_adv(List<BannerAdvBean> banner_adv) {
        this.banner_adv = banner_adv;
    }

    public void setList_data(List<ShopList> list_data) {
        this.list_data = list_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStore_class_list(List<StoreClassListBean> store_class_list) {
        this.store_class_list = store_class_list;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }

    /**
     * Has the same two fields as Business.WeatherBean but is a distinct type, so a value of one
     * cannot be passed where the other is expected.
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

        public void setImages(String images) {
            this.images = images;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }

    /**
     * Banner record with 18 fields; apart from buy_style and member_name, every field is a String,
     * including width, high and click_num.
     */
    public static class BannerAdvBean {

        private String pic_url;
        private String adv_title;
        private String slide_sort;
        private String adv_start_date;
        /**
         * width and high are strings; using them as sizes needs parsing, for example
         * Integer.parseInt("300") gives 300, while a non-numeric value throws
         * NumberFormatException.
         */
        private String width;
        private String ms2;
        private String adv_end_date;
        private String goldpay;
        private String high;
        private String adv_id;
        private String click_num;
        private String is_allow;
        private String member_id;
        private String ap_id;
        /**
         * Declared as Object, so its runtime type depends on what was stored; callers must check
         * it with instanceof before casting.
         */
        private Object buy_style;
        private String href_url;
        private String ms1;
        /**
         * Also declared as Object, so the same instanceof check applies before reading it as a
         * String or any other type.
         */
        private Object member_name;

        public String getPic_url() {
            return pic_url;
        }

        public String getAdv_title() {
            return adv_title;
        }

        public String getSlide_sort() {
            return slide_sort;
        }

        public String getAdv_start_date() {
            return adv_start_date;
        }

        public String getWidth() {
            return width;
        }

        public String getMs2() {
            return ms2;
        }

        public String getAdv_end_date() {
            return adv_end_date;
        }

        public String getGoldpay() {
            return goldpay;
        }

        public String getHigh() {
            return high;
        }

        public String getAdv_id() {
            return adv_id;
        }

        public String getClick_num() {
            return click_num;
        }

        public String getIs_allow() {
            return is_allow;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getAp_id() {
            return ap_id;
        }

        /**
         * Returns the Object unchanged; a cast without a type check can throw ClassCastException.
         */
        public Object getBuy_style() {
            return buy_style;
        }

        public String getHref_url() {
            return href_url;
        }

        public String getMs1() {
            return ms1;
        }

        public Object getMember_name() {
            return member_name;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setAdv_title(String adv_title) {
            this.adv_title = adv_title;
        }

        public void setSlide_sort(String slide_sort) {
            this.slide_sort = slide_sort;
        }

        public void setAdv_start_date(String adv_start_date) {
            this.adv_start_date = adv_start_date;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setMs2(String ms2) {
            this.ms2 = ms2;
        }

        public void setAdv_end_date(String adv_end_date) {
            this.adv_end_date = adv_end_date;
        }

        public void setGoldpay(String goldpay) {
            this.goldpay = goldpay;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public void setAdv_id(String adv_id) {
            this.adv_id = adv_id;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public void setIs_allow(String is_allow) {
            this.is_allow = is_allow;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setAp_id(String ap_id) {
            this.ap_id = ap_id;
        }

        public void setBuy_style(Object buy_style) {
            this.buy_style = buy_style;
        }

        public void setHref_url(String href_url) {
            this.href_url = href_url;
        }

        public void setMs1(String ms1) {
            this.ms1 = ms1;
        }

        public void setMember_name(Object member_name) {
            this.member_name = member_name;
        }
    }

    /**
     * Same fields as Business.StoreClassListBean, but this one exposes all six through getters and
     * setters.
     */
    public static class StoreClassListBean {

        private String parent_id;
        private String sc_id;
        private String sc_bail;
        private String sc_name;
        private String sc_pic;
        private String sc_sort;

        public String getParent_id() {
            return parent_id;
        }

        public String getSc_id() {
            return sc_id;
        }

        public String getSc_bail() {
            return sc_bail;
        }

        public String getSc_name() {
            return sc_name;
        }

        public String getSc_pic() {
            return sc_pic;
        }

        public String getSc_sort() {
            return sc_sort;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setSc_id(String sc_id) {
            this.sc_id = sc_id;
        }

        public void setSc_bail(String sc_bail) {
            this.sc_bail = sc_bail;
        }

        public void setSc_name(String sc_name) {
            this.sc_name = sc_name;
        }

        public void setSc_pic(String sc_pic) {
            this.sc_pic = sc_pic;
        }

        public void setSc_sort(String sc_sort) {
            this.sc_sort = sc_sort;
        }
    }
}
