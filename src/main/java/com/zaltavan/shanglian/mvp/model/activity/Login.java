package com.zaltavan.shanglian.mvp.model.activity;

/**
 * Login reply (ApiLogin/login). other_login_same_time is "imLogin" when the IM login must follow.
 */
public class Login {

    private String other_login_same_time;
    private String token;
    private String user_id;

    public String getOther_login_same_time() {
        return other_login_same_time;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setOther_login_same_time(String other_login_same_time) {
        this.other_login_same_time = other_login_same_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
