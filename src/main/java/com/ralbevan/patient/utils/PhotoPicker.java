/*
 * Lets an activity get an image from an in-app album screen or from the camera, optionally
 * followed by a crop screen, and turns the activity results back into file paths. photoPicker
 * shows a two-button dialog, and each action starts an activity with its own request code. The
 * caller must pass every result to onActivityResult, or to getPictures for an album
 * multi-selection, with the same codes. The camera target path lives in static fields and is also
 * saved to preferences. The crop choice is saved to preferences only, because onActivityResult
 * reads both back when the result arrives.
 */
package com.ralbevan.patient.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ralbevan.patient.imagecut.cutbitmap.ImageShowActivity;
import com.ralbevan.patient.imagecut.dsad.CutPictureActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoPicker {

    private static final int CAMERA_BIG_PICTURE = 1;
    private static final int CAMERA_SMALL_PICTURE = 2;
    public static final int CROP_BIG_PICTURE = 3;
    public static final int CROP_SMALL_PICTURE = 4;

    private static final int PHOTOS_BIG_PICTURE = 5;
    private static final int PHOTOS_SMALL_PICTURE = 6;

    private static final String crop_key = "crop_key";
    private static final String filePath_key = "filePath_key";

    private static Uri mImageUri = null;
    private static String mGravatarPath;

    public static String genarateTempFilePath() {
        String cachePath = Constants.getCachePath();
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        long timeStamp = System.currentTimeMillis();
        String path = cachePath + "temp_" + timeStamp + ".jpg";
        mGravatarPath = path;
        mImageUri = Uri.parse("file://" + path);
        return path;
    }

    public static void photoPicker(Activity activity) {
        photoPicker(activity, false, 1);
    }

    public static void photoPicker(Activity activity, int limits) {
        photoPicker(activity, false, limits);
    }

    public static void photoPicker(Activity activity, boolean crop) {
        photoPicker(activity, crop, 1);
    }



    /**
     * 源文件在属性中，gravatar处理
     * @param activity
     * @param crop
     * @param limits
     */
    public static void photoPicker(final Activity activity, final boolean crop, final int limits) {
        DialogUtil.DialogCallBack callBack = new DialogUtil.DialogCallBack() {
            @Override
            public void leftAction(String string) {
                // The crop flag is stored before leaving, since onActivityResult reads it from
                // preferences rather than from this call.
                MyShareprefrence.getInstance().setBooleanValue(crop_key, crop);
                Intent intent = new Intent(activity, ImageShowActivity.class);
                intent.putExtra("limits", limits);
                activity.startActivityForResult(intent, PHOTOS_SMALL_PICTURE);
            }

            @Override
            public void rightAction() {
                // The fresh path is also written to preferences, so onActivityResult can still
                // find it if mGravatarPath is empty by then.
                genarateTempFilePath();
                MyShareprefrence.getInstance().setStringData(mGravatarPath, filePath_key);

                MyShareprefrence.getInstance().setBooleanValue(crop_key, crop);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                activity.startActivityForResult(intent, CAMERA_SMALL_PICTURE);
            }
        };
        DialogUtil.MsgBoxTwoNoShow(activity, "选择图片", "相册", "拍照", callBack).show();
    }

    public static ArrayList<String> getPictures(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = null;
        // Only the album request codes read the "data" string list; any other code or a null
        // Intent gives null.
        if (requestCode == PHOTOS_BIG_PICTURE || requestCode == PHOTOS_SMALL_PICTURE) {
            if (data != null) {
                paths = data.getStringArrayListExtra("data");
            }
        }
        return paths;
    }

    public static String onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        String path = null;
        switch (requestCode) {
            case CAMERA_BIG_PICTURE:
            case CAMERA_SMALL_PICTURE:
                // Restores the camera path from preferences when the static field is empty.
                if (TextUtils.isEmpty(mGravatarPath)) {
                    mGravatarPath = MyShareprefrence.getInstance().getStringData(filePath_key);
                }
                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(mGravatarPath)) {
                    CommonUtils.compressImageToTrible(new File(mGravatarPath));
                    // Clears the saved path once it has been used, so a later camera result cannot
                    // fall back to this file.
                    MyShareprefrence.getInstance().setStringData("", filePath_key);
                    // With crop on, the photo is handed to CutPictureActivity and this call
                    // returns null; the cropped path comes back later under CROP_BIG_PICTURE and
                    // is handled by the case below.
                    if (MyShareprefrence.getInstance().getBooleanValue(crop_key)) {
                        Intent intent = new Intent(activity, CutPictureActivity.class);
                        intent.putExtra("Url", mGravatarPath);
                        activity.startActivityForResult(intent, CROP_BIG_PICTURE);
                    } else {
                        path = mGravatarPath;
                    }
                }
                break;
            case CROP_BIG_PICTURE:
            case CROP_SMALL_PICTURE:
                if (data != null && data.getExtras() != null) {
                    // The crop screen returns its output in the "imagePath" extra; here a missing
                    // key gives "" rather than null.
                    path = data.getExtras().getString("imagePath", "");
                }
                break;
            case PHOTOS_BIG_PICTURE:
            case PHOTOS_SMALL_PICTURE:
                if (data != null && data.getExtras() != null) {
                    // Unlike the crop case, a missing "imagePath" here gives null.
                    String cropPicturePath = data.getExtras().getString("imagePath");
                    if (MyShareprefrence.getInstance().getBooleanValue(crop_key)) {
                        Intent intent = new Intent(activity, CutPictureActivity.class);
                        intent.putExtra("Url", cropPicturePath);
                        activity.startActivityForResult(intent, CROP_BIG_PICTURE);
                    } else {
                        path = cropPicturePath;
                    }
                }
                break;
        }
        return path;
    }

}
