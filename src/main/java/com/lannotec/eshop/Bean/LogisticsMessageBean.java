/*
 * Holds one logistics trace entry: station, time and location, all as strings.
 */
package com.lannotec.eshop.Bean;

public class LogisticsMessageBean {
    public String acceptStation;
    public String acceptTime;
    public String location;
}
