/*
 * Holds one amount log entry as plain string fields, amount included.
 */
package com.lannotec.eshop.Bean;

public class AmountLogBean {

    public String id;
    public String amount;
    public String type;
    public String gmtUpdate;
    public String description;
    public String userId;
}
