/*
 * Static helpers for picked photos: read the EXIF rotation, decode a file scaled down by a power
 * of two so its longer side fits a limit, and write a bitmap to disk. They keep no state, so they
 * can be called in any order.
 */
package com.ralbevan.patient.imagecut.cutbitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的读取、角度和保存
 */
public class ImageUtils {

	/** decodeFile 解码后的最长边不超过此值 */
	private static final int MAX_SIDE = 1280;

	/**
	 * 读取图片的拍摄角度（EXIF），0、90、180 或 270
	 */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to a degree; flipped or transposed orientations
			// and a missing tag all give 0.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 解码图片文件，大图按 2 的倍数缩小；无法解码时返回 null
	 */
	public static Bitmap decodeFile(File file) {
		return decodeFile(file.getAbsolutePath(), MAX_SIDE);
	}

	/**
	 * 解码图片文件，按 2 的倍数缩小到最长边不超过 maxSide；无法解码时返回 null
	 */
	public static Bitmap decodeFile(String path, int maxSide) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Take a 4000x3000 image with maxSide 1280: at sample 2 the size is 2000x1500, still too
		// big, and at 4 it is 1000x750, so sample ends at 4. If the bounds pass fails, the sizes
		// are -1, the loop never runs and the second decode returns null.
		while (opts.outWidth / sample > maxSide || opts.outHeight / sample > maxSide) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * 把图片按给定格式存到 dirPath/fileName，已有同名文件则覆盖；图片为 null 时不存。存好时返回 true
	 */
	public static boolean saveFile(String dirPath, String fileName, Bitmap bitmap, Bitmap.CompressFormat format) {
		if (bitmap == null) return false;
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			// Quality 90 only affects JPEG; PNG is lossless and ignores it.
			bitmap.compress(format, 90, out);
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
