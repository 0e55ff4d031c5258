package com.valsadex.childcamera.uirelated.otherabout.function;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences (e.g. the path of the last saved photo).
 */
public class SpUtils {

    private static final String SP_NAME = "config";

    private SharedPreferences mSharedPreferences;

    public SpUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The value stored under key, or defValue when there is none. */
    public String getString(String key, String defValue) {
        return mSharedPreferences.getString(key, defValue);
    }

    /** Stores value under key. */
    public void putString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }
}
