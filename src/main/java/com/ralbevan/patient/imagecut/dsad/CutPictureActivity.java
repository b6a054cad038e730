/*
 * Lets the user cut a square out of a local picture. onCreate reads the "Url" extra and loadBitmap
 * decodes it and turns it upright. The inner CropView then sizes the picture and its square frame
 * once in onSizeChanged, and after that touch moves only shift the frame. On confirm, saveCrop
 * takes the framed pixels from CropView.getCropBitmap, which maps view coordinates back to bitmap
 * pixels, and writes them to the cache directory before finishing with the path.
 */
package com.ralbevan.patient.imagecut.dsad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbevan.patient.R;
import com.ralbevan.patient.common.BaseActivity;
import com.ralbevan.patient.imagecut.cutbitmap.ImageUtils;
import com.ralbevan.patient.utils.Constants;
import com.ralbevan.patient.utils.ToastUtil;


/**
 * 裁剪图片：shows the local image of the "Url" extra with a square frame the user drags over it.
 * "确定" saves the framed part as a JPEG in the cache directory and returns its path as
 * "imagePath"; "取消" returns nothing.
 */
public class CutPictureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only after a bitmap has loaded; the buttons are wired after it, so saveCrop always finds
     * it set.
     */
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_picture_activity);
        initTitle("裁剪图片");
        String path = getIntent().getStringExtra("Url");
        // A null or empty path skips decoding, so a missing extra and an unreadable file both end
        // in the same toast and finish.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : loadBitmap(path);
        if (bitmap == null) {
            ToastUtil.showToast("图片读取失败");
            finish();
            // Returning here keeps the crop view and the listeners from being set up on an
            // activity that is finishing.
            return;
        }
        cropView = new CropView(this, bitmap);
        ((FrameLayout) findViewById(R.id.crop_container)).addView(cropView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    /**
     * Decodes the image no larger than the screen needs, turned upright by its EXIF angle.
     */
    private Bitmap loadBitmap(String path) {
        util screen = util.getInstance(this);
        // The size limit is the longer screen side, but never under 480; a 1080x1920 screen gives
        // 1920.
        Bitmap bitmap = ImageUtils.decodeFile(path, Math.max(Math.max(screen.width, screen.height), 480));
        int degree = ImageUtils.readPictureDegree(path);
        // A null decode or a zero angle returns the bitmap as decoded; only a non-zero EXIF angle
        // makes a second, rotated copy.
        if (bitmap != null && degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The rotated copy swaps width and height for 90 or 270 degrees; filtering smooths the
            // resampling.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                saveCrop();
                break;
        }
    }

    private void saveCrop() {
        String dir = Constants.getCachePath();
        // The millisecond timestamp gives each save its own file name, so an earlier result path
        // isn't overwritten.
        String name = "crop_" + System.currentTimeMillis() + ".jpg";
        // On a failed save no result is set and the screen stays open, so the user can press
        // confirm again.
        if (!ImageUtils.saveFile(dir, name, cropView.getCropBitmap(), Bitmap.CompressFormat.JPEG)) {
            ToastUtil.showToast("图片保存失败");
            return;
        }
        // The path joins dir and name with nothing between them, the same two parts that saveFile
        // received.
        setResult(RESULT_OK, new Intent().putExtra("imagePath", dir + name));
        finish();
    }

    /**
     * Draws the image fitted to the view and a square frame that follows the finger, kept inside
     * the image. Outside the frame the image is dimmed.
     */
    private static class CropView extends View {
        private Bitmap bitmap;
        /** Where the image is drawn. */
        private RectF imageRect = new RectF();
        /** The crop frame, in view coordinates. */
        private RectF frame = new RectF();
        /**
         * Translucent black (alpha 0x99), painted over the four strips around the frame.
         */
        private Paint dimPaint = new Paint();
        /**
         * Stroke-only outline of the frame; the constructor sets its width to 2dp scaled by the
         * screen density.
         */
        private Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Finger position at the previous event; moves apply the difference from it, so the frame
         * keeps its offset from the finger instead of jumping under it.
         */
        private float lastX, lastY;

        CropView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            dimPaint.setColor(0x99000000);
            framePaint.setColor(Color.WHITE);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Fit-centre scale: the smaller ratio keeps the whole picture visible. E.g. a
            // 1000x2000 bitmap in a 1080x1600 view gives min(1.08, 0.8) = 0.8, so it is drawn
            // 800x1600 with 140 px left free on each side.
            float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            float iw = bitmap.getWidth() * scale;
            float ih = bitmap.getHeight() * scale;
            imageRect.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
            // The frame starts centred, with a side of 80% of the shorter drawn side (640 px in
            // the example); any size change resets earlier dragging.
            float side = Math.min(iw, ih) * 0.8f;
            frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                    imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, imageRect, null);
            // Top and bottom strips span the full width, and the side strips only the frame's
            // height, so no area is dimmed twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
            canvas.drawRect(frame, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    // Consuming the down event is what makes the following move events arrive.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    // The frame never leaves the image.
                    dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
                    dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
                    frame.offset(dx, dy);
                    invalidate();
                    return true;
            }
            // Up and cancel need nothing more; the frame stays where the last move left it.
            return super.onTouchEvent(event);
        }

        /**
         * The framed part of the image at the image's own resolution. Before the view has a size,
         * the centred square is used.
         */
        Bitmap getCropBitmap() {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            // imageRect stays empty until onSizeChanged has run, so there is no drawn frame to map
            // back yet.
            if (imageRect.isEmpty()) {
                int side = Math.min(bw, bh);
                return Bitmap.createBitmap(bitmap, (bw - side) / 2, (bh - side) / 2, side, side);
            }
            // View-to-bitmap factor; an aspect-kept fit makes it hold vertically too. In the
            // example it is 1000 / 800 = 1.25.
            float scale = bw / imageRect.width();
            // Rounded to whole pixels, capped at the shorter bitmap side and kept at least 1 so
            // createBitmap gets a valid square; 640 view px become 800.
            int side = Math.max(1, Math.min(Math.round(frame.width() * scale), Math.min(bw, bh)));
            // E.g. frame.left 220 with imageRect.left 140 gives (220 - 140) * 1.25 = 100; clamping
            // to 0..bw-side keeps rounding from pushing the square past the bitmap.
            int x = Math.max(0, Math.min(Math.round((frame.left - imageRect.left) * scale), bw - side));
            int y = Math.max(0, Math.min(Math.round((frame.top - imageRect.top) * scale), bh - side));
            return Bitmap.createBitmap(bitmap, x, y, side, side);
        }
    }
}
