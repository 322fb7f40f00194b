package com.lannotec.eshop.repository;

/**
 * Reply envelope: code, msg and the payload data.
 */
public class BaseRepository<T> {
    /**
     * Fields and getters read the same values; either may be used.
     */
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
