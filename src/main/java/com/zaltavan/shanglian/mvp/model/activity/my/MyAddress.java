/*
 * Models a member's address list. Each AddressListBean implements Android's Parcelable so it can
 * be flattened into a Parcel and rebuilt from one. writeToParcel and the protected Parcel
 * constructor must handle the ten String fields in exactly the same order. CREATOR is the factory
 * the platform uses to rebuild instances.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyAddress {

    /**
     * Returned as the same reference by the getter; null when never filled.
     */
    private List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    public static class AddressListBean implements Parcelable {

        private String address_id;
        private String member_id;
        private String true_name;
        private String area_info;
        private String address;
        private String mob_phone;
        private String is_default;
        private String province;
        private String city;
        /**
         * Has a getter but no setter, so inside this class only the Parcel constructor assigns it.
         */
        private String area;

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getArea() {
            return area;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getCity() {
            return city;
        }

        public String getIs_default() {
            return is_default;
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMob_phone(String mob_phone) {
            this.mob_phone = mob_phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }


        /**
         * Returning 0 means no special contents such as file descriptors are flagged for this
         * Parcelable.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order the Parcel constructor uses. Adding a field
            // means adding it at the same position in both places, or later fields will read
            // shifted values. writeString accepts null, and readString gives it back as null.
            dest.writeString(this.address_id);
            dest.writeString(this.member_id);
            dest.writeString(this.true_name);
            dest.writeString(this.area_info);
            dest.writeString(this.address);
            dest.writeString(this.mob_phone);
            dest.writeString(this.is_default);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.area);
        }

        /**
         * A public no-argument constructor so instances can be built without a Parcel; all fields
         * start as null.
         */
        public AddressListBean() {
        }

        /**
         * Reads fields in the exact order writeToParcel wrote them. For example, address_id is
         * written first, so the first readString() must assign address_id.
         */
        protected AddressListBean(Parcel in) {
            this.address_id = in.readString();
            this.member_id = in.readString();
            this.true_name = in.readString();
            this.area_info = in.readString();
            this.address = in.readString();
            this.mob_phone = in.readString();
            this.is_default = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.area = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR when unparcelling AddressListBean,
         * so its name and static final modifiers must stay.
         */
        public static final Parcelable.Creator<AddressListBean> CREATOR = new Parcelable
                .Creator<AddressListBean>() {
            @Override
            public AddressListBean createFromParcel(Parcel source) {
                return new AddressListBean(source);
            }

            @Override
            public AddressListBean[] newArray(int size) {
                return new AddressListBean[size];
            }
        };
    }
}
