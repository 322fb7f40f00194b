/*
 * Records one points movement between a source user and a target user. It keeps the balances
 * before and after the movement, a service charge and its ratio.
 */
package com.lannotec.eshop.Bean;

public class IntegralDetailLogBean {


    /**
     * id : 2
     * sourceUserId : 14
     * targetUserId : 20
     * type : 2
     * expenditure : -10
     * balanceBeforeConsumption : 50
     * balanceAfterConsumption : 40
     * gmtCreate : 2018-04-16 09:45:16
     * serviceCharge : 2
     * serviceChargeRatio : 0.2
     * operatorType : 1
     * remarks : 101010-复投返还
     */

    public String id;
    public String sourceUserId;
    public String targetUserId;
    public String traderMobile;
    public String traderName;
    public String type;
    /**
     * expenditure is signed text; in the sample, -10 takes the balance from 50 to 40.
     */
    public String expenditure;
    public String balanceBeforeConsumption;
    public String balanceAfterConsumption;
    public String gmtCreate;
    public String serviceCharge;
    public String serviceChargeRatio;
    /**
     * operatorType is the only int field; all the others are text.
     */
    public int operatorType;
    public String remarks;
}
