package com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean;

import java.io.Serializable;

/**
 * One photo or video of an album: the phone's library, the app's folders or the camera's card.
 */
public class FileNode implements Serializable {

    private String mFileName;
    /** Path on the device that holds the file (the phone, or the camera's card). */
    private String mFileDevPath;
    /** Path the picture is loaded from. */
    private String mFilePath;
    /** Creation time as yyyyMMddHHmmss. */
    private String mFileCreateTime;
    /** Size in bytes, as text. */
    private String mFileSizeLong;
    /** 1 photo, 2 video. */
    private int mFileTypeMarked;
    private boolean mFileIsSelected;
    private boolean local;
    /** 0 phone library, 1 the app's folders, 2 the camera's card. */
    private int sourceType;
    /** Cached video length, HH:mm:ss. */
    private String timgLength;
    /** Day tag, yyyy-MM-dd. */
    private String timtTag;
    /** Same id for every node of one day. */
    private int headId;

    public String getmFileName() {
        return mFileName;
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getmFileDevPath() {
        return mFileDevPath;
    }

    public void setmFileDevPath(String mFileDevPath) {
        this.mFileDevPath = mFileDevPath;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getmFileCreateTime() {
        return mFileCreateTime;
    }

    public void setmFileCreateTime(String mFileCreateTime) {
        this.mFileCreateTime = mFileCreateTime;
    }

    public String getmFileSizeLong() {
        return mFileSizeLong;
    }

    public void setmFileSizeLong(String mFileSizeLong) {
        this.mFileSizeLong = mFileSizeLong;
    }

    public int getmFileTypeMarked() {
        return mFileTypeMarked;
    }

    public void setmFileTypeMarked(int mFileTypeMarked) {
        this.mFileTypeMarked = mFileTypeMarked;
    }

    public boolean ismFileIsSelected() {
        return mFileIsSelected;
    }

    public void setmFileIsSelected(boolean mFileIsSelected) {
        this.mFileIsSelected = mFileIsSelected;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getTimgLength() {
        return timgLength;
    }

    public void setTimgLength(String timgLength) {
        this.timgLength = timgLength;
    }

    public String getTimtTag() {
        return timtTag;
    }

    public void setTimtTag(String timtTag) {
        this.timtTag = timtTag;
    }

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }
}
