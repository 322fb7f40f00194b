/*
 * Describes one service fee kind. moneyKind and serviceValue are ints, floatValue is a double, and
 * the token and points counts are text.
 */
package com.lannotec.eshop.Bean;

public class HashrateServiceBean {


    /**
     * id : 569287414649155584
     * kindName : 消耗云算力币最低服务费
     * moneyKind : 1
     * serviceValue : 50
     * floatValue : -10.0
     * gmtUpdate : 2018-04-15 01:49:03.0
     * gmtCreate : 2018-04-15 01:49:03.0
     * useTokenNum : 10
     * useJifenNum : 100
     */

    public String id;
    public String kindName;
    public int moneyKind;
    public int serviceValue;
    /**
     * floatValue can be negative; the sample holds -10.0.
     */
    public double floatValue;
    public String gmtUpdate;
    public String gmtCreate;
    public String useTokenNum;
    public String useJifenNum;
}
