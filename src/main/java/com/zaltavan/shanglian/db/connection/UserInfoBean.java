package com.zaltavan.shanglian.db.connection;

/**
 * 当前用户信息
 */
public class UserInfoBean {

    // userID
    private String userId;
    // 用户名
    private String name;
    // 头像
    private String portraitUri;

    /**
     * 构造方法
     */
    public UserInfoBean() {
    }

    /**
     * 获取用户名
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 获取头像url
     * @return
     */
    public String getPortraitUri() {
        return portraitUri;
    }

    /**
     * 获取用户id
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置用户名
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置头像url
     * @param portraitUri
     */
    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    /**
     * 设置用户id
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 构造方法
     * @param userId
     */
    public UserInfoBean(String userId) {
        // Only the id is set; name and portraitUri stay null until their setters run.
        this.userId = userId;
    }

    /**
     * 构造方法
     * @param userId
     * @param name
     * @param portraitUri
     */
    public UserInfoBean(String userId, String name, String portraitUri) {
        // All three fields are taken as given, with no checks for null or empty values.
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }
}
