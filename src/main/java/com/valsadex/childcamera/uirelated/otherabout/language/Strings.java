package com.valsadex.childcamera.uirelated.otherabout.language;

import android.content.Context;

import com.valsadex.childcamera.uirelated.WDApplication;

/**
 * Reads the app's string resources, in the language of the phone.
 */
public class Strings {

    /** The string through the given Context. */
    public static String getString(int resId, Context context) {
        return context.getString(resId);
    }

    /** The string through the running application, for callers without a Context. */
    public static String getString(int resId) {
        return WDApplication.getInstance().getString(resId);
    }
}
