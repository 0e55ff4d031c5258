package com.valsadex.childcamera.logicrelated.fileacceptandoperation.commandhandle;

import android.os.Handler;

import com.jni.UStorageDeviceModule;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.IExplorerManagerDelegate;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.arraymanager.FileNodeArrayManager;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.WDApplication;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.OperateLocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Selects and deletes the nodes of the kept list; results go to the delegate on the main thread.
 */
public class FileListWebDavCommandHandle {

    /** Operation codes given to the delegate. */
    private static final int OPERATION_SELECT_ALL = -1;
    private static final int OPERATION_DELETE = 2;
    /** The error code of a local file that could not be deleted. */
    private static final int ERROR_DELETE_LOCAL = -1;

    private IExplorerManagerDelegate mDelegate;
    private FileNodeArrayManager mFileNodeArrayManager;
    private Handler mMainHandler;

    public FileListWebDavCommandHandle(IExplorerManagerDelegate delegate,
                                       FileNodeArrayManager fileNodeArrayManager, Handler mainHandler) {
        this.mDelegate = delegate;
        this.mFileNodeArrayManager = fileNodeArrayManager;
        this.mMainHandler = mainHandler;
    }

    /** Selects every node (true) or none (false), then reports operation -1. */
    public void trySelectOrUnselectAll(boolean isSelectAll) {
        for (FileNode fileNode : mFileNodeArrayManager.getmFileList()) {
            fileNode.setmFileIsSelected(isSelectAll);
        }
        mDelegate.operationSuccful(OPERATION_SELECT_ALL);
    }

    /**
     * Deletes the selected nodes on a worker thread: a local file from the disk (and the media
     * library), a card file through the camera. The deleted ones leave the kept list; then
     * operation 2 succeeds, or fails with the code of the first file that could not be deleted.
     */
    public void tryDeleteFile() {
        final List<FileNode> selected = mFileNodeArrayManager.getAllSelectedFileNode();
        new Thread() {
            @Override
            public void run() {
                final List<FileNode> deleted = new ArrayList<FileNode>();
                int errorCode = 0;
                for (FileNode fileNode : selected) {
                    int result = deleteFile(fileNode);
                    if (result == 0) {
                        deleted.add(fileNode);
                    } else if (errorCode == 0) {
                        errorCode = result;
                    }
                }
                final int finalErrorCode = errorCode;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mFileNodeArrayManager.getmFileList().removeAll(deleted);
                        if (finalErrorCode == 0) {
                            mDelegate.operationSuccful(OPERATION_DELETE);
                        } else {
                            mDelegate.operationError(OPERATION_DELETE, finalErrorCode);
                        }
                    }
                });
            }
        }.start();
    }

    /** 0 when the file is gone, else an error code. */
    private int deleteFile(FileNode fileNode) {
        String devPath = fileNode.getmFileDevPath();
        if (!fileNode.isLocal()) {
            UStorageDeviceModule.getInstance();
            int errCode = UStorageDeviceModule.gStorageCommandHandle.wifiCameraDeleteFile(devPath);
            LogWD.writeMsg(this, 2, "wifiCameraDeleteFile() " + devPath + " errCode: " + errCode);
            return errCode;
        }
        if (!new File(devPath).delete()) {
            LogWD.writeMsg(this, 2, "deleteFile() failed: " + devPath);
            return ERROR_DELETE_LOCAL;
        }
        OperateLocalMedia.getInstance().updateMediaSqlite(WDApplication.getInstance(), devPath);
        return 0;
    }
}
