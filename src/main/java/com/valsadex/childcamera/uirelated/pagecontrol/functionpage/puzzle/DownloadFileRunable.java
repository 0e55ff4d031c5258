/*
 * Copies a list of camera files, one at a time, into the local transfer folder on whatever thread
 * runs it. Before each file it posts a progress message to the handler, with the total in arg1 and
 * the count done so far in arg2. Byte progress goes to the delegate through a fresh
 * UCallProgressBack for each attempt, and cancelDownload flags that callback. After the loop the
 * handler gets the finish message and the result delegate gets the overall outcome.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.dialog.DownLoadFileDialog;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.jni.CallBack.UCallProgressBack;
import com.jni.UStorageDeviceModule;

import java.io.File;
import java.util.List;

public class DownloadFileRunable implements Runnable {

	/**
	 * These are Handler message codes. The finish code is posted once, after the loop, whatever
	 * the outcome.
	 */
	public final static int									DOWNLOAD_FINISH_SUCCESSFUL	= 71;
	public final static int									DOWNLOAD_UPDATA_PROCESS		= 70;

	private Handler										mHandler;
	private List<FileNode>									mFileNodes;
	private DownLoadFileDialog.IDownloadResultDelefate		iDownloadResultDelefate;
	private UCallProgressBack.IDownloadProgressDelegate	mIDownloadProgressDelegate;
	/**
	 * mCurrentNum counts every file handled, including skipped and failed ones, and feeds arg2 of
	 * the progress messages.
	 */
	private int											mCurrentNum;
	private int											mTotalNum;
	/**
	 * Holds the callback of the transfer in progress so cancelDownload can reach it. It is
	 * replaced on every attempt, including retries.
	 */
	private UCallProgressBack uCallProgressBack;

	public DownloadFileRunable(Handler _Handler, List<FileNode> list, DownLoadFileDialog.IDownloadResultDelefate iDownloadResultDelefate,
							   UCallProgressBack.IDownloadProgressDelegate iDownloadProgressDelegate) {
		this.mHandler = _Handler;
		this.mFileNodes = list;
		this.iDownloadResultDelefate = iDownloadResultDelefate;
		mIDownloadProgressDelegate = iDownloadProgressDelegate;
	}

	@Override
	public void run() {
		downloadActionBegin();
	}

	public void cancelDownload() {
		// Before the first transfer starts the field is null, so the call does nothing.
		if (uCallProgressBack != null) {
			uCallProgressBack.setCancel(true);
		}
	}

	private void downloadActionBegin() {

		mTotalNum = mFileNodes.size();
		boolean isSuccessful = true;
		for (FileNode fileNode : mFileNodes) {
			Message msg = Message.obtain();
			msg.what = DOWNLOAD_UPDATA_PROCESS;
			msg.arg1 = mTotalNum;
			msg.arg2 = mCurrentNum;
			mHandler.sendMessage(msg);
			// The local name joins the download folder, the creation time and the file name, so
			// equal names from different times get separate files.
			String filePath = AppPathInfo.getTransferDownloadPath() + fileNode.getmFileCreateTime() + fileNode.getmFileName();
			File file = new File(filePath);
			// A file that already exists locally is counted as done without any transfer, so a
			// rerun skips what was fetched before.
			if (!file.exists()) {
				uCallProgressBack = new UCallProgressBack(mIDownloadProgressDelegate);
				// The size string is parsed as a long and then cast to int, so sizes above
				// Integer.MAX_VALUE bytes wrap.
				int cameraGetfile = UStorageDeviceModule.gStorageCommandHandle.wifiCameraGetfile(fileNode.getmFileDevPath(), filePath, (int) Long.parseLong(fileNode.getmFileSizeLong()),uCallProgressBack);
				LogWD.writeMsg(this, 2, "cameraGetfile = " + cameraGetfile);
				if (cameraGetfile != 0) {
					// -100: download cancelled, stop the whole batch
					if (cameraGetfile == -100) {
						isSuccessful = false;
						file.delete();
						break;
					} else {
						// Any other failure gets one retry with a fresh callback. If that fails
						// too, the partial file is removed and the batch is marked unsuccessful;
						// the loop goes on unless the retry was cancelled.
						uCallProgressBack = new UCallProgressBack(mIDownloadProgressDelegate);
						cameraGetfile = UStorageDeviceModule.gStorageCommandHandle.wifiCameraGetfile(fileNode.getmFileDevPath(), filePath,(int) Long.parseLong(fileNode.getmFileSizeLong()), uCallProgressBack);
						if (cameraGetfile != 0) {
							isSuccessful = false;
							file.delete();
							LogWD.writeMsg(this, 2, "cameraGetfile = " + cameraGetfile);
							if (cameraGetfile == -100) {
								break;
							}
						}
					}
				}
			}
			mCurrentNum++;
			// Successive files are spaced 300 ms apart, and skipped files get the same pause.
			SystemClock.sleep(300);
		}
		// The finish message carries no result. The outcome reaches the caller only through
		// downloadFinish.
		mHandler.sendEmptyMessage(DOWNLOAD_FINISH_SUCCESSFUL);
		iDownloadResultDelefate.downloadFinish(isSuccessful);
	}
}
