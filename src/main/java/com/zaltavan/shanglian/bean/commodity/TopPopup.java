/*
 * Holds one popup option: its text, whether it is selected, and an id, all set in the constructor.
 */
package com.zaltavan.shanglian.bean.commodity;

public class TopPopup {
    private String text;
    private boolean isSelect;
    /**
     * A boxed Integer, so it can be null, and unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer id;

    public TopPopup(String text, boolean isSelect, Integer id) {
        this.text = text;
        this.isSelect = isSelect;
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Only changes this object's flag; other options are not cleared.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setText(String text) {
        this.text = text;
    }
}
