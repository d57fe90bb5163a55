/*
 * Stores one search text as a LitePal-persisted row, read and written through a getter and setter.
 */
package com.zaltavan.shanglian.db;

import org.litepal.crud.LitePalSupport;

public class NearlySearch extends LitePalSupport{
    String searchText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
