package com.tordevia.jnqrcodepay.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    /** a / b with the given decimals, rounded half up: ("1234", "100", 2) gives "12.34". */
    public static String divideDoubleToString(String a, String b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
