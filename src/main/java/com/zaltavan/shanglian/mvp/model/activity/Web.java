package com.zaltavan.shanglian.mvp.model.activity;

/**
 * A rule or agreement page (ApiLogin/get_sys_info): the url the WebView loads.
 */
public class Web {

    /**
     * A reply without a url leaves this null.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
