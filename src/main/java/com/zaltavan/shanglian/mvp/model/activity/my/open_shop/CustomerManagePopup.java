/*
 * Holds one popup entry with a text label, a count String, a boxed type code and an optional desc.
 * The constructor fills three fields, and every field also has a setter.
 */
package com.zaltavan.shanglian.mvp.model.activity.my.open_shop;

public class CustomerManagePopup {

    private String count;
    private String desc;
    private String text;
    /**
     * A boxed Integer, so it can be null, and unboxing a null into int would throw.
     */
    private Integer type;

    /**
     * desc is not a constructor parameter, so it stays null until setDesc is called.
     */
    public CustomerManagePopup(String text,String count,Integer type){
        super();
        this.text=text;
        this.count=count;
        this.type=type;
    }

    public String getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getText() {
        return text;
    }

    public Integer getType() {
        return type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
