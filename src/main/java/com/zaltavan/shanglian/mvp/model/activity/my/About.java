package com.zaltavan.shanglian.mvp.model.activity.my;

/**
 * The "about us" page (ApiLogin/get_sys_info), same shape as Web.
 */
public class About {

    /**
     * Null until set; nothing here checks the value before the page loads it.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
