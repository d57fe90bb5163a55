/*
 * Holds a list of group member entries; each entry is a LitePal-backed row carrying a member id,
 * name, avatar and group id, filled in by its four-argument constructor or by setters.
 */
package com.zaltavan.shanglian.db.connection;

import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * The wrapper does not extend LitePalSupport, so only the inner entries can be saved through
 * LitePal.
 */
public class GroupMember {
    private List<ListDataBean> listData;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * object's list.
     */
    public List<ListDataBean> getList_data() {
        return listData;
    }

    public void setList_data(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * Extends LitePalSupport, so each entry can be saved as its own row through LitePal.
     */
    public static class ListDataBean extends LitePalSupport {
        /**
         * Sets all four fields at once; the arguments are stored exactly as given, nulls included.
         */
        public ListDataBean(String member_id, String member_name, String member_avatar, String groupId) {
            this.memberId = member_id;
            this.memberName = member_name;
            this.memberAvatar = member_avatar;
            this.groupId = groupId;
        }

        private String memberId;
        private String memberName;
        private String memberAvatar;
        private String groupId;

        public String getGroupId() {
            return groupId;
        }

        public String getMember_avatar() {
            return memberAvatar;
        }

        public String getMember_id() {
            return memberId;
        }

        public String getMember_name() {
            return memberName;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setMember_avatar(String member_avatar) {
            this.memberAvatar = member_avatar;
        }

        public void setMember_id(String member_id) {
            this.memberId = member_id;
        }

        public void setMember_name(String member_name) {
            this.memberName = member_name;
        }
    }
}
