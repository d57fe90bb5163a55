/*
 * Carries one page of contacts: counters and a list of contact rows. Each row can be stored
 * through LitePal, passed between Android components as a Parcelable, and written with Java
 * serialization. A row's nameSpelling is derived from member_name by the Pinyin helper whenever
 * the name goes through its setter or the three-argument constructor, so the two stay in step on
 * those paths. The Parcel constructor instead restores both exactly as they were written.
 */
package com.zaltavan.shanglian.mvp.model.fragment.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.promeg.pinyinhelper.Pinyin;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class FriendList {

    private List<ListDataBean> list_data;
    private int page;
    private int records;
    private int total_page;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public static class ListDataBean extends LitePalSupport implements Parcelable, Serializable {
        private String member_id;
        private String member_name;
        private String member_avatar;
        private Integer is_friend;
        /**
         * letters changes only through its own setter; nothing here derives it from the name.
         */
        private String letters;
        private String nameSpelling;

        public Integer getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(Integer is_friend) {
            this.is_friend = is_friend;
        }

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
            // Recomputes the spelling on every name change, joining the pinyin of each character
            // with an empty separator so the syllables run together.
            setNameSpelling(Pinyin.toPinyin(member_name, ""));
        }

        public String getNameSpelling() {
            return nameSpelling;
        }

        /**
         * Setting the spelling directly can leave it out of step with member_name until the name
         * is set again.
         */
        public void setNameSpelling(String nameSpelling) {
            this.nameSpelling = nameSpelling;
        }


        /**
         * Android requires this public static CREATOR to rebuild rows from a Parcel; it delegates
         * to the protected Parcel constructor.
         */
        public static final Creator<ListDataBean> CREATOR = new Creator<ListDataBean>() {
            @Override
            public ListDataBean createFromParcel(Parcel in) {
                return new ListDataBean(in);
            }

            @Override
            public ListDataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new ListDataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field for field;
            // a new field has to go in at the same position in both. Only these six fields are
            // written, so state inherited from LitePalSupport does not cross the parcel.
            dest.writeString(this.member_id);
            dest.writeString(this.member_name);
            dest.writeString(this.member_avatar);
            // writeValue is used because is_friend is a boxed Integer that may be null, and
            // readValue restores that null.
            dest.writeValue(this.is_friend);
            dest.writeString(this.letters);
            dest.writeString(this.nameSpelling);
        }


        /**
         * Kept because the other constructors remove Java's implicit no-arg constructor.
         */
        public ListDataBean() {
        }

        public ListDataBean(String member_id, String member_name, String member_avatar) {
            this.member_id = member_id;
            this.member_name = member_name;
            this.member_avatar = member_avatar;
            setNameSpelling(Pinyin.toPinyin(member_name, ""));
        }

        protected ListDataBean(Parcel in) {
            this.member_id = in.readString();
            this.member_name = in.readString();
            this.member_avatar = in.readString();
            this.is_friend = (Integer) in.readValue(Integer.class.getClassLoader());
            this.letters = in.readString();
            this.nameSpelling = in.readString();
        }

    }
}
