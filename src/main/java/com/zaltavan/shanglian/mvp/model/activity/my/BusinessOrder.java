/*
 * Models a paged list of orders as a three-level tree: a page holds ListDataBean entries, and each
 * entry holds an ExtendOrderCommonBean with nested receiver details plus a list of GoodsListBean
 * items. Callers walk down through getters and must null-check each level, because nothing here
 * initialises the nested objects or lists. Amounts are carried as Strings throughout.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import java.util.List;

public class BusinessOrder {

    /**
     * Has no getter, so outside code cannot read this value through this class; only total_page
     * and list_data are exposed.
     */
    private int page;
    private int total_page;
    private List<ListDataBean> list_data;

    /**
     * Returns the stored list reference itself, so a caller that modifies it modifies this
     * object's data; it is null if never filled.
     */
    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public int getTotal_page() {
        return total_page;
    }



    /**
     * One order in the page: identifiers and money values as Strings, a receiver block, a goods
     * list, and boolean flags that default to false when never set.
     */
    public static class ListDataBean {

        private String order_id;
        private String goods_commissions;
        private String group_title;
        private String buyer_name;
        private String order_amount;
        private String shipping_fee;
        /**
         * Reaching the city takes three steps,
         * getExtend_order_common().getReciver_info().getCity(), and each step can yield null.
         */
        private ExtendOrderCommonBean extend_order_common;
        /**
         * Boolean getters use the is prefix, for example isIf_cancel(), instead of get.
         */
        private boolean if_cancel;
        private boolean refund_processing;
        private boolean if_lock;
        private boolean if_delete;
        private String state_desc;
        private boolean if_modify_price;
        private boolean if_evaluation;
        private boolean if_modify_address;
        private boolean if_send;
        /**
         * A null list and an empty list differ here; loops over getGoods_list() need a null check
         * first.
         */
        private List<GoodsListBean> goods_list;

        public String getBuyer_name() {
            return buyer_name;
        }

        public boolean isIf_cancel() {
            return if_cancel;
        }

        public boolean isIf_delete() {
            return if_delete;
        }

        public boolean isIf_evaluation() {
            return if_evaluation;
        }

        public boolean isIf_lock() {
            return if_lock;
        }

        public boolean isIf_modify_address() {
            return if_modify_address;
        }

        public boolean isIf_modify_price() {
            return if_modify_price;
        }

        public boolean isIf_send() {
            return if_send;
        }

        public String getGoods_commissions() {
            return goods_commissions;
        }

        public String getGroup_title() {
            return group_title;
        }

        public ExtendOrderCommonBean getExtend_order_common() {
            return extend_order_common;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public String getState_desc() {
            return state_desc;
        }

        public boolean isRefund_processing() {
            return refund_processing;
        }

        /**
         * Separates the receiver's name from the structured address in ReciverInfoBean, so showing
         * both takes two reads.
         */
        public static class ExtendOrderCommonBean {

            private ReciverInfoBean reciver_info;
            private String reciver_name;

            public ReciverInfoBean getReciver_info() {
                return reciver_info;
            }

            public String getReciver_name() {
                return reciver_name;
            }

            /**
             * Stores the address split into province, city, area and street, each a separate
             * String that may be null on its own.
             */
            public static class ReciverInfoBean {

                private String province;
                private String area;
                private String mob_phone;
                private String city;
                private String street;

                public String getProvince() {
                    return province;
                }

                public String getArea() {
                    return area;
                }

                public String getCity() {
                    return city;
                }

                public String getMob_phone() {
                    return mob_phone;
                }

                public String getStreet() {
                    return street;
                }
            }
        }

        /**
         * One purchased item. Quantity and paid price are Strings, so a line total such as "2"
         * times "9.90" needs parsing first.
         */
        public static class GoodsListBean {

            private String goods_num;
            private String goods_pay_price;
            private String goods_name;
            private String image_240_url;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_pay_price() {
                return goods_pay_price;
            }

            public String getImage_240_url() {
                return image_240_url;
            }
        }
    }
}
