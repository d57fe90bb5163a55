/*
 * Holds two lists of text/value string pairs, one of account entries and one of service entries.
 * It has no setters or constructor, so both lists stay null unless they are filled from outside
 * these methods.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class ApplySetupShopInfo {

    private List<AccountInfoBean> account_info;
    private List<ServiceInfoBean> service_info;

    public List<AccountInfoBean> getAccount_info() {
        return account_info;
    }

    public List<ServiceInfoBean> getService_info() {
        return service_info;
    }

    /**
     * Both nested types share the same text/value shape but are separate classes, so a list of one
     * cannot be passed where the other is expected.
     */
    public static class ServiceInfoBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class AccountInfoBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
