/*
 * A single shared instance starts the app's screens, sends its device and camera status
 * broadcasts, owns a centred progress dialog and a loading dialog, and holds data passed between
 * screens. Each launcher takes the caller's Context, and the save, notepad-browse, video and
 * preview launchers cast it to Activity. Screens share state through fields rather than intent
 * extras: showPuzzleModeActivity fills the puzzle selection lists, showPhotoPreviewActivity stores
 * the preview list and start index, and showVideoPlayerActivity stores the opened video node. Each
 * of these fields is exposed through getters. The centred dialog can be built ahead by
 * initCenterProgressDialog, or it is built lazily from the current context the first time it is
 * shown.
 */
package com.valsadex.childcamera.uirelated.pagecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.valsadex.childcamera.logicrelated.ErrorInfo;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.WDApplication;
import com.valsadex.childcamera.uirelated.otherabout.dialog.CenterProgressDialog;
import com.valsadex.childcamera.uirelated.otherabout.dialog.LoadingDialog;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.photopreview.PhotoPreviewActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.videoplay.VideoPlayActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album.AlbumSelectActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album.PhotoFrameActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.CameraShowActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad.NotepadActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad.NotepadBrowseActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.PuzzleModeSelectActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.PuzzleSaveActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.PuzzleSelectActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle10ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle1ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle2ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle3ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle4ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle5ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle6ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle7ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle8ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle9ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.initframe.HomePageActivity;
import com.jni.CallBack.UCallBackInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * decription: 真正控制T(Android)UI界面控件的属性显示和操作的类
 */
public class MainFrameHandleInstance {
	
	/**
	 * Only the lazy path in showCenterProgressDialog reads this, so it must be set before a dialog
	 * is shown without calling initCenterProgressDialog first; being on the singleton, it keeps
	 * the last context set.
	 */
	private Context mCurrentContext;//当前附属界面的上下文引用
	
	/**
	 * volatile lets a thread that sees a non-null value also see a fully constructed object, which
	 * the unlocked first check in getInstance depends on.
	 */
	private static volatile MainFrameHandleInstance instance = null;
	private static Lock reentantLock = new ReentrantLock();
	
	/**低电报警*/
	private boolean mIsLowBattery = false;
	
	/** 系统进度条 */
	private LoadingDialog mLoadingDialog;
	
	/**
	 * Double-checked locking takes the lock only while no instance exists, and the second check
	 * inside the lock stops two threads that both saw null from each creating one.
	 */
	public static MainFrameHandleInstance getInstance(){
		if(instance == null){
			try{
				reentantLock.lock();
				if(instance == null)
					instance = new MainFrameHandleInstance();
			}finally{
				// Unlocking in finally releases the lock even if the constructor throws, so later
				// callers do not block forever.
				reentantLock.unlock();
			}
		}
		return instance;
	}
	
	/**设置当前附属界面的上下文引用*/
	public void setCurrentContext(Context mCurrentContext){
		LogWD.writeMsg(this, 8, "setCurrentContext()");
		this.mCurrentContext = mCurrentContext;
	}

	/**发送一个设备掉线的广播通知*/
	public void sendDeviceOfflineBoradcastNotify(){
		LogWD.writeMsg(this, 64, "掉线通知");//只做一个通知，不做实现业务逻辑的组件

		// Each notice is sent through the application-wide instance, so it does not depend on any
		// screen's context; receivers must register for the exact action string.
		Intent netOffIntent = new Intent();
		netOffIntent.setAction("DEVICE_OFFLINE_NOTIFY");
		WDApplication.getInstance().sendBroadcast(netOffIntent);
	}
	
	/**发送一个设备登陆成功的广播通知*/
	public void sendRegistSuccfulBoradcastNotify(){
		LogWD.writeMsg(this, 64, "登录成功通知");//只做一个通知，不做实现业务逻辑的组件

		Intent registIntent = new Intent();
		registIntent.setAction("DEVICE_REGIST_SUCCFUL_NOTIFY");
		WDApplication.getInstance().sendBroadcast(registIntent);
	}
	
	/**发送一个设备登陆失败的广播通知*/
	public void sendRegistErrorBoradcastNotify(ErrorInfo eInfo){
		LogWD.writeMsg(this, 64, "登录失败通知");//只做一个通知，不做实现业务逻辑的组件

		Intent registIntent = new Intent();
		// The error details go in as an extra under this key, so a receiver reads them back with
		// the same key from the broadcast intent.
		registIntent.putExtra("DEVICE_REGIST_ERROR_INFO", eInfo);
		registIntent.setAction("DEVICE_REGIST_ERROR_NOTIFY");
		WDApplication.getInstance().sendBroadcast(registIntent);
	}
	
