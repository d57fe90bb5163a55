/*
 * Holds four income amounts as doubles and the balance as a String, all read-only.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

public class Income {


    private double all_income;
    /**
     * balance is the one String here, so it cannot be added to the double fields without a parse.
     */
    private String balance;
    private double today_income;
    private double viryfied_income;
    private double week_income;

    public double getAll_income() {
        return all_income;
    }

    public String getBalance() {
        return balance;
    }

    public double getToday_income() {
        return today_income;
    }

    public double getViryfied_income() {
        return viryfied_income;
    }

    public double getWeek_income() {
        return week_income;
    }
}
