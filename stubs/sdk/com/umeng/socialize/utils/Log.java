// Stand-in for the Umeng share SDK's log switch: the LOG flag AppSDKinit sets (nothing logs here).
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;
}
