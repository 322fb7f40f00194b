/*
 * Wraps a msg and a code with a list of release types. The list is null when it was never filled.
 */
package com.lannotec.eshop.Bean;

import java.util.List;

public class IntegrationReleaseTypeList {
    private String msg;
    private int code;
    private List<IntegrationReleaseTypeBean> list;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<IntegrationReleaseTypeBean> getList() {
        return list;
    }
}
