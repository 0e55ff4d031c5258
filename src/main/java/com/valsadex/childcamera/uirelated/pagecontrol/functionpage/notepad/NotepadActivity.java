/*
 * Shows the images saved in the puzzle data folder as a list grouped under time tags, or an
 * empty-state image when there are none. onCreate sets up the shared progress dialog and the
 * views, then initData shows the dialog and asks FileDataAcceptAndOperation to query the folder.
 * The outcome reaches acceptFileListDataSuccful or acceptFileListDataError, which only store data
 * and post a message. mHandler then updates the views, hiding the dialog and either building a
 * NotepadListAdapter or showing the empty image. When a returning browse screen reports a
 * deletion, onActivityResult runs the same query again so the list is rebuilt.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.FileDataAcceptAndOperation;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.IExplorerManagerDelegate;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad.adapter.NotepadListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class NotepadActivity extends AppCompatActivity implements
        View.OnClickListener, IExplorerManagerDelegate{

	protected TextView mTitle;
	protected ImageView mBack, mSave;
	protected ListView mListView;
	protected ImageView mNotepadEmpty;

	// mFileList 原始数据源  mTimeTagArrays归档后的数据源
	private List<FileNode> mFileList;
	/**
	 * Keys are time tags in insertion order; each value holds the files under that tag.
	 */
	private LinkedHashMap<String,LinkedList<FileNode>> mTimeTagArrays;
	protected FileDataAcceptAndOperation mFileDataAcceptAndOperation;

	/**
	 * Message codes for mHandler: 0 means grouped data is ready, 1 means there is nothing to show,
	 * which also covers a query error.
	 */
	private final int GET_PUZZLE_DATA_FINISH = 0;
	private final int GET_PUZZLE_DATA_FINISH_NONE = 1;
	/**
	 * Keys of mTimeTagArrays copied in map order and handed to the adapter alongside the map.
	 */
	private List<String> mTimeTags = new ArrayList<String>();
	/**
	 * Created without a Looper argument, so it is bound to the thread that builds the activity;
	 * the delegate callbacks post here so view changes run on that thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
				case GET_PUZZLE_DATA_FINISH:
					refashPage();
					break;
				case GET_PUZZLE_DATA_FINISH_NONE:
					MainFrameHandleInstance.getInstance()
							.showCenterProgressDialog(false);
					mNotepadEmpty.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notepad);
		SystemUtil.setStatusBarColor(this);
		// The dialog must be initialised here, before initData calls
		// showCenterProgressDialog(true).
		MainFrameHandleInstance.getInstance().initCenterProgressDialog(this);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
		// A result with no Intent or no extras counts as no deletion, so the list is left as it
		// is.
		Bundle bundle = data == null ? null : data.getExtras();
		boolean isdelete = bundle != null && bundle.getBoolean("NOTEPAD_BROWSE_DELETE");
		if (isdelete) {
			// Shown again here; it is hidden once the handler receives either message.
			MainFrameHandleInstance.getInstance().showCenterProgressDialog(
					true);
			String savePuzzleDataPath = AppPathInfo.getSavePuzzleDataPath();
			// 将查询数据交给数据操作管理类
			mFileDataAcceptAndOperation.getmFileListDataSourceHandler()
					.queryAcceptFileListForFolderPath(savePuzzleDataPath,
							DataContants.CURRENT_SORT_TYPE, false);
		}
	}

	/*
	 * 初始化视图
	 */
	private void initView() {
		mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
		mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
		mSave = (ImageView) findViewById(R.id.app_topbar_right_image);

		mListView = (ListView) findViewById(R.id.notepad_list);
		mNotepadEmpty = (ImageView) findViewById(R.id.notepad_empty);
	}

	/*
	 * 初始标题数据
	 */
	private void initData() {
		mTitle.setText(Strings.getString(R.string.App_Action_Notepad,this));
		mBack.setImageResource(R.drawable.ic_app_back);
		mBack.setVisibility(View.VISIBLE);

		MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);

		// The activity, which implements IExplorerManagerDelegate, is passed to the manager; query
		// results are handled by the delegate methods below.
		mFileDataAcceptAndOperation = new FileDataAcceptAndOperation(this,
				3,
				DataContants.FILE_FOLDER_TYPE);

		String savePuzzleDataPath = AppPathInfo.getSavePuzzleDataPath();
		// 将查询数据交给数据操作管理类
		mFileDataAcceptAndOperation.getmFileListDataSourceHandler()
				.queryAcceptFileListForFolderPath(savePuzzleDataPath,
						DataContants.CURRENT_SORT_TYPE, false);
	}

	/*
	 * 初始化监听器
	 */
	private void initListener() {
		mBack.setOnClickListener(this);
		mSave.setOnClickListener(this);

	}



	/*
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_topbar_left_image://返回
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void acceptFileListDataSuccful(List<FileNode> fileNodes) {
		// An empty result is handled like an error: the empty image replaces the list.
		if (fileNodes.size() > 0) {
			mFileList = fileNodes;
			// 首先归档N天时间的数据源
			mFileDataAcceptAndOperation.getmFileNodeArrayManager()
					.selectHeadIdDay();
			// selectHeadIdDay runs before getTimeTagArrays is read, so the map reflects the
			// grouping just made.
			mTimeTagArrays = mFileDataAcceptAndOperation
					.getmFileNodeArrayManager().getTimeTagArrays();
			// Cleared first so a repeated query after a deletion replaces the tags instead of
			// adding duplicates.
			mTimeTags.clear();
			mTimeTags.addAll(mTimeTagArrays.keySet());
			mHandler.sendEmptyMessage(GET_PUZZLE_DATA_FINISH);
		} else {
			mHandler.sendEmptyMessage(GET_PUZZLE_DATA_FINISH_NONE);
		}
	}

	@Override
	public void acceptFileListDataError(int errcode) {
		mHandler.sendEmptyMessage(GET_PUZZLE_DATA_FINISH_NONE);
	}

	@Override
	public void operationSuccful(int operationType) {

	}

	@Override
	public void operationError(int operationType, int errorcode) {

	}

	private void refashPage() {
		MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
		if (mTimeTagArrays != null && mTimeTagArrays.size() > 0) {
			// A new adapter is built on each refresh from the current map and tag list.
			NotepadListAdapter notepadListAdapter = new NotepadListAdapter(this, mTimeTagArrays, mTimeTags);
			mListView.setAdapter(notepadListAdapter);
		}else{
			mNotepadEmpty.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
	}

}
