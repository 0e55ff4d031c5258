package com.valsadex.childcamera.uirelated.otherabout.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TransformativeImageViewTest {

    /** Drags one finger from x0 to x1 at mid-height. */
    private static void drag(View view, float x0, float x1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, 50, 0));
    }

    /** The horizontal shift the view applies to its picture when drawn. */
    private static float drawnShift(View view) {
        final float[] values = new float[9];
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void concat(Matrix matrix) {
                matrix.getValues(values);
                super.concat(matrix);
            }
        };
        view.draw(canvas);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void dragMovesPictureOnlyWhileTouchableAndListenerSeesEveryEvent() {
        TransformativeImageView view = new TransformativeImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        final List<Integer> actions = new ArrayList<>();
        view.setOnTouchEventListener(new TransformativeImageView.ITouchEventListener() {
            @Override
            public void onTouchEventListener(View v, MotionEvent event) {
                actions.add(event.getActionMasked());
            }
        });

        drag(view, 10, 60);
        assertEquals(50f, drawnShift(view), 0.01f);

        view.setTouchAble(false);
        drag(view, 60, 10);
        assertEquals(50f, drawnShift(view), 0.01f);
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP,
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP), actions);

        // a new picture (a puzzle swap) starts at its normal place
        view.setImageDrawable(new ColorDrawable(Color.BLUE));
        assertEquals(0f, drawnShift(view), 0.01f);
    }
}
