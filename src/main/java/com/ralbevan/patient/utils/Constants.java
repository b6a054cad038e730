package com.ralbevan.patient.utils;

import android.os.Environment;

import com.ralbevan.patient.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters and paths shared by the presenters.
 */
public class Constants {

    /**
     * The base parameters of a request: a new, mutable map on every call.
     */
    public static Map<String, String> getMap() {
        return new HashMap<>();
    }

    /**
     * The password as it is sent: lower-case hex MD5 of what the user typed.
     */
    public static String getPwdMd5(String pwd) {
        return MD5Util.MD5(pwd).toLowerCase();
    }

    /**
     * The app's cache directory, absolute and ending with a separator.
     */
    public static String getCachePath() {
        File dir = MyApplication.mContext.getExternalCacheDir();
        if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = MyApplication.mContext.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
