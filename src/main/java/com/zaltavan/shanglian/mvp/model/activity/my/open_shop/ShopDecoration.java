/*
 * Pairs one slide image string with an in-use flag, both set at construction and changeable later.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

public class ShopDecoration {
    private String slide_img;
    private boolean isUsing;

    /**
     * Both values are required here, as there is no no-argument constructor.
     */
    public ShopDecoration(String slide_img, boolean isUsing) {
        this.slide_img = slide_img;
        this.isUsing = isUsing;
    }

    public String getSlide_img() {
        return slide_img;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public void setSlide_img(String slide_img) {
        this.slide_img = slide_img;
    }

    public void setUsing(boolean using) {
        isUsing = using;
    }
}
