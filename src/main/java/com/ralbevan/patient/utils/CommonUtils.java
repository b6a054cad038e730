package com.ralbevan.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralbevan.patient.MyApplication;
import com.ralbevan.patient.model.CityModel;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Small helpers shared by the screens and presenters.
 */
public class CommonUtils {
    /**
     * Preference key of the city list that MainActivity fetches at start; getCity reads it.
     */
    public static final String CITY_LIST = "CITY_LIST";

    public static boolean isLogin(Context context) {
        return MyShareprefrence.isLogged();
    }

    /**
     * Forgets the session and the cached user; the phone stays, so login can offer it again.
     */
    public static void clearCache(Context context) {
        MyShareprefrence share = MyShareprefrence.getInstance();
        share.setStringData("", MyShareprefrence.TOKEN);
        share.setStringData("", MyShareprefrence.UUID);
        share.setSpData(null, MyShareprefrence.USERINFO);
        share.setSpData(null, MyShareprefrence.REGISTERINFO);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The UMENG_CHANNEL meta-data of the application, "default" when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && !TextUtils.isEmpty(info.metaData.getString("UMENG_CHANNEL"))) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            ILog.e(e);
        }
        return "default";
    }

    /**
     * True while none of the app's activities is started.
     */
    public static boolean isAppRuningBack(Context context) {
        return MyApplication.startedActivities <= 0;
    }

    public static void makeCall(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Formats a time given as decimal milliseconds, e.g. ("yyyyMM", "1500000000000") gives "201707".
     */
    public static String getDate(String pattern, String millis) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
    }

    /**
     * Two digits for a month or a day: 5 gives "05".
     */
    public static String parseDate(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * The city of that name from the stored city list, or null.
     */
    public static CityModel getCity(String cityName) {
        List<CityModel> cities = (List<CityModel>) MyShareprefrence.getInstance().getSpData(CITY_LIST);
        if (cities == null) return null;
        for (CityModel city : cities) {
            if (TextUtils.equals(city.getCity_name(), cityName)) {
                return city;
            }
        }
        return null;
    }

    /**
     * A multipart body with one file part.
     */
    public static RequestBody getFileRequestBody(String partName, String path) {
        File file = new File(path);
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(partName, file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
    }

    /**
     * A multipart body with the text fields and one part per existing file, all named partName.
     * Entries that are no file (such as the "add" tile of a picture grid) are skipped.
     */
    public static MultipartBody getFilesRequestBody(String partName, List<String> paths, Map<String, String> fields) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            builder.addFormDataPart(field.getKey(), field.getValue());
        }
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                if (file.isFile()) {
                    builder.addFormDataPart(partName, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                }
            }
        }
        return builder.build();
    }

    /**
     * Shrinks a camera picture in place to a third of its width and height.
     */
    public static void compressImageToTrible(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            ILog.e(e);
        }
    }
}
