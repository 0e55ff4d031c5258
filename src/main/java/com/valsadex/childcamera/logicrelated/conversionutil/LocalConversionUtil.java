package com.valsadex.childcamera.logicrelated.conversionutil;

import com.jnibean.VSFileInfoBean;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fills FileNodes from the phone's files and from the camera card's file beans.
 */
public class LocalConversionUtil {

    /**
     * A file of the phone, in the app's folders: local, source 1, made at its last change.
     */
    public static void file2FileNode(File file, FileNode fileNode) {
        String path = file.getAbsolutePath();
        fileNode.setmFileName(file.getName());
        fileNode.setmFileDevPath(path);
        fileNode.setmFilePath(path);
        fileNode.setmFileCreateTime(formatTime(file.lastModified()));
        fileNode.setmFileSizeLong(String.valueOf(file.length()));
        fileNode.setmFileTypeMarked(typeMarked(file.getName()));
        fileNode.setLocal(true);
        fileNode.setSourceType(DataContants.ALBUM_LIST_APP_TYPE);
    }

    /**
     * A file of the camera's card: not local, source 2, its card path as device path; its
     * picture loads from the camera's web server.
     */
    public static void conversionVsfile2FileNode(VSFileInfoBean vsFileInfoBean, FileNode fileNode) {
        String devPath = vsFileInfoBean.getFilePath();
        fileNode.setmFileName(vsFileInfoBean.getFileName());
        fileNode.setmFileDevPath(devPath);
        fileNode.setmFilePath(AppPathInfo.HTTP_IP + Constant.WIFILAN_DEVICE_PORT + devPath);
        fileNode.setmFileCreateTime(formatTime(vsFileInfoBean.getCreateTime()));
        fileNode.setmFileSizeLong(String.valueOf(vsFileInfoBean.getFileSize()));
        fileNode.setmFileTypeMarked(typeMarked(vsFileInfoBean.getFileName()));
        fileNode.setLocal(false);
        fileNode.setSourceType(DataContants.ALBUM_LIST_DEVICE_TYPE);
    }

    /** 1 photo (jpg, jpeg, png), 2 video (mp4, 3gp, avi, mov), 0 anything else. */
    private static int typeMarked(String name) {
        String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (suffix) {
            case "jpg":
            case "jpeg":
            case "png":
                return 1;
            case "mp4":
            case "3gp":
            case "avi":
            case "mov":
                return 2;
            default:
                return 0;
        }
    }

    private static String formatTime(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(millis));
    }
}
