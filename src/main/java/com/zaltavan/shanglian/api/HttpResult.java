/*
 * Wraps every server reply: ret_code gives the outcome, msg the text and data the typed payload.
 */
package com.zaltavan.shanglian.api;

/**
 * 服务器统一返回格式：{"ret_code":1,"msg":"...","data":...}
 * ret_code: 1 成功；0 失败(显示msg)；-1 登录过期；-2 未携带签名；-3 签名不正确
 */
public class HttpResult<T> {

    public static final int SUCCESS_CODE = 1;

    private int ret_code;
    private String msg;
    private T data;

    /**
     * Only ret_code 1 counts as success; any other code, including an unset 0, reads as failure.
     */
    public boolean isSuccess() {
        return ret_code == SUCCESS_CODE;
    }

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
