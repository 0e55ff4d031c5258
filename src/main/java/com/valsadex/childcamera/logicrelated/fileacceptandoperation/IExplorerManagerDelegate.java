package com.valsadex.childcamera.logicrelated.fileacceptandoperation;

import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.util.List;

/**
 * Receives the results of FileDataAcceptAndOperation, always on the main thread.
 */
public interface IExplorerManagerDelegate {

    /**
     * A listing finished: the kept list itself, sorted, empty when there is nothing.
     */
    void acceptFileListDataSuccful(List<FileNode> fileNodes);

    /**
     * A listing failed: the folder, the phone library or the card could not be read.
     */
    void acceptFileListDataError(int errcode);

    /**
     * An operation finished: 2 delete, -1 select all or none.
     */
    void operationSuccful(int operationType);

    /**
     * An operation failed: 2 delete, with the error code of the first file that stayed.
     */
    void operationError(int operationType, int errorcode);
}
