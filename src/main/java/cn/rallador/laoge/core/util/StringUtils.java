/*
 * Null-or-blank and null-or-empty string checks.
 */
package cn.rallador.laoge.core.util;

public class StringUtils {
    /**
     * This returns a boxed Boolean, unlike isEmpty.
     */
    public static Boolean isBlank(String str) {
        // Only space characters are removed, so "   " counts as blank but a tab does not.
        if (str == null || "".equalsIgnoreCase(str.replaceAll(" ", ""))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
