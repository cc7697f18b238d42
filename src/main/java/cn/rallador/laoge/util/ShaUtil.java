/*
 * Hashes a string's UTF-8 bytes with SHA-1, SHA-256, SHA-384 or SHA-512 and returns the digest as
 * lowercase hex. All four methods share one shape: digest, then two hex digits per byte, with an
 * empty string when the algorithm or encoding is missing.
 */
package cn.rallador.laoge.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShaUtil {
    
    /**
     * Returns 40 hex characters for the 20-byte digest.
     */
    public static String sha1(String string) {
        
        String sha = "";
        
        try {
            // Each call gets a fresh MessageDigest, so the methods share no state across threads.
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(string.getBytes("UTF-8"));
            byte[] b = sha1.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // 0xFF & b[i] turns a signed byte such as -1 into 255, giving "ff" rather than
                // "ffffffff"; one-digit values get a leading zero.
                if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & b[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & b[i]));
                }
            }
            sha = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        // Empty on a missing algorithm or encoding; a null input throws NullPointerException,
        // which is not caught.
        return sha;

    }
    
    /**
     * Returns 64 hex characters for the 32-byte digest.
     */
    public static String sha256(String string) {
        
        String sha = "";
        
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            sha256.update(string.getBytes("UTF-8"));
            byte[] b = sha256.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & b[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & b[i]));
                }
            }
            sha = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        return sha;

    }
    
    /**
     * Returns 96 hex characters for the 48-byte digest.
     */
    public static String sha384(String string) {
        
        String sha = "";
        
        try {
            MessageDigest sha384 = MessageDigest.getInstance("SHA-384");
            sha384.update(string.getBytes("UTF-8"));
            byte[] b = sha384.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & b[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & b[i]));
                }
            }
            sha = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        return sha;

    }
    
    /**
     * Returns 128 hex characters for the 64-byte digest.
     */
    public static String sha512(String string) {
        
        String sha = "";
        
        try {
            MessageDigest sha512 = MessageDigest.getInstance("SHA-512");
            sha512.update(string.getBytes("UTF-8"));
            byte[] b = sha512.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & b[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & b[i]));
                }
            }
            sha = sb.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }

        return sha;

    }

}
