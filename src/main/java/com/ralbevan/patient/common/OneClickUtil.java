package com.ralbevan.patient.common;

/**
 * Remembers the last click of one method; check() tells whether this click repeats it within a
 * second.
 */
public class OneClickUtil {
    private static final long CLICK_INTERVAL = 1000;
    private final String methodName;
    private long lastClickTime = 0;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
