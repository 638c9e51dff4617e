/*
 * Accepts an 18-character ID number only if its pattern, embedded birth date and check character
 * all pass, returning false at the first failure.
 */
package com.eldero.android.product.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 大陆居民身份证号校验（18位）：出生日期和校验位。
 */
public class CheckIDCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean checkIsIdCard(String idCard) {
        // Pattern: a non-zero first digit, sixteen more digits, then a digit or X in either case.
        if (idCard == null || !idCard.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 20230230 instead of rolling them over into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(idCard.substring(6, 14));
            if (birth == null || birth.after(new Date()) || birth.before(format.parse("19000101"))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted digit sum modulo 11 picks the check character; for example, a sum of 200
        // gives 200 % 11 = 2, so the last character must be X.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
