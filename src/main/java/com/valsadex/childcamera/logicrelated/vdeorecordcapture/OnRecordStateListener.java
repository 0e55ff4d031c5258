package com.valsadex.childcamera.logicrelated.vdeorecordcapture;

/**
 * 类介绍： 视频的监听事件
 */
public interface OnRecordStateListener {

	/**
	 * 准备完毕
	 */
	void onPrepared();


	/**
	 * 停止
	 */
	void onStop();


	/*
	 * 出现错误
	 */
	void onError(String msg);

}
