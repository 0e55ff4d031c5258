package com.valsadex.childcamera.uirelated.otherabout.logmanage;

import android.util.Log;

/**
 * Writes the app's messages to the Android log, tagged with the class of the caller.
 */
public class LogWD {

    /**
     * Writes one line.
     *
     * @param who   the caller (its class names the line) or null
     * @param level the caller's category number, kept at the start of the line
     * @param msg   the message
     */
    public static void writeMsg(Object who, int level, String msg) {
        String tag = who == null ? "LogWD" : tagOf(who.getClass().getName());
        Log.d(tag, "[" + level + "] " + msg);
    }

    /**
     * Writes an exception with its stack trace, tagged with the class that called this.
     */
    public static void writeMsg(Exception e) {
        String tag = tagOf(new Throwable().getStackTrace()[1].getClassName());
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    /** The class name without its package, e.g. "VideoCapture$1". */
    private static String tagOf(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
