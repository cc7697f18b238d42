/*
 * Converts text to and from a string of "0xu" plus hex char codes.
 */
package cn.rallador.laoge.util;

public class UnicodeUtil {

    /**
     * Each char becomes "0xu" plus unpadded hex, so "AB" gives "0xu410xu42".
     */
    public static String encode(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            sb.append("\\u" + Integer.toHexString(str.charAt(i)));
        }
        str = sb.toString();
        str = str.replaceAll("\\\\", "0x");
        return str;
    }

    public static String decode(String str) {
        str = str.replace("0x", "\\");
        StringBuffer sb = new StringBuffer();
        String[] array_str = str.split("\\\\u");
        // 第一位没东西，从1开始
        for (int j = 1; j < array_str.length; j++) {
            sb.append((char) Integer.parseInt(array_str[j], 16));
        }
        return sb.toString();
    }

}
