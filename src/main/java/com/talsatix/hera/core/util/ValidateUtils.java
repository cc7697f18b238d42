/*
 * Format checks with whole-string regexes, where null fails without throwing. For example,
 * "13800138000" passes isMobile, while "012345 " with a trailing space fails isValidCode.
 */
package com.talsatix.hera.core.util;

public class ValidateUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * A login code: 6 digits.
     */
    public static boolean isValidCode(String code) {
        return code != null && code.matches("\\d{6}");
    }
}
