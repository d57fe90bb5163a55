/*
 * Carries the result of a registration or login call: a token, a user id and a flag string. The
 * token and the flag have setters; the user id does not.
 */
package com.zaltavan.shanglian.mvp.model.activity;

public class Register {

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
}