	/**发送一个摄像机事件发生的广播通知*/
	public void sendCameraEventBoradcastNotify(UCallBackInfo eInfo){
		LogWD.writeMsg(this, 64, "登录失败通知");//只做一个通知，不做实现业务逻辑的组件

		Intent registIntent = new Intent();
		// The callback info is carried under its own key, separate from the login error key, so
		// one receiver can tell the two notices apart.
		registIntent.putExtra("CAMERA_EVENT_NOTIFY_INFO", eInfo);
		registIntent.setAction("CAMERA_EVENT_NOTIFY");
		WDApplication.getInstance().sendBroadcast(registIntent);
	}
	
	/**初始化居中的带所提示文字的进度条*/
	private CenterProgressDialog mCenterProgressWin;
	/**
	 * Rebuilding replaces the old dialog with one on the new context while keeping its visibility:
	 * a dialog that was showing is dismissed, recreated and shown again; one that was hidden stays
	 * hidden.
	 */
	public void initCenterProgressDialog(Context mContext){
		LogWD.writeMsg(this, 8, "initCenterProgressDialog()");
		
		if(mCenterProgressWin != null){
			boolean isShowing = mCenterProgressWin.isShowing();
			if(isShowing)
				mCenterProgressWin.dismiss();
			mCenterProgressWin = null;
			mCenterProgressWin = new CenterProgressDialog(mContext);

			if(isShowing)
				mCenterProgressWin.show();
		}else{
			mCenterProgressWin = new CenterProgressDialog(mContext);
		}
	}
	
	/**初始化居中的带所提示文字的进度条*/
	public void initCenterProgressDialog(Context mContext, String content){
		// Same rebuild as the one-argument version, but the new dialog is created with the given
		// prompt text.
		if(mCenterProgressWin != null){
			boolean isShowing = mCenterProgressWin.isShowing();
			if(isShowing)
				mCenterProgressWin.dismiss();
			mCenterProgressWin = null;
			mCenterProgressWin = new CenterProgressDialog(mContext, content);
			
			if(isShowing)
				mCenterProgressWin.show();
		}else{
			mCenterProgressWin = new CenterProgressDialog(mContext, content);
		}
	}
	
	/**显示或隐藏滚动条*/
	public void showCenterProgressDialog(boolean isShow){
		LogWD.writeMsg(this, 8, "showCenterProgressDialog() isShow = "+isShow);

		// Any exception thrown while showing or dismissing is logged and swallowed, so callers
		// never see a failure here.
		try{
			if(isShow)
				showCenterProgressDialog();
			else
				closeCenterProgressDialog();
		}catch(Exception e){
			LogWD.writeMsg(e);
		}
	}
	
	/**显示居中的带所提示文字的进度条*/
	private void showCenterProgressDialog(){
		// If no dialog exists, one is built from the current context with null content and shown
		// at once; if no current context is set either, nothing is shown.
		if(mCenterProgressWin != null){
			if(!mCenterProgressWin.isShowing())
				mCenterProgressWin.show();
		}else{
			if(mCurrentContext != null){
				initCenterProgressDialog(mCurrentContext, null);
				mCenterProgressWin.show();
			}
		}
	}
	
	/**关闭居中的带所提示文字的进度条*/
	private void closeCenterProgressDialog(){
		// Dismisses only a showing dialog and keeps the object, so a later show reuses it without
		// rebuilding.
		if(mCenterProgressWin != null && mCenterProgressWin.isShowing()){
			mCenterProgressWin.dismiss();
		}
	}

	/**显示或者隐藏系统的环型进度条*/
	public void showLoadingDialog(Context context, boolean isShow){
		// Every show builds a fresh dialog on the given context that touching outside cannot
		// close, after dismissing the one before; hide dismisses the latest one.
		if(isShow){
			if(mLoadingDialog != null)
				mLoadingDialog.dismiss();
			mLoadingDialog = new LoadingDialog(context);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			mLoadingDialog.show();
		}else if(mLoadingDialog != null){
			mLoadingDialog.dismiss();
		}
	}
	
