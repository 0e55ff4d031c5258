package com.valsadex.childcamera.logicrelated.fileacceptandoperation;

import android.os.Handler;
import android.os.Looper;

import com.valsadex.childcamera.logicrelated.fileacceptandoperation.arraymanager.FileNodeArrayManager;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.commandhandle.FileListWebDavCommandHandle;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.datasource.FileListDataSourceHandler;

/**
 * Lists and operates on the photos and videos of one source for one delegate.
 * where 3 is the phone, 2 the camera's card; what 3 is the phone's media library, 5 one folder
 * (or the card's files), DataContants.RECENT_TYPE the newest file of the phone library and of
 * one folder. Its three parts share one kept list and report to the delegate on the main thread.
 */
public class FileDataAcceptAndOperation {

    private FileNodeArrayManager mFileNodeArrayManager;
    private FileListDataSourceHandler mFileListDataSourceHandler;
    private FileListWebDavCommandHandle mFileListWebDavCommandHandle;

    public FileDataAcceptAndOperation(IExplorerManagerDelegate delegate, int where, int what) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mFileNodeArrayManager = new FileNodeArrayManager();
        mFileListDataSourceHandler = new FileListDataSourceHandler(delegate, where, what,
                mFileNodeArrayManager, mainHandler);
        mFileListWebDavCommandHandle = new FileListWebDavCommandHandle(delegate,
                mFileNodeArrayManager, mainHandler);
    }

    /** Lists the source. */
    public FileListDataSourceHandler getmFileListDataSourceHandler() {
        return mFileListDataSourceHandler;
    }

    /** Holds the kept list and groups it by day. */
    public FileNodeArrayManager getmFileNodeArrayManager() {
        return mFileNodeArrayManager;
    }

    /** Selects and deletes nodes of the kept list. */
    public FileListWebDavCommandHandle getmFileListWebDavCommandHandle() {
        return mFileListWebDavCommandHandle;
    }
}
