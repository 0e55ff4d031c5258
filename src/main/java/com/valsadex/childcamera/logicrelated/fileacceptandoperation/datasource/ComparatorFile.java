/*
 * Orders FileNodes for Collections.sort by the sort code fixed at construction; any unmatched code
 * falls to newest first. With that default order, Collections.min returns the newest node, which
 * is how FileListDataSourceHandler picks one file per source for RECENT_TYPE.
 */
package com.valsadex.childcamera.logicrelated.fileacceptandoperation.datasource;

import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.util.Comparator;

/**
 * Orders FileNodes by one of the DataContants.SSS_SORT_* codes; newest first by default.
 */
public class ComparatorFile implements Comparator<FileNode> {

    private int mSortType;

    /** Newest first. */
    public ComparatorFile() {
        this(DataContants.SSS_SORT_TIME_DOWN);
    }

    public ComparatorFile(int sortType) {
        this.mSortType = sortType;
    }

    @Override
    public int compare(FileNode a, FileNode b) {
        switch (mSortType) {
            case DataContants.SSS_SORT_TIME_UP:
                // Equal times give 0, and Collections.sort is stable, so such nodes keep their
                // listed order.
                return a.getmFileCreateTime().compareTo(b.getmFileCreateTime());
            case DataContants.SSS_SORT_NAME_DOWN:
                // Case is ignored, so "IMG.jpg" and "img.jpg" compare equal.
                return b.getmFileName().compareToIgnoreCase(a.getmFileName());
            case DataContants.SSS_SORT_NAME_UP:
                return a.getmFileName().compareToIgnoreCase(b.getmFileName());
            case DataContants.SSS_SORT_TYPE_DOWN:
                // Marks run 0 to 2, so the subtraction cannot overflow; for a photo a and a video
                // b, 2 - 1 = 1 puts the photo after the video.
                return b.getmFileTypeMarked() - a.getmFileTypeMarked();
            case DataContants.SSS_SORT_TYPE_UP:
                return a.getmFileTypeMarked() - b.getmFileTypeMarked();
            case DataContants.SSS_SORT_SIZE_DOWN:
                // Sizes are kept as text, so they are parsed first; compared as text, "900" would
                // sort after "1000".
                return Long.compare(Long.parseLong(b.getmFileSizeLong()),
                        Long.parseLong(a.getmFileSizeLong()));
            case DataContants.SSS_SORT_SIZE_UP:
                return Long.compare(Long.parseLong(a.getmFileSizeLong()),
                        Long.parseLong(b.getmFileSizeLong()));
            default:
                // SSS_SORT_TIME_DOWN: yyyyMMddHHmmss text orders like the time it holds.
                return b.getmFileCreateTime().compareTo(a.getmFileCreateTime());
        }
    }
}
