/*
 * Turns a decimal amount string into a hundredfold whole number, rounding half up.
 */
package com.lorvatia.sdllpaymer.utils;

import java.math.BigDecimal;

public class Common {

    /**
     * 元转分
     */
    public static String Y2F(String amount) {
        if (amount == null || amount.trim().length() == 0) {
            return "0";
        }
        // Example: "12.345" becomes 1234.5 and then "1235". Text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(amount.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
