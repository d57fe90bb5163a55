/*
 * Holds a payment response: an api type, an order id and a nested WxpayBean with the fields a
 * WeChat pay call uses. Only order_id and the nested sign have setters.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import com.google.gson.annotations.SerializedName;

public class WeChatPayDetail {

    private String api_type;
    private String order_id;
    private WxpayBean wxpay;

    public String getApi_type() {
        return api_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public WxpayBean getWxpay() {
        return wxpay;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public static class WxpayBean {
        
        private String appid;
        private String noncestr;
        /**
         * "package" is a reserved word in Java, so the field is named packageX. Gson's
         * SerializedName maps the JSON key "package" to and from it.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String path;
        private String prepayid;
        private String sign;
        /**
         * Stored as an int, with a maximum of 2147483647. Code that needs text must convert it,
         * for example with String.valueOf(timestamp).
         */
        private int timestamp;
        private String username;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPath() {
            return path;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getUsername() {
            return username;
        }


        public void setSign(String sign) {
            this.sign = sign;
        }

    }
}
