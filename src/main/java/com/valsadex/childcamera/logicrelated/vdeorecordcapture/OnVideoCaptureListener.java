package com.valsadex.childcamera.logicrelated.vdeorecordcapture;

/**
 * 描述：截图回调
 */
public interface OnVideoCaptureListener {

    /**
     * 提示:截图处理完毕
     */
    void onCompleted();

    /**
     * 提示:截图保存成功
     */
    void onSuccessful();

    /**
     * 提示:截图保存失败
     */
    void onFailed();
}
