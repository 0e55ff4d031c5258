package com.valsadex.childcamera.uirelated.otherabout.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the phone's media library about files the app writes.
 */
public class OperateLocalMedia {

    private static OperateLocalMedia instance = null;

    public static synchronized OperateLocalMedia getInstance() {
        if (instance == null) {
            instance = new OperateLocalMedia();
        }
        return instance;
    }

    /** Has the media library scan the file at path, so galleries show it. */
    public void updateMediaSqlite(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
