/*
 * Plain record with public fields and no logic; status is an int, money is a string.
 */
package com.lannotec.eshop.Bean;

public class WithdrawalBean {
    public String id;
    public String createTime;
    public String updateTime;
    public int status;
    public String type;
    public String money;
    public String complainant;
    public String aliPayAccountNumber;
    public String causeOfComplaint;
}