	/**显示系统WiFi配置页面*/
	public void showWiFiSystemActivity(Context context){
		LogWD.writeMsg(this, 8, "showWiFiSystemActivity()");
		
		// This action string asks the system to open its Wi-Fi settings screen, not a screen of
		// this app.
		Intent mWIFISetIntent = new Intent(
				"android.settings.WIFI_SETTINGS");
		context.startActivity(mWIFISetIntent);
	}
	
	/**显示主页页面*/
	private Context mInitFrameContext;
	public void showHomePageActivity(Context context){
		LogWD.writeMsg(this, 8, "showHomePageActivity()");

		Intent mIntent = new Intent(context, HomePageActivity.class);
		context.startActivity(mIntent);

		// Stores the context that launched the home page in the singleton.
		mInitFrameContext = context;
	}

	/**启动全屏查看视频的界面*/
	public void showCameraShowActivity(Context mContext) {
		LogWD.writeMsg(this, 8, "showCameraShowActivity()");

		Intent mIntent = new Intent(mContext, CameraShowActivity.class);
		mContext.startActivity(mIntent);
	}
	
	/**启动相册 添加拼图界面*/
	public void showAlbumSelectActivity(Context mContext) {
		LogWD.writeMsg(this, 8, "shoAlbumSelectActivity()");

		Intent mIntent = new Intent(mContext, AlbumSelectActivity.class);
		mContext.startActivity(mIntent);
	}
	
	/**启动拼图界面*/
	public void showPuzzleActivity(Context mContext) {
		LogWD.writeMsg(this, 8, "showPuzzleActivity()");

		Intent mIntent = new Intent(mContext, PuzzleSelectActivity.class);
		mContext.startActivity(mIntent);
	}
	
	/**启动拼图模板选择界面*/
	protected List<FileNode> mSelectPicList = new ArrayList<FileNode>();
	protected List<FileNode> mFileList;
	protected int mOpenIndex;
	protected LinkedList<Bitmap> mSelectBitmapList = new LinkedList<Bitmap>();
	/**
	 * The given lists are copied into the singleton's own lists, replacing any earlier selection,
	 * before the activity starts, so the mode screen can read them through getSelectPicList and
	 * getSelectBitmapList.
	 */
	public void showPuzzleModeActivity(Context mContext, List<FileNode> fileList, LinkedList<Bitmap> mSelectBitmapList) {
		LogWD.writeMsg(this, 8, "showPuzzleActivity()");

		Intent mIntent = new Intent(mContext, PuzzleModeSelectActivity.class);
		mSelectPicList.clear();
		mSelectPicList.addAll(fileList);

		this.mSelectBitmapList.clear();
		this.mSelectBitmapList.addAll(mSelectBitmapList);

		mContext.startActivity(mIntent);
	}
	
	/**
	 * This and the nine launchers that follow differ only in the puzzle activity class they start.
	 */
	public void showPuzzle1ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle1ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle2ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle2ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle3ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle3ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle4ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle4ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle5ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle5ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle6ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle6ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle7ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle7ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle8ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle8ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle9ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle9ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	public void showPuzzle10ActionActivity(Context mContext, List<FileNode> fileList) {
		LogWD.writeMsg(this, 8, "showPuzzleActionActivity()");
		Intent mIntent = new Intent(mContext, Puzzle10ActionActivity.class);
		mContext.startActivity(mIntent);
	}
	
	/**启动保存拼图或贺卡界面*/
	public void showPazzleSaveActivity(Context mContext, FileNode fileNode) {
		LogWD.writeMsg(this, 8, "showPazzleSaveActivity()");

		Intent mIntent = new Intent(mContext, PuzzleSaveActivity.class);

		// The node is put in the bundle as a Serializable under the key "BROWSE_PHOTO"; the
		// receiving screen must read it with the same key.
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("BROWSE_PHOTO", fileNode);
		// mContext is cast to Activity to start the screen, so passing any other Context throws
		// ClassCastException.
		mIntent.putExtras(mBundle);

		((Activity)mContext).startActivity(mIntent);
	}
	
	/**启动快乐相框界面*/
	public void showPhotoFrameActivity(Context mContext) {
		LogWD.writeMsg(this, 8, "showPhotoFrameActivity()");

		Intent mIntent = new Intent(mContext, PhotoFrameActivity.class);
		mContext.startActivity(mIntent);
	}
	
