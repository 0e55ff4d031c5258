package com.valsadex.childcamera.uirelated.otherabout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be moved with one finger and zoomed with two while it is
 * touchable. The move and zoom are drawn over the picture's normal placement (its scale type),
 * and a new picture starts untouched. Every touch event is also passed to the
 * ITouchEventListener, touchable or not; the puzzle screens use it to drop one slot's picture on
 * another.
 */
public class TransformativeImageView extends ImageView {

    /**
     * Receives every touch event on the view.
     */
    public interface ITouchEventListener {
        void onTouchEventListener(View view, MotionEvent event);
    }

    private ITouchEventListener mTouchEventListener;

    private boolean mTouchAble = true;

    /** The user's move and zoom, applied over the picture's normal drawing. */
    private final Matrix mTransformMatrix = new Matrix();

    private final ScaleGestureDetector mScaleDetector;

    /** Focus (mean point of the fingers) at the last event, for moving. */
    private float mLastFocusX;
    private float mLastFocusY;

    public TransformativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mTransformMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setOnTouchEventListener(ITouchEventListener listener) {
        mTouchEventListener = listener;
    }

    /**
     * false freezes the picture where it is; touches then only reach the listener.
     */
    public void setTouchAble(boolean touchAble) {
        mTouchAble = touchAble;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A new picture starts at its normal placement. The field is null while ImageView's
        // constructor sets the picture from the layout.
        if (mTransformMatrix != null) {
            mTransformMatrix.reset();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEventListener != null) {
            mTouchEventListener.onTouchEventListener(this, event);
        }
        if (!mTouchAble) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);

        // The focus leaves out a finger that is being lifted, so the picture does not jump.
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

        if (action == MotionEvent.ACTION_MOVE) {
            mTransformMatrix.postTranslate(focusX - mLastFocusX, focusY - mLastFocusY);
            invalidate();
        }
        mLastFocusX = focusX;
        mLastFocusY = focusY;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(mTransformMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
