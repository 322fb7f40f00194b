package com.lannotec.eshop.unit;

/**
 * Masks a mobile number for display.
 */
public class PhoneUnit {

    /**
     * Hides the middle four digits of an 11-digit number: 13812345678 becomes 138****5678.
     */
    public static String hidePhone(String phone) {
        // Text with no eleven-digit run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
