/*
 * Group-buy detail: a list of GroupInfoBean, each with a spec name and its SpecListBean options,
 * and both levels carry an isSelect flag that code can set.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import java.util.List;

/**
 * 拼团详情bean类
 */

public class CollageDetail {

    private List<GroupInfoBean> group_info;

    public List<GroupInfoBean> getGroup_info() {
        return group_info;
    }

    public static class GroupInfoBean {

        private String goods_id;
        private String spec_name;
        private List<SpecListBean> spec_list;

        /**
         * Selection flag with a setter, unlike the other fields, so UI code can mark which entry
         * is chosen; it is false until set.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        // 实际返回 goods_id
        public String getGroup_price() {
            return goods_id;
        }

        // 实际返回 spec_name
        public String getGroup_title() {
            return spec_name;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public static class SpecListBean {
            /**
             * Package-private fields, so code in this package can read or write them directly, not
             * only through the getters.
             */
            String group_number;
            String group_price;
            String group_title;
            String goods_id;
            String goods_jingle;
            String store_group_id;

            /**
             * Same selection flag as on GroupInfoBean, kept per option; nothing here clears the
             * other flags when one is set, so keeping a single choice is up to the caller.
             */
            boolean isSelect;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_jingle() {
                return goods_jingle;
            }

            public String getGroup_number() {
                return group_number;
            }

            public String getGroup_price() {
                return group_price;
            }

            public String getGroup_title() {
                return group_title;
            }

            public String getStore_group_id() {
                return store_group_id;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
