/*
 * Pairs a picture string with an int limit; both are set in the constructor and can be changed
 * later through setters.
 */
package com.zaltavan.shanglian.bean.commodity;

public class CommodityEdit {
    private String pic;
    /**
     * A primitive int, so it never holds null.
     */
    private int max;

    public CommodityEdit(String pic,int max) {
        this.pic = pic;
        this.max = max;
    }

    public int getMax() {
        return max;
    }

    public String getPic() {
        return pic;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
