/*
 * Wraps a msg, a code and a MyData payload in package-private fields that are exposed only through
 * getters.
 */
package com.lannotec.eshop.Bean;

public class DataBean {
    String msg;
    int code;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    MyData data;
    public MyData getMyData() {
        return data;
    }
}
