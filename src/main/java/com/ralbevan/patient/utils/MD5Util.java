/*
 * Hashes a string with MD5 and writes the digest as upper-case hex, which Constants.getPwdMd5
 * lower-cases before a password is sent.
 */
package com.ralbevan.patient.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 32 hex digits (upper case) of the MD5 of the UTF-8 bytes of s.
     */
    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives the byte's unsigned value, so 0x0A keeps its leading zero as "0A";
                // the 16 digest bytes make 32 digits.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
