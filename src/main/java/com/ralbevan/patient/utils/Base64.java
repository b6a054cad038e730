package com.ralbevan.patient.utils;

/**
 * Standard Base64 on one line, fit for a header value.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
