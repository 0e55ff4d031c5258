package com.valsadex.childcamera.logicrelated.fileacceptandoperation.arraymanager;

import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the listed nodes and groups them by the day they were made. Used on the main thread.
 */
public class FileNodeArrayManager {

    private List<FileNode> mFileList = new ArrayList<FileNode>();

    /** The kept list itself: callers add to it and sort it in place. */
    public List<FileNode> getmFileList() {
        return mFileList;
    }

    /** Replaces the kept list (a finished listing). */
    public void setmFileList(List<FileNode> fileList) {
        mFileList = fileList;
    }

    /**
     * Sets each node's day tag (yyyy-MM-dd, from its yyyyMMddHHmmss creation time) and header id:
     * the days are numbered from 1 in the order they first appear in the list.
     */
    public void selectHeadIdDay() {
        Map<String, Integer> dayIds = new HashMap<String, Integer>();
        for (FileNode fileNode : mFileList) {
            String time = fileNode.getmFileCreateTime();
            String day = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
            Integer headId = dayIds.get(day);
            if (headId == null) {
                headId = dayIds.size() + 1;
                dayIds.put(day, headId);
            }
            fileNode.setTimtTag(day);
            fileNode.setHeadId(headId);
        }
    }

    /**
     * Day tag to that day's nodes, both in list order. Read after selectHeadIdDay.
     */
    public LinkedHashMap<String, LinkedList<FileNode>> getTimeTagArrays() {
        LinkedHashMap<String, LinkedList<FileNode>> timeTagArrays = new LinkedHashMap<String, LinkedList<FileNode>>();
        for (FileNode fileNode : mFileList) {
            LinkedList<FileNode> dayNodes = timeTagArrays.get(fileNode.getTimtTag());
            if (dayNodes == null) {
                dayNodes = new LinkedList<FileNode>();
                timeTagArrays.put(fileNode.getTimtTag(), dayNodes);
            }
            dayNodes.add(fileNode);
        }
        return timeTagArrays;
    }

    /** A new list of the selected nodes, in list order. */
    public List<FileNode> getAllSelectedFileNode() {
        List<FileNode> selected = new ArrayList<FileNode>();
        for (FileNode fileNode : mFileList) {
            if (fileNode.ismFileIsSelected()) {
                selected.add(fileNode);
            }
        }
        return selected;
    }
}
