/*
 * Article detail record: content, images, publisher, share link, like count and the current
 * viewer's like state, plus a TopSix holding avatar strings. Getters only, so no value can be
 * changed through this class.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import java.util.List;

public class Article {

    private String article_content;
    private String article_image;
    private String article_publish_time;
    private String article_publisher_name;
    private String article_share_url;
    private String article_title;
    /**
     * Like count kept as a String; parse it before any arithmetic.
     */
    private String article_up_count;
    private String member_avatar;
    private TopSix ups;
    /**
     * Read through isIs_up, the getter form for a boolean named is_up; false when absent.
     */
    private boolean is_up;
    /**
     * Full image list held beside the single article_image; may be null.
     */
    private List<String>  article_image_all;

    public List<String> getArticle_image_all() {
        return article_image_all;
    }

    public String getArticle_content() {
        return article_content;
    }

    public String getArticle_image() {
        return article_image;
    }

    public String getArticle_publish_time() {
        return article_publish_time;
    }

    public String getArticle_publisher_name() {
        return article_publisher_name;
    }

    public String getArticle_share_url() {
        return article_share_url;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_up_count() {
        return article_up_count;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public TopSix getUps() {
        return ups;
    }

    public boolean isIs_up() {
        return is_up;
    }


    /**
     * Wraps only a list of avatar strings; nothing here caps the list at six.
     */
    public static class TopSix {

        private List<String> member_avatar;

        public List<String> getMember_avatar() {
            return member_avatar;
        }
    }
}
