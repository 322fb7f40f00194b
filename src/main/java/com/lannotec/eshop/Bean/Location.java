/*
 * Holds a position as text coordinates plus province, city and district names.
 */
package com.lannotec.eshop.Bean;

public class Location {
    public String longitude;
    public String latitude;
    public String province;
    public String city;
    public String district;
}
