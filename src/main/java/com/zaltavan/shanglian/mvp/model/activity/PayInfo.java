/*
 * Holds the data for a checkout screen as a tree of plain objects: one delivery address, a list of
 * stores each with its cart lines, a list of store vouchers, and the shipping fee, total and
 * predeposit figures. Callers read it from the top down, from PayInfo into AddressInfoBean,
 * StoreCartListBean with its CartGoodsBean lines, and StoreVoucherList. Most fields have only a
 * getter and no constructor sets them, so they can be filled only by reflection and otherwise keep
 * null, 0 or false. No method here computes anything, and no code ties total_money or shipping_fee
 * to the line prices.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import java.util.List;

public class PayInfo {

    private AddressInfoBean address_info;
    /**
     * A String, unlike the float money fields, so it must be parsed before any arithmetic.
     * Float.parseFloat throws NumberFormatException on an empty or non-numeric value and
     * NullPointerException on null.
     */
    private String available_predeposit;
    /**
     * An int with no setter, so it reads 0 unless filled by reflection.
     */
    private int HongKong;
    /**
     * Float amounts are not exact for values like 0.1, so format them for display instead of
     * printing them raw. For example, String.format("%.2f", 12.5f) gives "12.50".
     */
    private float shipping_fee;
    /**
     * Stays null when never filled, so check it before iterating. The getter returns the held list
     * itself, so changes made through it show in this object.
     */
    private List<StoreCartListBean> store_cart_list;
    private List<StoreVoucherList> store_voucher_list;
    private float total_money;


    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public String getAvailable_predeposit() {
        return available_predeposit;
    }

    public int getHongKong() {
        return HongKong;
    }

    public float getShipping_fee() {
        return shipping_fee;
    }

    public List<StoreCartListBean> getStore_cart_list() {
        return store_cart_list;
    }

    public List<StoreVoucherList> getStore_voucher_list() {
        return store_voucher_list;
    }

    public float getTotal_money() {
        return total_money;
    }

    /**
     * Delivery address for the order. Only city, member_id and province have setters; the other
     * fields can only be read.
     */
    public static class AddressInfoBean {

        private String address;
        private String address_id;
        private String area_info;
        private String city;
        private String member_id;
        private String mob_phone;
        private String province;
        private String true_name;


        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getCity() {
            return city;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getProvince() {
            return province;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Groups the cart lines of one store at checkout. isSelect is false by default and only
     * setSelect changes it. Nothing here links it to the state flags of the lines it holds.
     */
    public static class StoreCartListBean {
        private List<CartGoodsBean> cart_goods;
        private String store_id;
        private String store_name;
        private boolean isSelect;

        public List<CartGoodsBean> getCart_goods() {
            return cart_goods;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * A single checkout line. Unlike ShopCart.ListDataBean.CartGoodsBean, cart_id, goods_id
         * and goods_num are ints here, while goods_price stays a String. A line total therefore
         * needs parsing: goods_num 3 and goods_price "9.90" give 3 * Float.parseFloat("9.90").
         */
        public static class CartGoodsBean {

            private int cart_id;
            private String goods_commonid;
            private int goods_id;
            private String goods_image;
            /**
             * goods_image has a setter, but goods_image_url can only be read, so changing the
             * image through setGoods_image leaves goods_image_url as it was.
             */
            private String goods_image_url;
            private String goods_name;
            private int goods_num;
            private String goods_price;
            private String store_id;
            private String store_name;
            /**
             * Independent of the owning store's isSelect flag. Setting one does not update the
             * other.
             */
            private boolean state;


            public int getCart_id() {
                return cart_id;
            }

            public String getGoods_commonid() {
                return goods_commonid;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }

            public boolean isState() {
                return state;
            }


            public void setGoods_commonid(String goods_commonid) {
                this.goods_commonid = goods_commonid;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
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

            public void setState(boolean state) {
                this.state = state;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }
    }

    /**
     * A voucher entry. Its text fields can only be read, and voucher_price must be parsed before
     * it is compared with money values. Only the selection flag, false by default, changes,
     * through setSelect.
     */
    public static class StoreVoucherList {

        private boolean isSelect;
        private String voucher_desc;
        private String voucher_price;
        private String voucher_store_id;
        private String voucher_t_id;

        public String getVoucher_desc() {
            return voucher_desc;
        }

        public String getVoucher_price() {
            return voucher_price;
        }

        public String getVoucher_store_id() {
            return voucher_store_id;
        }

        public String getVoucher_t_id() {
            return voucher_t_id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
