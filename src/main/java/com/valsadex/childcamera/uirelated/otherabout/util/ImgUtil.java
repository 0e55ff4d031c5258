package com.valsadex.childcamera.uirelated.otherabout.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers for the camera's photos.
 */
public class ImgUtil {

    /** Decodes a JPEG (or other picture) held in bytes; null when it cannot be decoded. */
    public static Bitmap byteToBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The bitmap scaled (filtered) to width x height. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
