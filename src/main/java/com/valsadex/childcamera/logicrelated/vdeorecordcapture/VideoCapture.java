/*
 * Saves snapshot photos taken from video data. Each capture call runs on a new thread. For video
 * type 0, the bytes are saved directly as an image, and a static flag drops overlapping captures.
 * For other types, only key frames go to a lazily created FrameCodec; it converts them to JPG, and
 * its listener saves the result on another thread. Listeners get onCompleted before a save and
 * then onSuccessful or onFailed; failures from retries or codec errors are posted through
 * mHandler.
 */
package com.valsadex.childcamera.logicrelated.vdeorecordcapture;

import android.graphics.Bitmap;
import android.os.Handler;

import com.valsadex.childcamera.uirelated.WDApplication;
import com.valsadex.childcamera.uirelated.otherabout.function.SpUtils;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.otherabout.util.FileUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.ImgUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.OperateLocalMedia;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.jieli.media.codec.FrameCodec;
import com.jieli.media.codec.bean.MediaMeta;

import java.io.File;
import java.util.Locale;

/**
 * 描述：截图
 */
public class VideoCapture {

    private final String tag = getClass().getSimpleName();

    /**
     * Static, so it is shared by every VideoCapture; while one direct save is running, later
     * type-0 captures return without doing anything.
     */
    private static volatile boolean isReady = true;

    /**
     * 描述：[帧解码器，将帧数据转换为JPG]
     */
    private FrameCodec mFrameCodec = null;

    private OnVideoCaptureListener mOnCaptureListener = null;

    /**
     * Counts consecutive non-key frames in stream mode; it is reset by each key frame and after a
     * failure report.
     */
    private int mRetryTime = 0;

    private int mFrameRes;
    private SpUtils mSpUtils;

    /**
     * Copied from each capture call on the worker thread and read by isSavePhotoSuccful to choose
     * puzzle-frame or plain saving.
     */
    private boolean mIsFrame = false;

    public VideoCapture(SpUtils sp) {
        mSpUtils = sp;
    }

    /**
     * 设置监听者
     * @param listener
     */
    public void setOnCaptureListener(OnVideoCaptureListener listener) {
        mOnCaptureListener = listener;
    }


    /**
     * 开启截图功能
     * @param data
     */

