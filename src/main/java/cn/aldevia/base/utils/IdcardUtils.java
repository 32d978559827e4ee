/*
 * Validates resident ID numbers. 15-digit ones are checked by digits and a 19xx birth date;
 * 18-digit ones by digits, birth date and a weighted check character.
 */
package cn.aldevia.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验（15 位与 18 位）
 */
public class IdcardUtils {

    /**
     * Weights for the first 17 digits. Their weighted sum mod 11 indexes CHECK for the expected
     * last character: a sum of 200 gives 200 % 11 = 2, so CHECK[2] = 'X'.
     */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final IdcardUtils INSTANCE = new IdcardUtils();

    public static IdcardUtils getInstance() {
        return INSTANCE;
    }

    public boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x pass as the final character.
        idcard = idcard.trim().toUpperCase(Locale.ROOT);
        if (idcard.length() == 15) {
            return idcard.matches("\\d{15}") && validDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() != 18 || !idcard.matches("\\d{17}[0-9X]") || !validDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * POWER[i];
        }
        return CHECK[sum % 11] == idcard.charAt(17);
    }

    private boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Strict parsing rejects impossible fields such as month 13 or day 32 instead of rolling
        // them over, and the before-now test rejects future dates.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && date.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
