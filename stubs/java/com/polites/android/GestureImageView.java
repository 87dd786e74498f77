// Stand-in for com.polites.android's GestureImageView: an ImageView that is zoomed with two fingers (1x to 5x)
// and moved with one finger while zoomed. Only the constructor this app calls.
package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public GestureImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                if (getScaleType() != ScaleType.MATRIX) {
                    // Zooming starts from the picture as the view fits it.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 || scale > 1f) {
            // Keeps a scrolling parent from taking the pinch or the move.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && scale > 1f && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
