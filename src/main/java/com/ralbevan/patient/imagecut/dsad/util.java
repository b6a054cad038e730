/*
 * Decodes images from input streams into bitmaps shrunk to fit the screen, and rescales bitmaps to
 * given sizes. The single instance is created lazily and, when created, records the default
 * display's pixel width and height in public fields. getBitmapFromBytes reads the whole stream
 * through readInputStream and uses those fields to pick a sample size. getSizeBitmap then
 * stretches that result to an exact size.
 */
package com.ralbevan.patient.imagecut.dsad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class util {

	private static util mInstance;

	public int width = 0;
	public int height = 0;

	private util(Context context) {
		getWindows(context);
	}

	/**
	 * The context is used only when the first instance is created; later calls return that
	 * instance with its stored screen size and ignore the argument.
	 */
	public static util getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new util(context);
		}
		return mInstance;
	}

	private void getWindows(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		Display ds = ((WindowManager) context.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		ds.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, and closes the input stream
	 * even when a read throws.
	 */
	public byte[] readInputStream(InputStream instream) throws Exception {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			while ((len = instream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			instream.close();
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		return data;
	}

	public Bitmap getBitmapFromBytes(InputStream mInputStream) throws Exception {
		byte[] data = readInputStream(mInputStream);

		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		opt.inDither = false; // Disable Dithering mode
		opt.inPreferredConfig = null;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// Reads only the image's size into outWidth and outHeight.
		BitmapFactory.decodeByteArray(data, 0, data.length, opt);
		opt.inJustDecodeBounds = false;
		int widthRatio = (int) Math.ceil(opt.outWidth
				/ (float) width);
		int heightRatio = (int) Math.ceil(opt.outHeight
				/ (float) height);
		// Sampling applies only when the image is larger than the screen in both directions, and
		// it uses the larger ratio. A 4000x3000 image on a 1080x1920 screen gives ratios 4 and 2,
		// so it decodes at 1000x750. A 2000x1000 image gives ratios 2 and 1, so it decodes at full
		// size.
		if (widthRatio > 1 && heightRatio > 1) {
			if (widthRatio > heightRatio) {
				opt.inSampleSize = widthRatio;
			} else {
				opt.inSampleSize = heightRatio;
			}
			System.out.println("==========\ufffd\ufffd\ufffd\ufffd====" + opt.inSampleSize);
		}
		if (data != null) {
			return BitmapFactory.decodeByteArray(data, 0, data.length, opt);
		}
		return null;
	}

	/**
	 * Stretches the decoded image to exactly width x height; null when decoding yields nothing.
	 */
	public Bitmap getSizeBitmap(InputStream mInputStream, int width, int height,
			Bitmap.Config mConfig) throws Exception {
		Bitmap bitmap = getBitmapFromBytes(mInputStream);
		if (bitmap == null)
			return null;
		return Bitmap.createScaledBitmap(bitmap, width, height, true);

	}

	public Bitmap zoomDrawable(Bitmap pic, int newWidth, int newHeight) {
		Matrix matrix = new Matrix();
		// Factors are target size over the picture's size, e.g. 540 for a 1080-pixel-wide picture
		// gives 0.5.
		float scaleWidth = ((float) newWidth) / pic.getWidth();
		float scaleHeight = ((float) newHeight) / pic.getHeight();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(pic, 0, 0, pic.getWidth(), pic.getHeight(), matrix, true);
	}

}
