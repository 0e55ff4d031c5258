package com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen;

import android.content.Context;

import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a tapped photo of an album on the photo frame page: keeps the album's photos and the index
 * of the tapped one among them for PhotoFrameActivity.
 */
public class FileNodeOpenInstance {

    private static FileNodeOpenInstance instance;

    private List<FileNode> mPicFileList = new ArrayList<FileNode>();
    private int mOpenIndex;

    public static synchronized FileNodeOpenInstance getInstance() {
        if (instance == null) {
            instance = new FileNodeOpenInstance();
        }
        return instance;
    }

    /** Opens a photo of the phone's library. */
    public void setOpenList2Phone(Context context, List<FileNode> fileList, int position) {
        setOpenList2Explor(context, fileList, fileList.get(position).getmFileTypeMarked(), position, true);
    }

    /** Opens a photo of the app's folders: keeps the list's files of the given type. */
    public void setOpenList2Explor(Context context, List<FileNode> fileList, int type, int position, boolean isLocal) {
        List<FileNode> picFileList = new ArrayList<FileNode>();
        FileNode openNode = fileList.get(position);
        for (FileNode fileNode : fileList) {
            if (fileNode == openNode) {
                mOpenIndex = picFileList.size();
            }
            if (fileNode.getmFileTypeMarked() == type) {
                picFileList.add(fileNode);
            }
        }
        mPicFileList = picFileList;
        MainFrameHandleInstance.getInstance().showPhotoFrameActivity(context);
    }

    public List<FileNode> getmPicFileList() {
        return mPicFileList;
    }

    public int getmOpenIndex() {
        return mOpenIndex;
    }
}
