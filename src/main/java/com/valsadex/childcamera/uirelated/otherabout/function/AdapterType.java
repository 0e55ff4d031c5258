package com.valsadex.childcamera.uirelated.otherabout.function;

import com.camera.xiaoyi.R;

/**
 * The placeholder pictures the lists show for a file type.
 */
public class AdapterType {

    /**
     * The drawable shown for a file type while (or instead of) its thumbnail loads.
     *
     * @param fileType 1 photo, 2 video
     */
    public static int getPicID(int fileType) {
        if (fileType == 2) {
            return R.drawable.ic_video_play;
        }
        return R.drawable.ic_file_photo;
    }
}
