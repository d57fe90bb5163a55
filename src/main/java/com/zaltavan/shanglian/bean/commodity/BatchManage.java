/*
 * Groups a name, sale price, collection and sale-count strings, an int image value and a selection
 * flag.
 */
package com.zaltavan.shanglian.bean.commodity;

public class BatchManage {
    private String name;
    private String salePrice;
    private String collection;
    private String saleCount;
    private int img;
    private boolean isSelect;
}
