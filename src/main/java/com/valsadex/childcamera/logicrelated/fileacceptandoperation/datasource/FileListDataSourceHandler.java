package com.valsadex.childcamera.logicrelated.fileacceptandoperation.datasource;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.jni.UStorageDeviceModule;
import com.jnibean.VSFileInfoBean;
import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.conversionutil.LocalConversionUtil;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.IExplorerManagerDelegate;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.arraymanager.FileNodeArrayManager;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.WDApplication;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the photos and videos of its source on a worker thread, sorts them, keeps them in the
 * array manager and tells the delegate on the main thread.
 */
public class FileListDataSourceHandler {

    /** The error code given to acceptFileListDataError: the source could not be read. */
    private static final int ERROR_NOT_READABLE = -1;

    private IExplorerManagerDelegate mDelegate;
    private int mWhere;
    private int mWhat;
    private FileNodeArrayManager mFileNodeArrayManager;
    private Handler mMainHandler;

    public FileListDataSourceHandler(IExplorerManagerDelegate delegate, int where, int what,
                                     FileNodeArrayManager fileNodeArrayManager, Handler mainHandler) {
        this.mDelegate = delegate;
        this.mWhere = where;
        this.mWhat = what;
        this.mFileNodeArrayManager = fileNodeArrayManager;
        this.mMainHandler = mainHandler;
    }

    /**
     * Lists the source: the folder at path (what 5), the phone library (what 3), the card (where
     * 2, path unused) or the newest file of the phone library and of the folder at path
     * (RECENT_TYPE). sortType is a DataContants.SSS_SORT_* code. Callers pass false as flag;
     * nothing reads it.
     */
    public void queryAcceptFileListForFolderPath(final String path, final int sortType, boolean flag) {
        new Thread() {
            @Override
            public void run() {
                final List<FileNode> fileNodes = acceptFileList(path);
                if (fileNodes != null) {
                    Collections.sort(fileNodes, new ComparatorFile(sortType));
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fileNodes == null) {
                            mDelegate.acceptFileListDataError(ERROR_NOT_READABLE);
                        } else {
                            mFileNodeArrayManager.setmFileList(fileNodes);
                            mDelegate.acceptFileListDataSuccful(fileNodes);
                        }
                    }
                });
            }
        }.start();
    }

    /** The source's photos and videos, or null when it cannot be read. */
    private List<FileNode> acceptFileList(String path) {
        if (mWhat == DataContants.RECENT_TYPE) {
            List<FileNode> recent = new ArrayList<FileNode>();
            addNewest(queryPhoneLibrary(), recent);
            addNewest(listFolder(path), recent);
            return recent;
        } else if (mWhere == 2) {
            return listCard();
        } else if (mWhat == DataContants.PHOTO_TYPE) {
            return queryPhoneLibrary();
        } else {
            return listFolder(path);
        }
    }

    private void addNewest(List<FileNode> fileNodes, List<FileNode> recent) {
        if (fileNodes != null && fileNodes.size() > 0) {
            recent.add(Collections.min(fileNodes, new ComparatorFile()));
        }
    }

    /** The photos and videos directly in the folder (source 1), or null when it cannot be listed. */
    private List<FileNode> listFolder(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            LogWD.writeMsg(this, 2, "listFolder() not readable: " + path);
            return null;
        }
        List<FileNode> fileNodes = new ArrayList<FileNode>();
        for (File file : files) {
            if (file.isFile()) {
                FileNode fileNode = new FileNode();
                LocalConversionUtil.file2FileNode(file, fileNode);
                if (fileNode.getmFileTypeMarked() != 0) {
                    fileNodes.add(fileNode);
                }
            }
        }
        return fileNodes;
    }

    /** The card's photos and videos (source 2), or null when there is no readable card. */
    private List<FileNode> listCard() {
        UStorageDeviceModule.getInstance();
        ArrayList<VSFileInfoBean> beans = UStorageDeviceModule.gStorageCommandHandle.wifiCameraGetFileList();
        if (beans == null) {
            LogWD.writeMsg(this, 2, "listCard() card not readable");
            return null;
        }
        List<FileNode> fileNodes = new ArrayList<FileNode>();
        for (VSFileInfoBean bean : beans) {
            FileNode fileNode = new FileNode();
            LocalConversionUtil.conversionVsfile2FileNode(bean, fileNode);
            if (fileNode.getmFileTypeMarked() != 0) {
                fileNodes.add(fileNode);
            }
        }
        return fileNodes;
    }

    /** The phone library's photos and videos (source 0), or null when it cannot be queried. */
    private List<FileNode> queryPhoneLibrary() {
        List<FileNode> fileNodes = new ArrayList<FileNode>();
        if (!queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1, fileNodes)
                || !queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, fileNodes)) {
            LogWD.writeMsg(this, 2, "queryPhoneLibrary() media library not readable");
            return null;
        }
        return fileNodes;
    }

    private boolean queryMedia(Uri uri, int typeMarked, List<FileNode> fileNodes) {
        String[] columns = {
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_ADDED
        };
        Cursor cursor = WDApplication.getInstance().getContentResolver()
                .query(uri, columns, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            while (cursor.moveToNext()) {
                FileNode fileNode = new FileNode();
                String path = cursor.getString(0);
                fileNode.setmFileDevPath(path);
                fileNode.setmFilePath(path);
                fileNode.setmFileName(cursor.getString(1));
                fileNode.setmFileSizeLong(String.valueOf(cursor.getLong(2)));
                // DATE_ADDED is in seconds.
                fileNode.setmFileCreateTime(format.format(new Date(cursor.getLong(3) * 1000)));
                fileNode.setmFileTypeMarked(typeMarked);
                fileNode.setLocal(true);
                fileNode.setSourceType(DataContants.ALBUM_LIST_PHONE_TYPE);
                fileNodes.add(fileNode);
            }
        } finally {
            cursor.close();
        }
        return true;
    }
}
