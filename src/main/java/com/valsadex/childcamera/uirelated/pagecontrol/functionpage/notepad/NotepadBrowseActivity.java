/*
 * Shows one saved image full screen, with a back button and share and delete actions. The FileNode
 * arrives as a Serializable extra under "BROWSE_PHOTO" and is loaded through Glide. Delete opens a
 * GeneralDialog that is given mHandler; on MESSAGE_CONFIRMED the handler removes the file, shows a
 * result toast and closes the screen. Every call to finish attaches the NOTEPAD_BROWSE_DELETE flag
 * with result code 51, which NotepadActivity reads to decide whether to reload its list.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.dialog.GeneralDialog;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.util.FileUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView2;

public class NotepadBrowseActivity extends AppCompatActivity implements View.OnClickListener {

	protected TextView mTitle;
	protected ImageView mBack;
	protected TransformativeImageView2 mBrowseShow;
	protected LinearLayout mShareLl, mDeleteLl;
	protected TextView mShareText, mDeleteText;

	protected FileNode mBrowseFileNode;
	/**
	 * Reported to the caller on finish; stays false unless a delete was confirmed.
	 */
	protected boolean mIsDelete = false;

	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case GeneralDialog.MESSAGE_CONFIRMED:

				// Set before deleting, so the caller refreshes even when deleteFile returns false.
				mIsDelete = true;
				String url = mBrowseFileNode.getmFileDevPath();
				boolean isdelete = FileUtil.deleteFile(url);
				UtilTools.showResultToast(NotepadBrowseActivity.this, isdelete);
				// Closing through finish sends the deletion flag back to the caller.
				finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notepad_browse);
		SystemUtil.setStatusBarColor(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void finish() {
		// Setting the result in finish covers every close path, including the system back key,
		// which calls finish by default.
		Intent intent = new Intent();
		intent.putExtra("NOTEPAD_BROWSE_DELETE", mIsDelete);
		setResult(51, intent);
		super.finish();
	}

	/*
	 * 初始化视图
	 */
	private void initView() {
		mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
		mBack = (ImageView) findViewById(R.id.app_topbar_left_image);

		mBrowseShow = (TransformativeImageView2) findViewById(R.id.notepad_show);

		mShareLl = (LinearLayout) findViewById(R.id.notepad_share);
		mShareText = (TextView) findViewById(R.id.app_bottombar_share_text);
		mDeleteLl = (LinearLayout) findViewById(R.id.notepad_delete);
		mDeleteText = (TextView) findViewById(R.id.app_bottombar_delete_text);
	}

	/*
	 * 初始标题数据
	 */
	private void initData() {

		// Requires extras holding a FileNode under "BROWSE_PHOTO"; when the Intent has no extras,
		// getExtras returns null and this line throws.
		mBrowseFileNode = (FileNode) getIntent().getExtras().getSerializable(
				"BROWSE_PHOTO");
		mDeleteText.setText(Strings.getString(R.string.File_Bottombar_Label_Delete));
		mShareText.setText(Strings.getString(R.string.File_Bottombar_Label_Share));

		String fileName = mBrowseFileNode.getmFileName();

		mTitle.setText(fileName);
		mBack.setImageResource(R.drawable.ic_app_back);
		mBack.setVisibility(View.VISIBLE);

		String imageUrl = mBrowseFileNode.getmFileDevPath();

		// Glide first shows a copy at 20% of the full size, then the full image.
		Glide.with(this)
				.load(imageUrl)
				.thumbnail(0.2f)
				.into(mBrowseShow);

	}


	private void initListener() {
		mBack.setOnClickListener(this);

		mShareLl.setOnClickListener(this);
		mDeleteLl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_topbar_left_image:
			finish();
			break;

		case R.id.notepad_share:
			shareSelectFile();
			break;
		case R.id.notepad_delete:
			// The dialog reports to mHandler; only MESSAGE_CONFIRMED leads to deletion, and any
			// other message is ignored.
			GeneralDialog generalDialog = new GeneralDialog(this, mHandler,
					R.string.App_Action_Delete_Message);
			// Touches outside the dialog do not close it.
			generalDialog.setCanceledOnTouchOutside(false);
			generalDialog.show();
			break;

		default:
			break;
		}
	}

	public void shareSelectFile() {
		String fileDevPath = mBrowseFileNode.getmFileDevPath();
		// Hands the file's device path to FileUtil for sharing; this activity stays open.
		FileUtil.shareFile2LocalPath(fileDevPath,this);
	}

}
