/*
 * Wraps android.util.Log behind one switch, LOGON, which isDebug sets; while it is false nothing
 * reaches Logcat. Each one-argument method forwards to its two-argument form with the shared Tag,
 * and the string forms skip null or empty messages, since TextUtils.isEmpty treats both alike.
 */
package com.ralbevan.patient.utils;

import android.text.TextUtils;
import android.util.Log;

public class ILog {

    /**
     * Default tag for the one-argument methods; it is public and mutable, so a change applies to
     * all later calls.
     */
    public static String Tag = "ralbevan-->";
    public static boolean LOGON = true;

    private static void write() {
    }

    public static void isDebug(boolean flag) {
        LOGON = flag;
    }

    public static void d(String msg) {
        d(Tag, msg);
    }

    public static void d(String t, String msg) {
        if (LOGON) {
            if (TextUtils.isEmpty(msg) == false) {
                Log.d(t, msg);
            }
        }
    }

    public static void e(String msg) {
        e(Tag, msg);
    }

    public static void e(String t, String msg) {
        if (LOGON) {
            if (TextUtils.isEmpty(msg) == false) {
                Log.e(t, msg);
            }
        }
    }

    public static void e(Throwable t) {
        e(Tag, "", t);
    }

    /**
     * A null Throwable logs nothing, even with a message; an empty message is allowed here, which
     * is why e(Throwable) can pass "".
     */
    public static void e(String t, String msg, Throwable tr) {
        if (tr == null) {
            return;
        }

        if (LOGON) {
            Log.e(t, msg, tr);
        } else {
            write();
        }
    }

    /**
     * Messages over 4000 characters are logged in 4000-character chunks; only the first chunk
     * carries tag t, and the rest get an empty tag. For 9000 characters: [0,4000) goes under t,
     * then [4000,8000) and [8000,9000) under the empty tag. A message of exactly 4000 characters
     * is logged whole.
     */
    public static void e(String t, String msg, boolean divide) {
        if (LOGON && TextUtils.isEmpty(msg) == false) {
            if (msg.length() > 4000) {
                for (int i = 0; i < msg.length(); i += 4000) {
                    String show = "";
                    if (i + 4000 < msg.length()) {
                        if (i == 0) {
                            Log.e(t, msg.substring(i, i + 4000));
                        }
                        else {
                            Log.e(show, msg.substring(i, i + 4000));
                        }
                    }
                    else {
                        Log.e(show, msg.substring(i, msg.length()));
                    }
                }
            }
            else {
                Log.e(t, msg);
            }
        }
    }

    public static void i(String msg) {
        i(Tag, msg);
    }

    public static void i(String t, String msg) {
        if (LOGON) {
            if (TextUtils.isEmpty(msg) == false) {
                Log.i(t, msg);
            }
        }
    }

    public static void v(String msg) {
        v(Tag, msg);
    }

    public static void v(String t, String msg) {
        if (LOGON) {
            if (TextUtils.isEmpty(msg) == false) {
                Log.v(t, msg);
            }
        }
    }

    public static void w(String msg) {
        w(Tag, msg);
    }

    public static void w(String t, String msg) {
        if (LOGON) {
            if (TextUtils.isEmpty(msg) == false) {
                Log.w(t, msg);
            }
        }
    }
}
