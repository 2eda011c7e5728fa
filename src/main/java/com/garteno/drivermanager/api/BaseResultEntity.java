package com.garteno.drivermanager.api;

/**
 * The server envelope {errcode, errmsg, data}. "100" means success and "999" a lost login (token
 * no longer valid); any other code carries its reason in errmsg.
 */
public class BaseResultEntity<T> {

    private String errcode;
    private String errmsg;
    private T data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return "100".equals(errcode);
    }

    /**
     * Same code BaseEntity treats as a forced logout.
     */
    public boolean isTokenLose() {
        return "999".equals(errcode);
    }
}
