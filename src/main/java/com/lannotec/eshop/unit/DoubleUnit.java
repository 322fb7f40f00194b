package com.lannotec.eshop.unit;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts for display: a server amount string shown as a double, and a computed amount
 * rounded to two decimals.
 */
public class DoubleUnit {

    /**
     * Parses the amount and gives it back as the double's text, so "5" becomes "5.0".
     */
    public static String StringToDouble(String value) {
        // Text that is not a number throws NumberFormatException.
        return String.valueOf(Double.parseDouble(value));
    }

    /**
     * Rounds half up to two decimals.
     */
    public static double DoubleToDouble(double value) {
        // valueOf uses the double's shortest text, so 2.675 gives 2.68.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
