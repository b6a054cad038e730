/*
 * Keeps app settings in one private SharedPreferences file, "basetsp", behind a lazily created
 * singleton. init or getInstance creates the instance and stores the preferences handle in a
 * static field that every accessor uses, so one of them must run before any read or write,
 * including the static getPhone, getUUID and isLogged shortcuts. Strings are stored
 * Base64-encoded, objects as Base64 of their Java serialization, and ints and booleans as plain
 * values; every write uses apply, so it is queued and not waited on.
 */
package com.ralbevan.patient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.ralbevan.patient.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@SuppressWarnings({"unchecked", "unused"})
public class MyShareprefrence<T> {

    // Set by the constructor and shared by all instance methods; it is null until init has run.
    private static SharedPreferences share = null;

    private static MyShareprefrence instance = null;

    public static final String LOGIN_STATUS = "LOGGED_IN";
    public static final String TOKEN = "TOKEN";
    public static final String PHONE = "PHONE";
    public static final String LOCATION_LNG = "location_lng";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_CITYID = "location_cityid";
    public static final String LOCATION_PROVINCE = "location_province";
    public static final String LOCATION_CITY = "location_city";
    public static final String LOCATION_ADDRESS = "location_address";
    public static final String UUID = "UUID";
    public static final String REGISTERINFO = "REGISTERINFO";
    public static final String ISGUIDED = "isguided";
    public static final String ISFirstConfirm = "ISFirstConfirm";
    public static final String USERINFO = "USERINFO";

    public static String getPhone() {
        return instance.getStringData(PHONE);
    }

    public static String getUUID() {
        return instance.getStringData(UUID);
    }

    public static boolean isLogged() {
        return instance.getBooleanValue(LOGIN_STATUS);
    }

    /**
     * return singleton
     */
    public static MyShareprefrence getInstance() {
        // Falls back to the application context held in MyApplication.mContext, so callers need no
        // Context of their own.
        if (instance == null) {
            init(MyApplication.mContext);
        }
        return instance;
    }

    private MyShareprefrence(Context context) {
        share = context.getSharedPreferences("basetsp", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Only the first call creates the instance; later calls keep the first preferences handle,
        // even when given another Context.
        if (instance == null) {
            instance = new MyShareprefrence(context);
        }
    }

    // The argument order is value first and key second, the reverse of setIntValue and
    // setBooleanValue.
    public void setStringData(String data, String key) {
        String encrypted = encrypt(data);
        share.edit().putString(key, encrypted).apply();
    }

    // A missing key yields "", which decrypt returns unchanged, so an absent value and an empty
    // value read the same.
    public String getStringData(String key) {
        String encrypted = share.getString(key, "");
        return decrypt(encrypted);
    }

    // data must be Serializable for writeObject to succeed; its bytes are Base64-encoded so they
    // fit in a string preference.
    public void setSpData (T data, String key) {
        String productBase = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte [] b = baos.toByteArray();
        productBase = Base64.encodeToString(b, Base64.DEFAULT);
        share.edit().putString(key, productBase).apply();
    }

    public T getSpData(String key) {
        // For a missing key this fallback cannot decode to a serialized object, so the exception
        // is caught and null is returned; any other decode or class failure ends the same way.
        String productBase = "0";
        T product = null;
        byte[] bytes;
        try {
            productBase = share.getString(key, productBase);
            bytes = Base64.decode(productBase.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            product = (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }
    public void setIntValue(String key, int num) {
        share.edit().putInt(key, num).apply();
    }

    public int getIntValue(String key) {
        return share.getInt(key, 0);
    }

    public void setBooleanValue(String key, boolean flag) {
        share.edit().putBoolean(key, flag).apply();
    }

    public boolean getBooleanValue(String key) {
        return share.getBoolean(key, false);
    }

    // Plain Base64 of the platform-default bytes, with DEFAULT flags: "abc" becomes "YWJj" plus a
    // line break. Null or empty input is stored as "".
    private String encrypt(String data) {
        String result = "";
        if (TextUtils.isEmpty(data)) {
            return result;
        } else {
            result = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
            return result;
        }
    }

    private String decrypt(String data) {
        String result = "";
        if (TextUtils.isEmpty(data)) {
            return result;
        } else {
            result = new String(Base64.decode(data.getBytes(), Base64.DEFAULT));
            return result;
        }
    }

}
