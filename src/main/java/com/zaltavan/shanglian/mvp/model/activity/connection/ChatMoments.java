/*
 * Models a paged feed of posts. Each post carries its text, author, images, likes and comments as
 * nested lists. Only list_data and total_page can be read at the top level; page and records have
 * no getters. Posts change in place: setComment_arr and setLaud_arr replace a post's lists, and
 * setIs_own_laud updates its like flag. LaudArrBean and CommentArrBean have argument constructors,
 * which let new entries be built in code and added to those lists.
 */
package com.zaltavan.shanglian.mvp.model.activity.connection;

import java.util.List;

public class ChatMoments {

    private List<ListDataBean> list_data;
    private int page;
    private int records;
    private int total_page;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public static class ListDataBean {

        private String add_time;
        private String article_id;
        private List<CommentArrBean> comment_arr;
        /**
         * comment_num and laud_num are Strings with no getters. No code here keeps them in step
         * with the sizes of comment_arr and laud_arr.
         */
        private String comment_num;
        private String content;
        private int id;
        private List<ImgArrBean> img_arr;
        /**
         * Int flags that read 0 when never set.
         */
        private int is_own;
        private int is_own_laud;
        private List<LaudArrBean> laud_arr;
        private String laud_num;
        private String member_avatar;
        private String member_id;
        private String member_name;

        public String getAdd_time() {
            return add_time;
        }

        public String getArticle_id() {
            return article_id;
        }

        public List<CommentArrBean> getComment_arr() {
            return comment_arr;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public List<ImgArrBean> getImg_arr() {
            return img_arr;
        }

        public int getIs_own() {
            return is_own;
        }

        public int getIs_own_laud() {
            return is_own_laud;
        }

        public List<LaudArrBean> getLaud_arr() {
            return laud_arr;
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

        public void setComment_arr(List<CommentArrBean> comment_arr) {
            this.comment_arr = comment_arr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_own_laud(int is_own_laud) {
            this.is_own_laud = is_own_laud;
        }

        public void setLaud_arr(List<LaudArrBean> laud_arr) {
            this.laud_arr = laud_arr;
        }


        /**
         * Holds three image paths, but only the small one has a getter.
         */
        public static class ImgArrBean {

            private String cai_big_img_path;
            private String cai_img_path;
            private String cai_small_img_path;

            public String getCai_small_img_path() {
                return cai_small_img_path;
            }
        }

        /**
         * One like on a post. Its only constructor takes all three fields, and declaring it
         * removes Java's default no-argument constructor.
         */
        public static class LaudArrBean {

            private String cal_member_name;
            private String cal_member_id;
            private int is_own;

            public LaudArrBean(String cal_member_name, String cal_member_id, int is_own) {
                this.cal_member_name = cal_member_name;
                this.cal_member_id = cal_member_id;
                this.is_own = is_own;
            }

            public String getCal_member_id() {
                return cal_member_id;
            }

            public String getCal_member_name() {
                return cal_member_name;
            }

            public int getIs_own() {
                return is_own;
            }
        }

        public static class CommentArrBean {

            private String cac_content;
            private String cac_member_id;
            private String cac_id;
            private String cac_member_name;
            private String cac_replay_id;
            private String cac_replay_name;
            private int is_own;

            /**
             * id and position are local extras, separate from cac_id. Only they have setters, and
             * they stay null and 0 until set.
             */
            private String id;
            private int position;

            /**
             * Sets five fields. cac_member_id and cac_replay_name have no setter, so they stay
             * null on entries built here. The parameter order differs from the field order, so a
             * call must pass cac_id, reply id, content, member name and is_own in that sequence,
             * for example new CommentArrBean("12", "", "hi", "name", 1).
             */
            public CommentArrBean(String cac_id, String cac_replay_id, String cac_content, String cac_member_name, int is_own) {
                this.cac_id = cac_id;
                this.cac_replay_id = cac_replay_id;
                this.cac_content = cac_content;
                this.cac_member_name = cac_member_name;
                this.is_own = is_own;
            }

            public String getCac_content() {
                return cac_content;
            }

            public String getCac_id() {
                return cac_id;
            }

            public String getCac_member_id() {
                return cac_member_id;
            }

            public String getCac_member_name() {
                return cac_member_name;
            }

            public String getCac_replay_id() {
                return cac_replay_id;
            }

            public String getCac_replay_name() {
                return cac_replay_name;
            }

            public String getId() {
                return id;
            }

            public int getIs_own() {
                return is_own;
            }

            public int getPosition() {
                return position;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }

    }
}
