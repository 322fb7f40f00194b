package com.lannotec.eshop.Bean;

/**
 * Single spec pair, for example key "规格", value "标准".
 */
public class KeyValueBean {
    /**
     * key : 规格
     * value : 标准
     */

    public String key;
    public String value;
}
