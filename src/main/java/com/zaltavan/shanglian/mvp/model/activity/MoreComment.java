package com.zaltavan.shanglian.mvp.model.activity;

import java.util.List;

/**
 * A page of comments with a header: comment_ctn names a member and an article, and list_data holds
 * ListDataBean rows, each with the commenter, message, time and article title. page and total_page
 * are ints and records is a String. All top-level fields have setters, but both nested beans leave
 * some fields read-only.
 */
public class MoreComment {

    /**
     * Header record; null until set or filled, so check it before reading member or article
     * fields.
     */
    private CommentCtnBean comment_ctn;
    private int page;
    /**
     * Record count kept as a String, unlike the int paging fields; parse it before any arithmetic.
     */
    private String records;
    /**
     * Int, so it reads 0 when absent.
     */
    private int total_page;
    private List<ListDataBean> list_data;

    public CommentCtnBean getComment_ctn() {
        return comment_ctn;
    }

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public int getPage() {
        return page;
    }

    public String getRecords() {
        return records;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setComment_ctn(CommentCtnBean comment_ctn) {
        this.comment_ctn = comment_ctn;
    }

    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Every field has a setter except member_truename, so a hand-built header has no real name.
     */
    public static class CommentCtnBean {

        private String member_name;
        private String member_truename;
        private String member_id;
        private String article_id;
        private String member_avatar;

        public String getArticle_id() {
            return article_id;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }
    }

    /**
     * Setters cover article id and title, avatar and member id; message, time and real name can
     * only be read, so a hand-built row leaves them null.
     */
    public static class ListDataBean {

        private String member_id;
        private String article_id;
        private String comment_message;
        private String comment_time;
        private String member_truename;
        private String member_avatar;
        /**
         * Both the rows and the header carry an article_id; nothing here makes them match.
         */
        private String article_title;

        public String getArticle_id() {
            return article_id;
        }

        public String getArticle_title() {
            return article_title;
        }

        public String getComment_message() {
            return comment_message;
        }

        public String getComment_time() {
            return comment_time;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }

        public void setArticle_title(String article_title) {
            this.article_title = article_title;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }
    }
}
