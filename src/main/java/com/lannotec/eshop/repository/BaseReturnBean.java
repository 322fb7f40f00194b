package com.lannotec.eshop.repository;

/**
 * Reply envelope with no payload; an upload reply also carries the file's url.
 */
public class BaseReturnBean {
    public int code;
    public String msg;
    /**
     * Only an upload reply fills this; other replies leave it unused.
     */
    public String url;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
