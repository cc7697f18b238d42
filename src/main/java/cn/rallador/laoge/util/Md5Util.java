/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex.
 */
package cn.rallador.laoge.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    
    public static String md5(String string) {
        
        String md5 = "";
        
        try {
            
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes("UTF-8"));
            byte[] b = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Masks the byte to 0–255 and pads single digits, so 0x0A becomes "0a" and the
                // result is always 32 characters.
                if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & b[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & b[i]));
                }
            }
            md5 = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        // Stays empty if MD5 or UTF-8 is unavailable; a null input throws instead.
        return md5;

    }

}
