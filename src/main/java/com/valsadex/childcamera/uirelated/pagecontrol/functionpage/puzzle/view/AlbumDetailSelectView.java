/*
 * Lists photo and video files from one of three sources (the phone, the app's download folder or
 * the device) in a sticky-header grid grouped by day. Users can open, select, delete, share or
 * download them, or pick pictures for a puzzle. The constructor starts a query on
 * FileDataAcceptAndOperation with this view as its delegate. The delegate callbacks write
 * mFileList and mTimeTagArrays, then post messages to mChildHander, which builds or refreshes the
 * PhotoTimeLineAdapter from those shared fields. Progress, selection and edit-button changes go
 * out to the owner through the handler passed in.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.FileDataAcceptAndOperation;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.IExplorerManagerDelegate;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.datasource.ComparatorFile;
import com.valsadex.childcamera.uirelated.otherabout.dialog.DownLoadFileDialog;
import com.valsadex.childcamera.uirelated.otherabout.dialog.GeneralDialog;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.otherabout.util.FileUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.otherabout.view.stickygridheaders.StickyGridHeadersGridView;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.FileNodeOpenInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album.AlbumSelectActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.PuzzleSelectActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter.PhotoTimeLineAdapter;
import com.jni.UStorageDeviceModule;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("ResourceType")

public class AlbumDetailSelectView extends RelativeLayout implements IExplorerManagerDelegate,
		AdapterView.OnItemClickListener, DownLoadFileDialog.IDownloadResultDelefate
{
	/**
	 * Codes 100, 101, 103 and 104 are handled by mChildHander. Code 102 is sent to the owner's
	 * handler. They share one switch with GET_SHOW_DATA_FINISH, GET_SHOW_DATA_FINISH_NONE and
	 * GeneralDialog.MESSAGE_CONFIRMED, so all these values must stay distinct.
	 */
	public static final int HANDLER_MESSAGE_FILE_OPERATION_SUCCFUL = 100;
	public static final int HANDLER_MESSAGE_FILE_OPERATION_FAIL = 101;
	public static final int HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE = 102;
	public static final int HANDLER_MESSAGE_DOWNLOAD_FINISH = 103;
	public static final int HANDLER_REFLASH_FILELIST = 104;



	protected StickyGridHeadersGridView mTimeGridview;
	protected RelativeLayout mAlbumGridView;
	protected PhotoTimeLineAdapter mPhotoTimeLineAdapter;
	/**
	 * Shown only for the device source when the storage status read in initData is not 1.
	 */
	protected ImageView mNoTf;
	/**
	 * Shown when a load ends empty or fails, or a refresh leaves mFileList null or empty.
	 */
	protected ImageView mNotepadEmpty;

	private Context mContext;
	/**
	 * The owner's handler. It receives HIDE_EDIT_BTN, REFLASH_ADD_SELECT_PIC and the file-size
	 * refresh code, and is also handed to the adapter.
	 */
	private Handler mHandler;


	private final int GET_SHOW_DATA_FINISH = 0;
	private final int GET_SHOW_DATA_FINISH_NONE = 1;

	/**
	 * Null until the first non-empty load. After that it is the same list object the adapter
	 * shows, so grid positions index straight into it.
	 */
	private List<FileNode> mFileList;


	/**
	 * Maps each day tag to that day's nodes. LinkedHashMap keeps the keys in insertion order.
	 */
	private LinkedHashMap<String, LinkedList<FileNode>> mTimeTagArrays;

	/**
	 * Created only in acceptFileList. It stays null when the device storage status is not 1, so
	 * the selection, delete, share, download and count methods need a prior load.
	 */
	protected FileDataAcceptAndOperation mFileDataAcceptAndOperation;
	protected int mActionType;
	/**
	 * Supplied and shared by the owner through setSelectPicList. It must be set before any click
	 * in puzzle mode.
	 */
	protected List<FileNode> mSelectPicList;
	protected int mAcceptDataType = 0;

	/**
	 * Built with the no-arg constructor, so it is bound to the looper of the thread that creates
	 * the view. Every case below therefore runs there, whatever thread the delegate callbacks come
	 * from.
	 */
	private Handler mChildHander = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case GET_SHOW_DATA_FINISH_NONE:
				MainFrameHandleInstance.getInstance()
						.showCenterProgressDialog(false);
				mNotepadEmpty.setVisibility(View.VISIBLE);

				break;
			// Each successful load creates a new adapter rather than reusing an earlier one.
			case GET_SHOW_DATA_FINISH:
				MainFrameHandleInstance.getInstance()
						.showCenterProgressDialog(false);
				mNotepadEmpty.setVisibility(View.GONE);


				mPhotoTimeLineAdapter = new PhotoTimeLineAdapter(mContext,
						mFileList, mTimeGridview, mHandler,
						mTimeTagArrays, false);
				mTimeGridview.setAdapter(mPhotoTimeLineAdapter);

				// Puzzle mode is switched on after setAdapter, on the fresh adapter.
				if (mActionType == DataContants.ALBUM_LIST_PUZZLE)
				{
					mPhotoTimeLineAdapter.setPuzzle(true);
				}

				break;
			case HANDLER_MESSAGE_FILE_OPERATION_SUCCFUL:
				operationActionSuccfulHandler(msg);
				break;

			case HANDLER_MESSAGE_FILE_OPERATION_FAIL:
				operationActionErrorHandler(msg);
				break;
			case HANDLER_MESSAGE_DOWNLOAD_FINISH:
				if (mPhotoTimeLineAdapter != null)
				{
					mPhotoTimeLineAdapter.notifyDataSetChanged();
				}
				break;
			// Pushes the rebuilt list and tags into the existing adapter. Before any adapter
			// exists, only the empty image is updated.
			case HANDLER_REFLASH_FILELIST:
				MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
				if (mPhotoTimeLineAdapter != null)
				{
					mPhotoTimeLineAdapter.setSortFileList(mFileList);

					mPhotoTimeLineAdapter.setStringLinkedListLinkedHashMap(mTimeTagArrays);
					mHandler.sendEmptyMessage(HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);

					mPhotoTimeLineAdapter.notifyDataSetChanged();

				}
				if (mFileList == null || mFileList.size() == 0)
				{
					mNotepadEmpty.setVisibility(View.VISIBLE);
				}
				else
				{
					mNotepadEmpty.setVisibility(View.GONE);
				}
				break;
			// delete confirmed in the dialog
			case GeneralDialog.MESSAGE_CONFIRMED:
				// The selection is read when the user confirms, not when the dialog opened, so any
				// change made in between counts.
				List<FileNode> fileNodes = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getAllSelectedFileNode();
				if (fileNodes.size() > 0)
				{

					mFileDataAcceptAndOperation.getmFileListWebDavCommandHandle().tryDeleteFile();
				}
				break;
			default:
				break;

			}
		}
	};

	public AlbumDetailSelectView(Context context, Handler handler,
			int actionType, int acceptType) {
		super(context);
		this.mContext = context;
		this.mHandler = handler;
		this.mActionType = actionType;
		this.mAcceptDataType = acceptType;
		// The file query therefore starts during construction.
		init();
	}

	private void init() {
		// initView must come first, because initData uses mTimeGridview and mNoTf.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		// The layout is inflated without a parent and then added, so the findViewById on this view
		// in initView can reach its children.
		mAlbumGridView = (RelativeLayout) ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.view_select_album, null);
		addView(mAlbumGridView);
		mTimeGridview = (StickyGridHeadersGridView) mAlbumGridView
				.findViewById(R.id.album_select_gridlist);
		mNoTf = (ImageView) mAlbumGridView.findViewById(R.id.tf_empty);
		mNotepadEmpty = (ImageView) findViewById(R.id.album_empty);

	}

	private void initData() {
		mTimeGridview.setNumColumns(4);
		// Only the device source checks storage before querying. The other sources always query.
		if (mAcceptDataType == DataContants.ALBUM_LIST_DEVICE_TYPE) {
			UStorageDeviceModule.getInstance();
			final int status = UStorageDeviceModule.gStorageCommandHandle
					.wifiCameraTfstatus();
			LogWD.writeMsg(this, 2, "tfstatus: "
					+ Constant.CARD_STATUS);
			Constant.CARD_STATUS = status;
			// For status 1 the query starts. Otherwise mNoTf is shown, the owner is told to hide
			// the edit button, and no query is made.
			if (status == 1) {
				mNoTf.setVisibility(View.GONE);
				acceptFileList();
			} else {
				mNoTf.setVisibility(View.VISIBLE);
				mHandler.sendEmptyMessage(AlbumSelectActivity.HIDE_EDIT_BTN);

			}
		} else {
			mNoTf.setVisibility(View.GONE);
			acceptFileList();
		}
	}

	private void acceptFileList() {
		// The progress dialog is hidden by the GET_SHOW_DATA_FINISH or GET_SHOW_DATA_FINISH_NONE
		// case once the delegate answers.
		MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
		// The phone and device sources query an empty folder path. The app source queries the
		// transfer download path. All use the current sort type.
		if (mAcceptDataType == DataContants.ALBUM_LIST_PHONE_TYPE) {
			mFileDataAcceptAndOperation = new FileDataAcceptAndOperation(this,
					3, DataContants.PHOTO_TYPE);
			mFileDataAcceptAndOperation.getmFileListDataSourceHandler()
					.queryAcceptFileListForFolderPath("",
							DataContants.CURRENT_SORT_TYPE, false);
		} else if (mAcceptDataType == DataContants.ALBUM_LIST_APP_TYPE) {
			mFileDataAcceptAndOperation = new FileDataAcceptAndOperation(this,
					3, DataContants.FILE_FOLDER_TYPE);
			String saveCameraDataPath = AppPathInfo.getTransferDownloadPath();
			mFileDataAcceptAndOperation.getmFileListDataSourceHandler()
					.queryAcceptFileListForFolderPath(saveCameraDataPath,
							DataContants.CURRENT_SORT_TYPE, false);
		} else if (mAcceptDataType == DataContants.ALBUM_LIST_DEVICE_TYPE) {
			mFileDataAcceptAndOperation = new FileDataAcceptAndOperation(this,
					2, DataContants.FILE_FOLDER_TYPE);
			mFileDataAcceptAndOperation.getmFileListDataSourceHandler()
					.queryAcceptFileListForFolderPath("",
							DataContants.CURRENT_SORT_TYPE, false);
		}
	}

	private void initListener() {
		mTimeGridview.setOnItemClickListener(AlbumDetailSelectView.this);
	}

	@Override
	public void acceptFileListDataSuccful(List<FileNode> fileNodes) {
		LogWD.writeMsg(this, 2,
				"acceptFileListDataSuccful() end fileNodes.size(): "
						+ fileNodes.size());
		// An empty result leaves mFileList at its earlier value and only shows the empty image.
		if (fileNodes.size() > 0) {
			mFileList = fileNodes;
			// selectHeadIdDay runs before getTimeTagArrays, the same order used in
			// operationSuccful and reflashFileList.
			mFileDataAcceptAndOperation.getmFileNodeArrayManager()
					.selectHeadIdDay();
			mTimeTagArrays = mFileDataAcceptAndOperation
					.getmFileNodeArrayManager().getTimeTagArrays();
			mChildHander.sendEmptyMessage(GET_SHOW_DATA_FINISH);
		} else {
			mChildHander.sendEmptyMessage(GET_SHOW_DATA_FINISH_NONE);
		}
	}

	@Override
	public void acceptFileListDataError(int errcode) {
		LogWD.writeMsg(this, 2,
				"acceptFileListDataSuccful() errcode: " + errcode);
		mChildHander.sendEmptyMessage(GET_SHOW_DATA_FINISH_NONE);
	}


	@Override
	public void operationSuccful(int operationType) {
		if (operationType == 2) {
			mFileList = mFileDataAcceptAndOperation.getmFileNodeArrayManager()
					.getmFileList();
			mFileDataAcceptAndOperation.getmFileNodeArrayManager()
					.selectHeadIdDay();
			mTimeTagArrays = mFileDataAcceptAndOperation
					.getmFileNodeArrayManager().getTimeTagArrays();
		
		}
		Message message = Message.obtain();
		message.what = HANDLER_MESSAGE_FILE_OPERATION_SUCCFUL;
		// The int is boxed to Integer, and operationActionSuccfulHandler casts it back.
		message.obj = operationType;
		mChildHander.sendMessage(message);
	}

	@Override
	public void operationError(int operationType, int errorcode) {
		Message message = Message.obtain();
		message.what = HANDLER_MESSAGE_FILE_OPERATION_FAIL;
		message.obj = operationType;
		message.arg1 = errorcode;
		mChildHander.sendMessage(message);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position >= 0 && position <= mFileList.size() - 1) {
			FileNode fileNode = mFileList.get(position);
			if (mActionType == DataContants.ALBUM_LIST_ALBUM)
			{
				boolean isEditMode = mPhotoTimeLineAdapter.isEditMode();
				// In edit mode a tap toggles the selection and asks the owner to refresh its size
				// display, without opening anything.
				if (isEditMode) {
					fileNode.setmFileIsSelected(!fileNode.ismFileIsSelected());
					mPhotoTimeLineAdapter.notifyDataSetChanged();
					mHandler.sendEmptyMessage(HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);
				} else {
					// Local files of type 1 open through FileNodeOpenInstance, which uses a phone
					// or explorer list depending on the source. Type 2 goes to the photo preview.
					// Remote files open only for type 2.
					if (fileNode.isLocal()) {
						int type = fileNode.getmFileTypeMarked();
						if (type == 1) {
							if (mAcceptDataType == DataContants.ALBUM_LIST_PHONE_TYPE)
								FileNodeOpenInstance.getInstance().setOpenList2Phone(mContext,
										mFileList, position);
							else
								FileNodeOpenInstance.getInstance().setOpenList2Explor(mContext,
										mFileList, type, position, true);
						} else if (type == 2) {
							MainFrameHandleInstance.getInstance().showPhotoPreviewActivity(
									mContext, mFileList, position);

						}
					} else {
						if (fileNode.getmFileTypeMarked() == 2) {
							MainFrameHandleInstance.getInstance().showVideoPlayerActivity(mContext,
									fileNode);
						}
					}
				}
			}else if (mActionType == DataContants.ALBUM_LIST_PUZZLE) {

				// A pick is taken only if fewer than 8 are already chosen, the node is type 1 and
				// its dev path is not already in the list. Example: with 7 chosen, the 8th tap is
				// added and a 9th is ignored.
				if (mSelectPicList.size()<8&&fileNode.getmFileTypeMarked() == 1&&!checkIsContains(fileNode)) {
					mSelectPicList.add(fileNode);
					mHandler.sendEmptyMessage(PuzzleSelectActivity.REFLASH_ADD_SELECT_PIC);
					fileNode.setmFileIsSelected(!fileNode
							.ismFileIsSelected());
					mPhotoTimeLineAdapter.notifyDataSetChanged();

				}

			}
		}
	}

	/**
	 * Linear scan that compares dev paths with equals, so two distinct node objects with the same
	 * path count as duplicates.
	 */
	private boolean checkIsContains(FileNode fileNode) {
			boolean  result = false;
			for(FileNode node:mSelectPicList)
			{
				if(node.getmFileDevPath().equals(fileNode.getmFileDevPath()))
				{
					result = true;
					break;
				}
			}
		return result;
	}

	/**
	 * @param isEditmode
	 *            等于true的时候为编辑模式，否则为浏览模式
	 */

	public void joinEditmode(boolean isEditmode) {
		if (mPhotoTimeLineAdapter != null) {
			mPhotoTimeLineAdapter.setIsEditMode(isEditmode);
			mPhotoTimeLineAdapter.notifyDataSetChanged();
		}
	}

	public void selectOrUnselectAll(boolean isSelectAll) {
		mFileDataAcceptAndOperation.getmFileListWebDavCommandHandle()
				.trySelectOrUnselectAll(isSelectAll);
	}

	public void deleteSelectFile() {
		// With no selection no dialog appears. On confirm the dialog reports back through
		// mChildHander's MESSAGE_CONFIRMED case.
		List<FileNode> selectFileNodes = mFileDataAcceptAndOperation
				.getmFileNodeArrayManager().getAllSelectedFileNode();
		if (selectFileNodes.size() > 0) {
			GeneralDialog generalDialog = new GeneralDialog(mContext,
					mChildHander, R.string.App_Action_Delete_Message);
			generalDialog.setCanceledOnTouchOutside(false);
			generalDialog.show();
		}
	}

	public void shareSelectFile() {
		// One file is shared by its type. Two to nine files are shared together only if none is
		// type 2. Zero or more than nine shows the size toast. Example: 3 selected with one type 2
		// shows the type toast, and 10 selected shows the size toast.
		List<FileNode> selectFileNodes = mFileDataAcceptAndOperation
				.getmFileNodeArrayManager().getAllSelectedFileNode();
		if (selectFileNodes.size() == 1) {
			FileNode fileNode = selectFileNodes.get(0);
			if (fileNode.getmFileTypeMarked() == 2) {
				FileUtil.shareVideoFile(selectFileNodes, mContext);
			} else if (fileNode.getmFileTypeMarked() == 1) {
				FileUtil.shareFile2LocalPath(fileNode.getmFileDevPath(),
						mContext);
			}
		} else if (selectFileNodes.size() > 1 && selectFileNodes.size() <= 9) {
			boolean isHasVideo = false;
			for (FileNode fileNode : selectFileNodes) {
				if (fileNode.getmFileTypeMarked() == 2) {
					isHasVideo = true;
					break;
				}
			}
			if (isHasVideo) {
				UtilTools.showToast(
						mContext,
						Strings.getString(R.string.App_Action_Share_Type_Message,
								mContext));
			} else {
				FileUtil.shareMultipleFile(selectFileNodes, mContext);
			}
		} else {
			UtilTools.showToast(
					mContext,
					Strings.getString(R.string.App_Action_Share_Size_Message,
							mContext));
		}
	}

	public void downloadFile() {
		List<FileNode> selectFileNodes = mFileDataAcceptAndOperation
				.getmFileNodeArrayManager().getAllSelectedFileNode();
		if (selectFileNodes.size() > 0) {
			// This view is passed as the result delegate, so downloadFinish is called back here.
			DownLoadFileDialog downLoadFileDialog = new DownLoadFileDialog(
					mContext, selectFileNodes, this);
			downLoadFileDialog.setCanceledOnTouchOutside(false);
			downLoadFileDialog.show();
		}
	}

	/**
	 * Type 2 shows success, updates the adapter and then queues HANDLER_REFLASH_FILELIST, which
	 * repeats that update and the empty check. Type -1 only asks the owner to refresh its size
	 * display.
	 */
	private void operationActionSuccfulHandler(Message msg) {
		MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
		int operationType = (Integer) msg.obj;
		if (operationType == 2) {
			UtilTools.showResultToast(mContext, true);
			mPhotoTimeLineAdapter.setSortFileList(mFileList);
			mPhotoTimeLineAdapter.setStringLinkedListLinkedHashMap(mTimeTagArrays);
			mHandler.sendEmptyMessage(HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);
			mChildHander.sendEmptyMessage(HANDLER_REFLASH_FILELIST);

		} else if (operationType == -1) {

			mHandler.sendEmptyMessage(HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);
		}
		if (mPhotoTimeLineAdapter != null)
			mPhotoTimeLineAdapter.notifyDataSetChanged();
	}

	private void operationActionErrorHandler(Message msg) {
		// Only operationType 2 shows a failure toast.
		MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
		int operationType = (Integer) msg.obj;
		int errorcode = msg.arg1;
		if (operationType == 2) {
			UtilTools.showResultToast(mContext, false);
		}
	}

	@Override
	public void downloadFinish(boolean isSuccessful) {
		mChildHander.sendEmptyMessage(HANDLER_MESSAGE_DOWNLOAD_FINISH);
	}
	public void notifyDataSetChanged()
	{
		if(mPhotoTimeLineAdapter!=null)
			mPhotoTimeLineAdapter.notifyDataSetChanged();
	}

	public void setSelectPicList(List<FileNode> selectPicList) {
		mSelectPicList = selectPicList;
	}

	public int getSelectSize() {
		// Counts the selection kept by the node array manager, not mSelectPicList.
		List<FileNode> selectFileNodes = mFileDataAcceptAndOperation
				.getmFileNodeArrayManager().getAllSelectedFileNode();
		return selectFileNodes.size();
	}


	/**
	 * Without braces the if governs the whole synchronized block. reflashFileList runs on the UI
	 * thread, where the adapter reads the same list, so refreshes never overlap it or each other.
	 */
	public void reflashDevicePage(final FileNode fileNode)
	{
		if(mAcceptDataType == DataContants.ALBUM_LIST_DEVICE_TYPE)
		synchronized(this)
		{
			// The dialog shown here is hidden by the HANDLER_REFLASH_FILELIST case. The cast needs
			// mContext to be an Activity.
			MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
			 Runnable reflashRunnable = new Runnable() {
		            public void run()
		            {
		            	reflashFileList(fileNode);
		            }
			 };

			 ((Activity) mContext).runOnUiThread(reflashRunnable);
		}
	}

	/**
	 * Runs on the UI thread; it only rebuilds the data and leaves every view change to
	 * HANDLER_REFLASH_FILELIST on mChildHander. The new node is added and the list re-sorted with
	 * ComparatorFile before the day tags are recomputed.
	 */
	private void reflashFileList(FileNode fileNode)
	{
		// The node is added to the manager's own list, so the manager and this view see the same
		// contents. Nothing checks for duplicates, so a node already present appears twice.
		List<FileNode> fileNodes = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmFileList();

		fileNodes.add(fileNode);

		Collections.sort(fileNodes, new ComparatorFile());

		mFileList = fileNodes;

		mFileDataAcceptAndOperation.getmFileNodeArrayManager().selectHeadIdDay();

		mTimeTagArrays = mFileDataAcceptAndOperation
				.getmFileNodeArrayManager().getTimeTagArrays();
		mChildHander.sendEmptyMessage(HANDLER_REFLASH_FILELIST);


	}

	/**
	 * Tells the owner which source this page shows, for example to route reflashDevicePage calls.
	 */
	public int getmAcceptDataType() {
		return mAcceptDataType;
	}
}
