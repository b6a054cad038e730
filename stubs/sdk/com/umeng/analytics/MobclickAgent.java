// Stand-in for the Umeng analytics SDK's MobclickAgent, written from its caller AppSDKinit: the
// settings it makes are plain no-ops, as nothing is counted or reported here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channel, EScenarioType type, boolean catchUncaughtExceptions) {
        }
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void setCheckDevice(boolean check) {
    }
}
