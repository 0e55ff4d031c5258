package com.valsadex.childcamera.uirelated.otherabout.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the puzzle selection screen's strip of chosen pictures, declared in its
 * layout.
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
