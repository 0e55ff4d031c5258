package com.valsadex.childcamera.uirelated.otherabout.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage, each created when it is missing.
 */
public class AppPathInfo {

    /** "http://" + the camera's address + ":", set when the camera SDK starts. */
    public static String HTTP_IP = "";

    private static final String APP_FOLDER = "ChildCamera";

    /** The folder the camera SDK writes its log to. */
    public static String getLogPath() {
        return getFolder("Log");
    }

    /** The app's photo and video folder, ending with a separator so a name can be appended. */
    public static String getTransferDownloadPath() {
        return getFolder("Camera") + File.separator;
    }

    /** The notepad folder: puzzles and framed pictures. */
    public static String getSavePuzzleDataPath() {
        return getFolder("Notepad");
    }

    /** The cache of video thumbnails, ending with a separator so a name can be appended. */
    public static String getThumbCachePath() {
        return getFolder(".thumb") + File.separator;
    }

    private static String getFolder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(),
                APP_FOLDER + File.separator + name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
