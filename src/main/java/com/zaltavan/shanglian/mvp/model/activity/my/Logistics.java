/*
 * Holds an order's tracking reply: the carrier name, the waybill number and a list of steps, each
 * with a time text and a description text. It has getters only, so the values come from
 * deserialization.
 */
package com.zaltavan.shanglian.mvp.model.activity.my;

import java.util.List;

/**
 * Shipment tracking of an order (MemberIndex/search_deliver): carrier, waybill number and the
 * tracking steps.
 */
public class Logistics {

    private String express_name;
    private String shipping_code;
    private List<DeliverInfoBean> deliver_info;

    public String getExpress_name() {
        return express_name;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public List<DeliverInfoBean> getDeliver_info() {
        return deliver_info;
    }

    /**
     * One tracking step, kept as the reply's raw text.
     */
    public static class DeliverInfoBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
