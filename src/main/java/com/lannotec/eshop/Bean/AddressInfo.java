/*
 * Holds one user's address as public fields. All of them are strings apart from the int isDefault.
 * It is Serializable, so the whole record can be stored or passed on.
 */
package com.lannotec.eshop.Bean;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    public String id;
    public String userId;
    public String userName;
    public String cityName;
    public String detailInfo;
    public String postalCode;
    public String mobile;
    public String nickname;
    public String provinceName;
    public String nationalCode;
    public String countyName;
    /**
     * The coordinates are kept as text, so they must be parsed before any distance math.
     */
    public String longitude;
    public String latitude;
    public int isDefault;
}
