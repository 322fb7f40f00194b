/*
 * Pairs an int have flag with one TradeFkInfo record held in bankInfo.
 */
package com.lannotec.eshop.Bean;

public class BankInfo {

    public int have;
    public TradeFkInfo bankInfo;
}
