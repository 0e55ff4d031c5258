package com.valsadex.childcamera.uirelated.otherabout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An ImageView for looking at a picture: two fingers zoom it (never below its normal size), one
 * finger drags it while it is zoomed, and a tap is a click. While the picture is not zoomed a
 * one-finger swipe is left to the parent, so pages of a ViewPager still turn. A new picture
 * starts at its normal placement.
 */
public class TransformativeImageView2 extends ImageView {

    /** The user's zoom and drag, applied over the picture's normal drawing. */
    private final Matrix mTransformMatrix = new Matrix();

    private final float[] mMatrixValues = new float[9];

    private final ScaleGestureDetector mScaleDetector;

    private final GestureDetector mTapDetector;

    private float mLastFocusX;
    private float mLastFocusY;

    public TransformativeImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mTransformMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                if (getZoom() <= 1f) {
                    mTransformMatrix.reset();
                }
                invalidate();
                return true;
            }
        });
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The field is null while ImageView's constructor sets the picture from the layout.
        if (mTransformMatrix != null) {
            mTransformMatrix.reset();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);

        int action = event.getActionMasked();
        int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skipIndex) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float focusX = sumX / count;
        float focusY = sumY / count;

        // Two fingers, or one on a zoomed picture, keep the gesture from the parent.
        boolean zoomed = getZoom() > 1f;
        if (event.getPointerCount() > 1 || zoomed) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        if (action == MotionEvent.ACTION_MOVE && zoomed) {
            mTransformMatrix.postTranslate(focusX - mLastFocusX, focusY - mLastFocusY);
            invalidate();
        }
        mLastFocusX = focusX;
        mLastFocusY = focusY;
        return true;
    }

    private float getZoom() {
        mTransformMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(mTransformMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
