package com.valsadex.childcamera.uirelated.otherabout.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A LinearLayoutManager whose smooth scroll speed can be lowered with setSpeedSlow.
 */
public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    /** RecyclerView's own smooth scroll takes 25 ms per inch. */
    private static final float NORMAL_MILLISECONDS_PER_INCH = 25f;
    private static final float SLOW_MILLISECONDS_PER_INCH = 100f;

    private float mMillisecondsPerInch = NORMAL_MILLISECONDS_PER_INCH;

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Smooth scrolls from now on take four times as long for the same distance.
     */
    public void setSpeedSlow() {
        mMillisecondsPerInch = SLOW_MILLISECONDS_PER_INCH;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return mMillisecondsPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
