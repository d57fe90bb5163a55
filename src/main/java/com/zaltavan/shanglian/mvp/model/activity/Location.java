/*
 * Holds the province and city tree from a reply: provinces with their names and city lists. Each
 * province also carries a select flag and each city a position. Both are transient, so serializers
 * that honour that keyword skip them, and they start as false and 0 after parsing.
 */
package com.zaltavan.shanglian.mvp.model.activity;

import java.util.List;

/**
 * Provinces and their cities (ApiShop/get_province_city).
 */
public class Location {

    private List<ProvinceListBean> provinceList;

    public List<ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceListBean> provinceList) {
        this.provinceList = provinceList;
    }

    public static class ProvinceListBean {
        private String name;
        private List<CityListBean> cityList;
        /** Client-side selection state, not part of the reply. */
        private transient boolean select;

        public String getName() {
            return name;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The flag lives only in memory and is lost when the list is fetched again.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * City entry; position stays 0 until setPosition is called, so it points at the right
         * province only after the screen assigns it.
         */
        public static class CityListBean {
            private String name;
            /** Index of the owning province in the list, set by the screen. */
            private transient int position;

            public String getName() {
                return name;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }
        }
    }
}
