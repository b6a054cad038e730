/*
 * Static helpers for picking and cropping images: choose a storage directory, take a file name
 * from a path, pick PNG or JPEG by extension, and build Universal Image Loader options for local
 * images, optionally rotated before display.
 */
package com.ralbevan.patient.imagecut.cutbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.ralbevan.patient.R;

import java.io.File;

/**
 * 图片目录、文件名、格式和本地图片的显示选项
 */
public class Util {

	/**
	 * 外部存储下的目录（不存在则创建），以分隔符结尾；没有外部存储时用应用自己的目录。
	 *
	 * @param dirName 例如 "laiyi/img/"
	 */
	public static String getSDCardPath(Context context, String dirName) {
		File root;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			root = Environment.getExternalStorageDirectory();
		} else {
			root = context.getFilesDir();
		}
		File dir = new File(root, dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// File drops the trailing slash of dirName, so it is added back here, letting callers
		// append a file name directly.
		return dir.getAbsolutePath() + File.separator;
	}

	/**
	 * 路径的最后一段，例如 "/a/b/c.jpg" 得 "c.jpg"
	 */
	public static String getFileName(String path) {
		return new File(path).getName();
	}

	/**
	 * png 文件存为 PNG，其余存为 JPEG
	 */
	public static Bitmap.CompressFormat getImageType(String path) {
		// The check ignores case, so "A.PNG" also gives PNG; a null path gives JPEG.
		if (path != null && path.toLowerCase().endsWith(".png")) {
			return Bitmap.CompressFormat.PNG;
		}
		return Bitmap.CompressFormat.JPEG;
	}

	/**
	 * 本地图片的显示选项：加载中显示占位图，缓存在内存中
	 */
	public static DisplayImageOptions getSDCardSimpleOptions() {
		return getBuilder().build();
	}

	/**
	 * 同上，显示前按拍摄角度旋转
	 */
	public static DisplayImageOptions getSDCardSimpleOptionsDegree(final int degree) {
		return getBuilder().preProcessor(new BitmapProcessor() {
			@Override
			public Bitmap process(Bitmap bitmap) {
				Matrix matrix = new Matrix();
				matrix.postRotate(degree);
				// Returns a new bitmap; for 90 or 270 degrees its width and height are swapped.
				return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
		}).build();
	}

	private static DisplayImageOptions.Builder getBuilder() {
		// RGB_565 has no alpha and uses half the memory per pixel of ARGB_8888; the same
		// placeholder is shown while loading, for an empty uri and on failure.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.cut_friends_sends_pictures_no)
				.showImageForEmptyUri(R.drawable.cut_friends_sends_pictures_no)
				.showImageOnFail(R.drawable.cut_friends_sends_pictures_no)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}
}
