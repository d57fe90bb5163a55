/*
 * One page of article comments: total_page for paging and list_data of ListDataBean, each with its
 * author, text, time, like state and count, plus child entries in comment_list_son. Only getters
 * exist, so the data is read-only through these classes.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import java.util.List;

/**
 *  文章评论model
 */

public class ArticleComment {

    /**
     * records and page have no getters, so only total_page and list_data can be read from outside.
     */
    private String records;
    private int page;
    private int total_page;
    private List<ListDataBean> list_data;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public int getTotal_page() {
        return total_page;
    }


    public static class ListDataBean {

        private String comment_id;
        private String article_id;
        private String member_truename;
        private String member_avatar;
        private String comment_message;
        private String comment_time;
        /**
         * Read through isIs_up; a primitive, so it is false when absent.
         */
        private boolean is_up;
        /**
         * Boxed Integer, so it can be null; unboxing a null into an int throws
         * NullPointerException, so check it before using it as a number.
         */
        private Integer comment_up;
        private List<CommentListSonBean> comment_list_son;


        public String getArticle_id() {
            return article_id;
        }

        public String getComment_id() {
            return comment_id;
        }


        public List<CommentListSonBean> getComment_list_son() {
            return comment_list_son;
        }

        public String getComment_message() {
            return comment_message;
        }

        public String getComment_time() {
            return comment_time;
        }

        public Integer getComment_up() {
            return comment_up;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public boolean isIs_up() {
            return is_up;
        }


        /**
         * Child entry carrying only message, author name and avatar, with no id or time of its
         * own.
         */
        public static class CommentListSonBean {

            private String comment_message;
            private String member_truename;
            private String member_avatar;

            public String getComment_message() {
                return comment_message;
            }

            public String getMember_avatar() {
                return member_avatar;
            }

            public String getMember_truename() {
                return member_truename;
            }


        }
    }


}
