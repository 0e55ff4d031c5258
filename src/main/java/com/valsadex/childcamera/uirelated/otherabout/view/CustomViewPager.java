package com.valsadex.childcamera.uirelated.otherabout.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the photo frame screen, declared in its layout; its pages hold
 * TransformativeImageView2, which keeps pinch and zoomed drags from the pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
