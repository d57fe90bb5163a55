/*
 * Holds order counts by state as Strings, read-only through getters. A caller must parse each one
 * and handle null before doing arithmetic or comparisons.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

/**
 * 我的订单数量
 */
public class OrderCount {

    private String state_send;
    private String all_count;
    private String state_noeval;
    private String state_new;
    private String state_pay;

    public String getAll_count() {
        return all_count;
    }

    public String getState_new() {
        return state_new;
    }

    public String getState_noeval() {
        return state_noeval;
    }

    public String getState_pay() {
        return state_pay;
    }

    public String getState_send() {
        return state_send;
    }
}