	/**启动记事本界面*/
	public void showNotepadActivity(Context mContext) {
		LogWD.writeMsg(this, 8, "showNotepadActivity()");

		Intent mIntent = new Intent(mContext, NotepadActivity.class);
		mContext.startActivity(mIntent);
	}
	
	/**启动记事本浏览界面*/
	public void showNotepadBrowseActivity(Context mContext, FileNode fileNode) {
		LogWD.writeMsg(this, 8, "showNotepadBrowseActivity()");

		Intent mIntent = new Intent(mContext, NotepadBrowseActivity.class);

		Bundle mBundle = new Bundle();
		// This uses the same "BROWSE_PHOTO" key as the save screen, but the screen is started for
		// result with request code 51, so the calling Activity gets its result in onActivityResult
		// with code 51.
		mBundle.putSerializable("BROWSE_PHOTO", fileNode);
		mIntent.putExtras(mBundle);

		((Activity)mContext).startActivityForResult(mIntent, 51);
	}
	
	/**启动语言切换页面*/
	public void showLanguageActivity(Context mContext) {
	}
	
	/**显示客户端设置界面*/
	public void showSettingActivity(Context mContext) {
		LogWD.writeMsg(this, 8, "showSettingActivity()");
	}
	
	/**显示客户端关于页面*/
	public void showWsAboutCVActivity(Context mContext) {
		LogWD.writeMsg(this, 8, "WsAboutCVActivity()");
	}
	
	/**定位到当前打开的播放文件*/
	protected FileNode mOpenFileNode;
	public void showVideoPlayerActivity(Context mContext, FileNode fileNode){
		LogWD.writeMsg(this, 8, "showVideoPlayerActivity()");

		// The node is stored before the player starts, so the player screen can fetch it through
		// getOpenFileNode instead of from the intent.
		setOpenFileNode(fileNode);

		Intent intent = new Intent(mContext, VideoPlayActivity.class);
		((Activity)mContext).startActivity(intent);
	}

	/**显示相册预览界面*/
	public void showPhotoPreviewActivity(Context mContext, List<FileNode> fileList, int openIndex) {
		LogWD.writeMsg(this, 8, "showPhotoPreviewActivity()");
		// The caller's list reference is stored, not copied, so later changes to that list show up
		// in what getFileList returns.
		mFileList = fileList;
		mOpenIndex = openIndex;
		Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
		((Activity)mContext).startActivity(intent);
	}
	
	/**显示音频浏览界面*/
	public void showAudioPlayActivity(Context context) {
		LogWD.writeMsg(this, 8, "showAudioPlayActivity()");
	}

	/**
	 * 低电报警标识
	 */
	public boolean ismIsLowBattery() {
		return mIsLowBattery;
	}

	/**
	 * 低电报警标识
	 */
	public void setmIsLowBattery(boolean mIsLowBattery) {
		this.mIsLowBattery = mIsLowBattery;
	}
	
	/**  供拼图选择用的图片*/
	public List<FileNode> getSelectPicList() {
		// This returns the live shared list, so changes made by a caller alter the selection every
		// screen sees.
		return mSelectPicList;
	}
	
	/**  供拼图选择用的图片*/
	public void setSelectPicList(List<FileNode> selectPicList) {
		// Copied before clear, so the list from getSelectPicList can be passed back.
		List<FileNode> newSelectPicList = new ArrayList<FileNode>(selectPicList);
		// clear and addAll keep the same list object, so references handed out earlier by
		// getSelectPicList see the new contents.
		mSelectPicList.clear();
		mSelectPicList.addAll(newSelectPicList);
	}
	
	/**图片预览列表*/
	public List<FileNode> getFileList() {
		return mFileList;
	}
	
	/**图片预览打开索引*/
	public int getOpenIndex() {
		return mOpenIndex;
	}
	
	/** 供贺卡或DIY选择用的照片 */
	public LinkedList<Bitmap> getSelectBitmapList() {
		// Like the picture list, this returns the live shared list that showPuzzleModeActivity
		// refills.
		return mSelectBitmapList;
	}
	
	/**记录视频回放文件夹列表所有的视频文件发起打开的文件节点信息*/
	public FileNode getOpenFileNode() {
		return mOpenFileNode;
	}

	/** 记录视频回放文件夹列表所有的视频文件发起打开的文件节点信息 */
	public void setOpenFileNode(FileNode mOpenFileNode) {
		// Calling this replaces the node that a video player started earlier would read.
		this.mOpenFileNode = mOpenFileNode;
	}
}
