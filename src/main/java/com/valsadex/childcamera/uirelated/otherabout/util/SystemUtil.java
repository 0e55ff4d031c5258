package com.valsadex.childcamera.uirelated.otherabout.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.camera.xiaoyi.R;

/**
 * Colours the status bar of an activity's window.
 */
public class SystemUtil {

    /** The status bar in the colour of the app's top bars. */
    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, R.color.apptakeaction);
    }

    /** The status bar in the given colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        paint(activity.getWindow(), ContextCompat.getColor(activity, colorRes));
    }

    /** A white status bar with dark icons (where the phone can draw them), for the start screen. */
    public static void setStatusBarWhiteColor(Activity activity) {
        Window window = activity.getWindow();
        paint(window, Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void paint(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
