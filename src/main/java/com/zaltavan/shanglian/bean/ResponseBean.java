/*
 * Wraps one response in a generic envelope: a code and message, a payload of type T in list_data,
 * paging numbers and totals, and an optional image list. Callers pick T to match the payload, for
 * example a list of ShopList, and read it back through getList_data. Each field is set and read
 * through its own accessor, so no call order is needed.
 */
package com.zaltavan.shanglian.bean;

import android.text.TextUtils;

import java.util.List;

public class ResponseBean<T> {

    private String code;
    private String message;
    /**
     * Typed by the caller's T, so it can hold a single object or a list, despite the name.
     */
    private T list_data;
    /**
     * Boxed Integers stay null when unset, and unboxing one into an int then throws
     * NullPointerException.
     */
    private Integer total_page;
    private Integer page;
    private String total_count;
    private String total_amount;

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    private List<String> image_list;

    public List<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    /**
     * Turns a null or empty code into "", so callers can compare it without a null check; for
     * example, a null code returns "".
     */
    public String getCode() {
        return TextUtils.isEmpty(code) ? "" : code;
    }

    public void setCode(String errorCode) {
        this.code = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getList_data() {
        return list_data;
    }

    public void setList_data(T data) {
        this.list_data = data;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    public void setTotal_page(Integer totalPage) {
        this.total_page = totalPage;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * Prints code under the label error_code and list_data under data, and leaves out total_count,
     * total_amount and image_list.
     */
    @Override
    public String toString() {
        return "ResponseBean{" +
                "error_code=" + code +
                ", message='" + message + '\'' +
                ", data=" + list_data +
                ", total_page=" + total_page +
                ", page=" + page +
                '}';
    }
}
