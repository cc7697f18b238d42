/*
 * Static helpers that wrap URLEncoder and URLDecoder with UTF-8. For example, encrypt turns "a
 * b&c" into "a+b%26c" and decrypt turns it back. When one of the caught exceptions occurs, the
 * input is returned as it came.
 */
package cn.rallador.laoge.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL encoding and decoding in UTF-8.
 */
public class UrlCipher {

    public static String encrypt(String source) {
        try {
            return URLEncoder.encode(source, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            return source;
        }
    }

    /**
     * Text that is not valid URL encoding (such as a lone "%") comes back unchanged.
     */
    public static String decrypt(String source) {
        try {
            return URLDecoder.decode(source, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return source;
        }
    }
}
