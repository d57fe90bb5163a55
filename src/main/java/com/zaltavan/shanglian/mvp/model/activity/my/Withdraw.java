/*
 * Holds a member's withdrawal bank details as five Strings with getters. Only member_id can be
 * changed afterwards, through its setter.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

public class Withdraw {

    private String pdc_bank_mobile;
    private String member_id;
    private String pdc_bank_name;
    private String pdc_bank_no;
    private String pdc_bank_user;

    public String getMember_id() {
        return member_id;
    }

    public String getPdc_bank_mobile() {
        return pdc_bank_mobile;
    }

    public String getPdc_bank_name() {
        return pdc_bank_name;
    }

    public String getPdc_bank_no() {
        return pdc_bank_no;
    }

    public String getPdc_bank_user() {
        return pdc_bank_user;
    }

    /**
     * The only setter here; the bank fields keep whatever values they were given when the object
     * was filled.
     */
    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
