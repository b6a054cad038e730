// Stand-in for the Umeng share SDK's Config: the DEBUG switch AppSDKinit sets (nothing logs here).
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
