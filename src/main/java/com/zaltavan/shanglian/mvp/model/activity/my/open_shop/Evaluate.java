/*
 * Holds a list of evaluation rows. Each row carries the time, content, member name, goods name,
 * id, an anonymity value and a picture list, all read-only.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

import java.util.List;

public class Evaluate {
    private List<ListDataBean> list_data;

    public List<ListDataBean> getList_data() {
        return list_data;
    }

    /**
     * Replaces the list reference and keeps no copy.
     */
    public void setList_data(List<ListDataBean> list_data) {
        this.list_data = list_data;
    }

    /**
     * Every value in a row is a String or a list of Strings, and none has a setter.
     */
    public static class ListDataBean {
        private String geval_addtime;
        private String geval_content;
        private String geval_frommembername;
        private String geval_goodsname;
        private String geval_id;
        /**
         * Kept as a String rather than a boolean, so callers must compare its text to decide
         * anonymity.
         */
        private String geval_isanonymous;
        /**
         * May be null when absent, so check it before iterating.
         */
        private List<String> pictures;

        public String getGeval_addtime() {
            return geval_addtime;
        }

        public String getGeval_content() {
            return geval_content;
        }

        public String getGeval_frommembername() {
            return geval_frommembername;
        }

        public String getGeval_goodsname() {
            return geval_goodsname;
        }

        public String getGeval_id() {
            return geval_id;
        }

        public String getGeval_isanonymous() {
            return geval_isanonymous;
        }

        public List<String> getPictures() {
            return pictures;
        }

    }
}
