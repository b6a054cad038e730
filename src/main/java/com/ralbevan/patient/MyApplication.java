/*
 * Sets up process-wide state when the app starts. This covers static fields read elsewhere, the
 * preference and toast helpers bound to the application context, SDK setup with a flag from the
 * manifest's debuggable bit, and a started-activity counter kept by lifecycle callbacks.
 */
package com.ralbevan.patient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.ralbevan.patient.utils.AppSDKinit;
import com.ralbevan.patient.utils.MyShareprefrence;
import com.ralbevan.patient.utils.ToastUtil;

public class MyApplication extends Application {
    /**
     * Holds the Application itself, not an activity, and stays null until onCreate runs.
     */
    public static Context mContext;
    /**
     * Server time minus device time, added to every request's timestamp.
     */
    public static long timeUnit = 0;
    /**
     * The city the lists were last filtered by.
     */
    public static String city_id = "";
    /**
     * Activities between onStart and onStop; 0 means the app is in the background.
     */
    public static int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        MyShareprefrence.init(this);
        ToastUtil.setContext(this);
        // The flag is true only when this build's ApplicationInfo carries FLAG_DEBUGGABLE.
        AppSDKinit.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The count uses start and stop rather than resume and pause. A new activity
                // starts before the old one stops, so the count stays above 0 while one screen
                // replaces another.
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
