// Stand-in for the PhotoView library's PhotoView, written from its caller TopicPhotoViewActivity
// (new PhotoView(context), enable(), setScaleType, Glide loads the picture into it): an ImageView
// that shows its image; after enable() a pinch zooms it (1x to 4x of the fitted size), a double
// tap zooms in 2x at the tap or back to the fitted size, and a drag moves a zoomed image.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private boolean zoomEnabled;
    private ScaleType fittedScaleType;
    private final Matrix matrix = new Matrix();
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoom > 1f) {
                    resetZoom();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (zoom > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    /** Turns on pinch, double-tap zoom and dragging. */
    public void enable() {
        zoomEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // a zoomed picture keeps its drags; a fitted one lets a pager swipe
        getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        return true;
    }

    private void zoomBy(float factor, float x, float y) {
        if (getScaleType() != ScaleType.MATRIX) {
            // start from the fitted picture as the current scale type draws it
            fittedScaleType = getScaleType();
            matrix.set(getImageMatrix());
            zoom = 1f;
            setScaleType(ScaleType.MATRIX);
        }
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        matrix.postScale(target / zoom, target / zoom, x, y);
        zoom = target;
        if (zoom <= 1f) {
            resetZoom();
        } else {
            setImageMatrix(matrix);
        }
    }

    private void resetZoom() {
        zoom = 1f;
        if (fittedScaleType != null) {
            setScaleType(fittedScaleType);
        }
    }
}
