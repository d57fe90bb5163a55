/*
 * Holds the details of one refund: an int button_display code, the reason, the amount, express
 * code and name, a picture list and the seller message. Every field is read-only.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class Refund {



    /**
     * An int, so it reads 0 when never set.
     */
    private int button_display;
    private String reason_info;
    private String refund_amount;
    private String refund_express_code;
    private String refund_express_name;
    /**
     * May be null, so check it before iterating over the pictures.
     */
    private List<String> refund_pic;
    private String seller_message;

    public int getButton_display() {
        return button_display;
    }

    public String getReason_info() {
        return reason_info;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_express_code() {
        return refund_express_code;
    }

    public String getRefund_express_name() {
        return refund_express_name;
    }

    public List<String> getRefund_pic() {
        return refund_pic;
    }

    public String getSeller_message() {
        return seller_message;
    }
}
