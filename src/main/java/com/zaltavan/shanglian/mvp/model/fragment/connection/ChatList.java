/*
 * Carries one page of chat records: page, records and total_page counters and a list of message
 * rows, all settable so a page can be built locally as well as read. Each row extends
 * LitePalSupport, so rows can be saved through LitePal and queried back from its database. Row
 * fields are boxed Integers, which lets an unset value stay null rather than 0.
 */
package com.zaltavan.shanglian.mvp.model.fragment.connection;

import java.util.List;

import org.litepal.crud.LitePalSupport;

public class ChatList {
    private List<ListDataBean> list_data;
    /**
     * These counters are plain ints and read 0 until set.
     */
    private int page;
    private int records;
    private int total_page;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public int getPage() {
        return page;
    }

    public int getRecords() {
        return records;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Stores the given list reference as is, without copying it, so later changes to that list
     * show through getList_data().
     */
    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public static class ListDataBean extends LitePalSupport {
        /**
         * Boxed Integer fields mean a getter returns null for any value never set, and unboxing
         * that result into an int throws NullPointerException.
         */
        private Integer add_time;
        private String content;
        private Integer group_id;
        private Integer id;
        private Integer msg_type;
        private Integer send_type;
        private Integer state;
        private Integer member_id;
        private Integer friend_id;

        public Integer getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public Integer getFriend_id() {
            return friend_id;
        }

        public Integer getGroup_id() {
            return group_id;
        }

        public Integer getMember_id() {
            return member_id;
        }

        public Integer getMsg_type() {
            return msg_type;
        }

        public Integer getSend_type() {
            return send_type;
        }

        public Integer getState() {
            return state;
        }

        public void setAdd_time(Integer add_time) {
            this.add_time = add_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFriend_id(Integer friend_id) {
            this.friend_id = friend_id;
        }

        public void setGroup_id(Integer group_id) {
            this.group_id = group_id;
        }

        public void setMember_id(Integer member_id) {
            this.member_id = member_id;
        }

        public void setMsg_type(Integer msg_type) {
            this.msg_type = msg_type;
        }

        public void setSend_type(Integer send_type) {
            this.send_type = send_type;
        }

        public void setState(Integer state) {
            this.state = state;
        }


        /**
         * Only member_id and content are stored. The second argument is ignored.
         */
        public ListDataBean(Integer member_id, String s, String content) {
            this.member_id=member_id;
            this.content=content;
        }

        /**
         * Declaring the three-argument constructor removes Java's implicit no-arg constructor, so
         * this explicit empty one keeps plain construction possible.
         */
        public ListDataBean() {

        }
    }
}
