package com.valsadex.childcamera.uirelated.otherabout.util;

import java.util.Locale;

/**
 * Formats video times.
 */
public class VideoUtils {

    /** Milliseconds as "HH:mm:ss", e.g. 75000 gives "00:01:15". */
    public static String timeToStr(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