    public void capture(final byte[] data,final boolean isFrame) {

        Thread captureThread = new Thread() {
            @Override
            public void run() {
                mIsFrame = isFrame;
                if (data != null) {
                    // Type 0 treats data as a finished image and saves it directly; any other type
                    // needs the frame converted to JPG first.
                    if (WDApplication.getInstance().getDeviceDesc().getVideoType() == 0) {
                        //开始截图的时候就设置无法截图
                        if (isReady) {
                            isReady = false;
                            if (mOnCaptureListener != null) {
                                // onCompleted fires before the save starts, and onSuccessful or
                                // onFailed follows when it returns, all on this worker thread.
                                mOnCaptureListener.onCompleted();
                            }

                            boolean savePhotoSuccful = isSavePhotoSuccful(data);
                            LogWD.writeMsg(this, 2, "savePhotoSuccful: " + savePhotoSuccful);
                            if (mOnCaptureListener != null) {
                                if (savePhotoSuccful) {
                                    mOnCaptureListener.onSuccessful();
                                } else {
                                    mOnCaptureListener.onFailed();
                                }
                            }
                            //重新设置为可以进行截图
                            isReady = true;
                        }

                    } else {
                        if (UtilTools.checkFrameType(data) == UtilTools.FRAME_TYPE_KEY) {
                            mRetryTime = 0;
                            if (mOnCaptureListener != null) {
                                mOnCaptureListener.onCompleted();
                            }
                            // The codec is created once under the object lock and then reused
                            // until destroy clears it.
                            synchronized (VideoCapture.this) {
                                if (mFrameCodec == null) {
                                    mFrameCodec = new FrameCodec();
                                    mFrameCodec.setOnFrameCodecListener(mOnFrameCodecListener);
                                }
                            }

                            int resolutionLevel = UtilTools.getStreamResolutionLevel();
                            // The JPG is encoded at the resolution mapped from the current stream
                            // resolution level; the result arrives in mOnFrameCodecListener.
                            int[] resolution = UtilTools.getRtsResolution(resolutionLevel);


                            LogWD.writeMsg(this, 2, "Capture success. retry:" + mRetryTime + ", " + resolution[0] + ", " + resolution[1]);
                            mFrameCodec.convertToJPG(data, resolution[0], resolution[1], null);
                        } else {
                            //连续超过30次截图不成功的时候
                            mRetryTime++;
                            // The 31st consecutive non-key frame posts onFailed to mHandler and
                            // restarts the count, so a run of bad frames reports one failure per
                            // 31 frames.
                            if (mRetryTime > 30 && mOnCaptureListener != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOnCaptureListener.onFailed();
                                    }
                                });
                                mRetryTime = 0;
                            }
                        }
                    }
                }
            }
        };
        captureThread.start();

    }

    /**
     * Codec results are saved on a new thread, while codec errors are reported through mHandler.
     */
    private final FrameCodec.OnFrameCodecListener mOnFrameCodecListener = new FrameCodec.OnFrameCodecListener() {

        @Override
        public void onCompleted(final byte[] data, MediaMeta meta) {

            Thread captureThread = new Thread() {
                @Override
                public void run() {
                    boolean savePhotoSuccful = isSavePhotoSuccful(data);
                    LogWD.writeMsg(this, 2, "savePhotoSuccful: " + savePhotoSuccful);
                    if (mOnCaptureListener != null) {
                        if (savePhotoSuccful) {
                            mOnCaptureListener.onSuccessful();
                        } else {
                            mOnCaptureListener.onFailed();
                        }
                    }
                }
            };
            captureThread.start();
        }

        @Override
        public void onError(String s) {
            LogWD.writeMsg(this, 2, "s: " + s);
            if (mOnCaptureListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mOnCaptureListener.onFailed();
                    }
                });
            }
        }
    };

    /**
     * Built with the no-argument Handler constructor, so posted failures run on the Looper of the
     * thread that constructs this VideoCapture.
     */
    private MyHandler mHandler = new MyHandler();

    private static class MyHandler extends Handler {
    }

    /**
     * Releases the codec and drops the listener; a later stream capture would build a new codec,
     * but no callbacks arrive until setOnCaptureListener is called again.
     */
    public void destroy() {
        if (mFrameCodec != null) {
            mFrameCodec.destroy();
            mFrameCodec.setOnFrameCodecListener(null);
            mFrameCodec = null;
        }
        mOnCaptureListener = null;
    }


    /**
     * 保存拍照的照片文件
     *
     * @param data 拍摄的照片的数据 Gets the data of the taken photo.
     */
    private boolean isSavePhotoSuccful(byte[] data) {
        //获得时间戳，将“:”替换为“_”
        String createTime = UtilTools.getMsecTimeFromLong(System.currentTimeMillis()).replace(":", "_");
        File dir = new File(AppPathInfo.getTransferDownloadPath());
        if (!dir.exists()) {
            UtilTools.createFolderInSdcard(AppPathInfo.getTransferDownloadPath());
        }
        String savePath = "";
        // Frame mode writes to the puzzle data path and plain mode to the transfer download path;
        // both names are Photo_ plus the timestamp with colons replaced by underscores.
        if (mIsFrame) {
            savePath = AppPathInfo.getSavePuzzleDataPath() + File.separator + "Photo_" + createTime + Constant.SAVE_PHOTO_SUFFIX;
        } else {
            savePath = AppPathInfo.getTransferDownloadPath() + File.separator + "Photo_" + createTime + Constant.SAVE_PHOTO_SUFFIX;
        }
        LogWD.writeMsg(this, 16, "take photo savePath: " + savePath);
        boolean createIsSuccful = UtilTools.createFileInfSdcard(savePath);
        LogWD.writeMsg(this, 16, "take photo creat savePath: " + createIsSuccful);
        boolean saveIsSuccful = false;
        // Nothing is written or added to the media library if the target file can't be created.
        if (createIsSuccful) {
            if (mIsFrame) {
                // Decodes the photo, loads the overlay resource set by setFrameRes, merges the two
                // with toConformBitmap and writes the merged bitmap.
                Bitmap bm = FileUtil.getPicFromBytes(data);
                Bitmap img_top = FileUtil.decodeBitmap(mFrameRes);
                Bitmap bitmap = FileUtil.toConformBitmap(bm, img_top);
                saveIsSuccful = FileUtil.bytesToImageBitmap(bitmap, savePath);
            } else {
                // Under a zh_CN default locale, the image is decoded and scaled to 6680x3757
                // before writing; other locales write the bytes unchanged.
                if (Locale.getDefault().toString().startsWith("zh_CN")) {
                    Bitmap bitmap = ImgUtil.byteToBitmap(data);
                    Bitmap newBitmap = ImgUtil.zoomBitmap(bitmap, 6680, 3757);
                    saveIsSuccful = FileUtil.bytesToImageBitmap(newBitmap, savePath);
                } else {
                    saveIsSuccful = FileUtil.bytesToImageFile(data, savePath);
                }
                // Only plain saves record their path under LAST_SAVE_PATH.
                mSpUtils.putString(Constant.LAST_SAVE_PATH, savePath);
            }
            //保存完图片更新媒体库
            OperateLocalMedia.getInstance().updateMediaSqlite(WDApplication.getInstance().getApplicationContext(), savePath);
        }

        LogWD.writeMsg(this, 16, "take photo save: " + saveIsSuccful);
        return saveIsSuccful;
    }

    /**
     * Resource id of the overlay merged into puzzle-frame captures; set it before capturing with
     * isFrame true.
     */
    public void setFrameRes(int res) {
        mFrameRes = res;
    }

}
