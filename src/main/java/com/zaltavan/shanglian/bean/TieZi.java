/*
 * Holds one article record: ids, publisher, title, content, image, sort and click values, publish
 * and modify times, verification data, comment and up-vote data, author and a commend flag. Every
 * field is a String with a plain getter and setter, so counts, flags and times reach callers as
 * unparsed text. No field is checked or derived, and getters and setters may be called in any
 * order.
 */
package com.zaltavan.shanglian.bean;

public class TieZi {

    /**
     * Ids are plain strings; nothing here checks their format or ties them to other records.
     */
    private String article_id;
    private String hac_id;
    /**
     * The publisher id and name are stored separately, and nothing keeps them consistent with each
     * other.
     */
    private String article_publisher_id;
    private String article_publisher_name;
    private String article_title;
    private String article_content;
    private String article_image;
    /**
     * Sort and click values are Strings, so callers must parse them before comparing or adding; a
     * null or non-numeric value makes Integer.parseInt throw.
     */
    private String article_sort;
    private String article_click;
    /**
     * Times are kept as raw strings with no parsing or time-zone handling in this class.
     */
    private String article_publish_time;
    private String article_modify_time;
    /**
     * The three verify fields are independent; setting one does not clear or update the others.
     */
    private String article_verify_admin;
    private String article_verify_reason;
    private String article_verify_time;
    /**
     * The comment flag and comment count are set separately, so nothing here keeps the count in
     * step with the flag.
     */
    private String article_comment_flag;
    private String article_comment_count;
    private String article_attitude_flag;
    /**
     * The up-vote count and the members value are separate strings; changing one leaves the other
     * as it was.
     */
    private String article_up_count;
    private String article_up_members;
    /**
     * The author is stored apart from the publisher name and may differ from it.
     */
    private String article_author;
    private String article_commend_flag;

    /**
     * Each getter returns null for a field that was never set, since no defaults are assigned.
     */
    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getHac_id() {
        return hac_id;
    }

    public void setHac_id(String hac_id) {
        this.hac_id = hac_id;
    }

    public String getArticle_publisher_id() {
        return article_publisher_id;
    }

    public void setArticle_publisher_id(String article_publisher_id) {
        this.article_publisher_id = article_publisher_id;
    }

    public String getArticle_publisher_name() {
        return article_publisher_name;
    }

    public void setArticle_publisher_name(String article_publisher_name) {
        this.article_publisher_name = article_publisher_name;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public String getArticle_image() {
        return article_image;
    }

    public void setArticle_image(String article_image) {
        this.article_image = article_image;
    }

    public String getArticle_sort() {
        return article_sort;
    }

    public void setArticle_sort(String article_sort) {
        this.article_sort = article_sort;
    }

    public String getArticle_click() {
        return article_click;
    }

    public void setArticle_click(String article_click) {
        this.article_click = article_click;
    }

    public String getArticle_publish_time() {
        return article_publish_time;
    }

    public void setArticle_publish_time(String article_publish_time) {
        this.article_publish_time = article_publish_time;
    }

    public String getArticle_modify_time() {
        return article_modify_time;
    }

    public void setArticle_modify_time(String article_modify_time) {
        this.article_modify_time = article_modify_time;
    }

    public String getArticle_verify_admin() {
        return article_verify_admin;
    }

    public void setArticle_verify_admin(String article_verify_admin) {
        this.article_verify_admin = article_verify_admin;
    }

    public String getArticle_verify_reason() {
        return article_verify_reason;
    }

    public void setArticle_verify_reason(String article_verify_reason) {
        this.article_verify_reason = article_verify_reason;
    }

    public String getArticle_verify_time() {
        return article_verify_time;
    }

    public void setArticle_verify_time(String article_verify_time) {
        this.article_verify_time = article_verify_time;
    }

    public String getArticle_comment_flag() {
        return article_comment_flag;
    }

    public void setArticle_comment_flag(String article_comment_flag) {
        this.article_comment_flag = article_comment_flag;
    }

    public String getArticle_comment_count() {
        return article_comment_count;
    }

    public void setArticle_comment_count(String article_comment_count) {
        this.article_comment_count = article_comment_count;
    }

    public String getArticle_attitude_flag() {
        return article_attitude_flag;
    }

    public void setArticle_attitude_flag(String article_attitude_flag) {
        this.article_attitude_flag = article_attitude_flag;
    }

    public String getArticle_up_count() {
        return article_up_count;
    }

    public void setArticle_up_count(String article_up_count) {
        this.article_up_count = article_up_count;
    }

    public String getArticle_up_members() {
        return article_up_members;
    }

    public void setArticle_up_members(String article_up_members) {
        this.article_up_members = article_up_members;
    }

    public String getArticle_author() {
        return article_author;
    }

    public void setArticle_author(String article_author) {
        this.article_author = article_author;
    }

    public String getArticle_commend_flag() {
        return article_commend_flag;
    }

    public void setArticle_commend_flag(String article_commend_flag) {
        this.article_commend_flag = article_commend_flag;
    }
}
