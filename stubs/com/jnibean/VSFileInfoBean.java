/*
 * Stand-in for the camera JNI SDK's VSFileInfoBean: one photo or video on the camera's card.
 */
package com.jnibean;

import java.io.Serializable;

public class VSFileInfoBean implements Serializable {

    private String mFilePath;
    private String mFileName;
    private long mFileSize;
    private long mCreateTime;

    /**
     * @param filePath   its path on the card, such as "/DCIM/a.jpg"
     * @param createTime ms since the epoch
     */
    public VSFileInfoBean(String filePath, String fileName, long fileSize, long createTime) {
        mFilePath = filePath;
        mFileName = fileName;
        mFileSize = fileSize;
        mCreateTime = createTime;
    }

    /** Its path on the card (the device path). */
    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    /** Size in bytes. */
    public long getFileSize() {
        return mFileSize;
    }

    /** Creation time, ms since the epoch. */
    public long getCreateTime() {
        return mCreateTime;
    }
}
