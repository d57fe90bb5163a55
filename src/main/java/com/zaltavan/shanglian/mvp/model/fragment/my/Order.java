/*
 * Carries one page of orders. Each order holds its store, amounts, state text, action flags and a
 * list of goods lines. Order rows expose getters and only a few setters, while each goods line
 * also carries comment input that can all be set: text content, four image paths and an anonymous
 * flag. Goods lines implement Parcelable so they can be passed between Android components on their
 * own, but the order rows around them do not, so a whole order cannot be parceled as it is.
 */
package com.zaltavan.shanglian.mvp.model.fragment.my;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Order {

    /**
     * These page fields have getters only and nothing in this class assigns them, so an instance
     * made with new reads 0 and null.
     */
    private int page;
    private int total_page;
    private List<ListDataBean> list_data;

    public int getPage() {
        return page;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Returns the list reference itself, so edits made through it change this page.
     */
    public List<ListDataBean> getList_data() {
        return list_data;
    }


    public static class ListDataBean {

        private String add_time;
        private String delay_time;
        private String evaluation_state;
        /**
         * group_id is typed Object, so callers must test its type with instanceof before casting,
         * and it may also be null.
         */
        private Object group_id;
        /**
         * The if_ flags are plain booleans that default to false, so an unset flag reads the same
         * as an explicit false.
         */
        private boolean if_cancel;
        private boolean if_delete;
        private boolean if_deliver;
        private boolean if_evaluation;
        private boolean if_receive;
        private boolean if_refund_cancel;
        /**
         * order_amount is text while pay_amount is a double, so comparing them needs order_amount
         * parsed first; double arithmetic can also show rounding error, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private String order_amount;
        private String order_id;
        /**
         * order_total_count is an int kept apart from extend_order_goods; nothing here recomputes
         * it from the list's size or quantities.
         */
        private int order_total_count;
        private double pay_amount;
        private String payment_name;
        private String state_desc;
        private String store_id;
        private String store_name;
        private List<ExtendOrderGoodsBean> extend_order_goods;

        public String getAdd_time() {
            return add_time;
        }

        public String getDelay_time() {
            return delay_time;
        }

        public Object getGroup_id() {
            return group_id;
        }

        public boolean isIf_cancel() {
            return if_cancel;
        }

        public boolean isIf_deliver() {
            return if_deliver;
        }

        public boolean isIf_evaluation() {
            return if_evaluation;
        }

        public boolean isIf_receive() {
            return if_receive;
        }

        public boolean isIf_refund_cancel() {
            return if_refund_cancel;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getOrder_total_count() {
            return order_total_count;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public String getState_desc() {
            return state_desc;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public List<ExtendOrderGoodsBean> getExtend_order_goods() {
            return extend_order_goods;
        }

        /**
         * Setters exist only for the delay time, group id, order id and the two store fields, so
         * only these can be changed on a loaded row, while amounts and flags cannot.
         */
        public void setDelay_time(String delay_time) {
            this.delay_time = delay_time;
        }

        public void setGroup_id(Object group_id) {
            this.group_id = group_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * One goods line of an order. Besides its display fields it holds comment input, and it
         * keeps all twenty-two fields through a Parcel round trip.
         */
        public static class ExtendOrderGoodsBean implements Parcelable{

            /**
             * rec_id, goods_pay_price, buyer_id, goods_type, promotions_id, commis_rate and gc_id
             * have no accessors here, yet they are still written to and read from the Parcel, so a
             * parceled copy keeps them.
             */
            private String rec_id;
            private String order_id;
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_num;
            private String goods_image;
            private String goods_pay_price;
            private String store_id;
            private String buyer_id;
            private String goods_type;
            private String promotions_id;
            private String commis_rate;
            private String gc_id;
            private String goods_image_url;
            private String group_title;
            /**
             * The four image paths are separate fields filled one at a time through their setters,
             * and each stays null until it is set.
             */
            private String img1Path;
            private String img2Path;
            private String img3Path;
            private String img4Path;
            private String content;
            //用户对此件商品是否匿名评论
            private boolean isAnonymous;

            public String getContent() {
                return content;
            }

            public String getGoods_id() {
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

            /**
             * goods_num and goods_price are strings, so a line total needs both parsed, e.g. "2"
             * and "15.50" give 31.00.
             */
            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGroup_title() {
                return group_title;
            }

            public String getImg1Path() {
                return img1Path;
            }

            public String getImg2Path() {
                return img2Path;
            }

            public String getImg3Path() {
                return img3Path;
            }

            public String getImg4Path() {
                return img4Path;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public boolean isAnonymous() {
                return isAnonymous;
            }

            /**
             * The setter drops the is prefix from the field name, following the bean convention
             * for boolean fields.
             */
            public void setAnonymous(boolean anonymous) {
                isAnonymous = anonymous;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setGoods_id(String goods_id) {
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

            public void setImg1Path(String img1Path) {
                this.img1Path = img1Path;
            }

            public void setImg2Path(String img2Path) {
                this.img2Path = img2Path;
            }

            public void setImg3Path(String img3Path) {
                this.img3Path = img3Path;
            }

            public void setImg4Path(String img4Path) {
                this.img4Path = img4Path;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }


            /**
             * This explicit no-arg constructor is needed because the protected Parcel constructor
             * removes Java's implicit one.
             */
            public ExtendOrderGoodsBean() {
            }

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the Parcel constructor exactly: twenty-one strings,
                // then one byte for the flag. Inserting or moving a field in only one of the two
                // shifts every later read onto the wrong field.
                dest.writeString(this.rec_id);
                dest.writeString(this.order_id);
                dest.writeString(this.goods_id);
                dest.writeString(this.goods_name);
                dest.writeString(this.goods_price);
                dest.writeString(this.goods_num);
                dest.writeString(this.goods_image);
                dest.writeString(this.goods_pay_price);
                dest.writeString(this.store_id);
                dest.writeString(this.buyer_id);
                dest.writeString(this.goods_type);
                dest.writeString(this.promotions_id);
                dest.writeString(this.commis_rate);
                dest.writeString(this.gc_id);
                dest.writeString(this.goods_image_url);
                dest.writeString(this.group_title);
                dest.writeString(this.img1Path);
                dest.writeString(this.img2Path);
                dest.writeString(this.img3Path);
                dest.writeString(this.img4Path);
                dest.writeString(this.content);
                // The boolean is stored as a byte, 1 for true and 0 for false.
                dest.writeByte(this.isAnonymous ? (byte) 1 : (byte) 0);
            }

            protected ExtendOrderGoodsBean(Parcel in) {
                this.rec_id = in.readString();
                this.order_id = in.readString();
                this.goods_id = in.readString();
                this.goods_name = in.readString();
                this.goods_price = in.readString();
                this.goods_num = in.readString();
                this.goods_image = in.readString();
                this.goods_pay_price = in.readString();
                this.store_id = in.readString();
                this.buyer_id = in.readString();
                this.goods_type = in.readString();
                this.promotions_id = in.readString();
                this.commis_rate = in.readString();
                this.gc_id = in.readString();
                this.goods_image_url = in.readString();
                this.group_title = in.readString();
                this.img1Path = in.readString();
                this.img2Path = in.readString();
                this.img3Path = in.readString();
                this.img4Path = in.readString();
                this.content = in.readString();
                // Any nonzero byte reads back as true, so the 1 written above restores true and
                // the 0 restores false.
                this.isAnonymous = in.readByte() != 0;
            }

            /**
             * Android needs this public static CREATOR to rebuild goods lines from a Parcel; it
             * hands the source to the protected constructor.
             */
            public static final Parcelable.Creator<ExtendOrderGoodsBean> CREATOR = new Parcelable.Creator<ExtendOrderGoodsBean>() {
                @Override
                public ExtendOrderGoodsBean createFromParcel(Parcel source) {
                    return new ExtendOrderGoodsBean(source);
                }

                @Override
                public ExtendOrderGoodsBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new ExtendOrderGoodsBean[size];
                }
            };
        }
    }
}
