/*
 * Shows one saved puzzle image, passed in as a serialized file node, with share, delete and rotate
 * actions on the bottom bar. Delete goes through a confirmation dialog that reports back via
 * mHandler. Only the confirmed message removes the file, shows a result toast and closes the
 * screen. Rotate turns only the view, in 90-degree steps, and leaves the file unchanged. Every
 * button click goes through one onClick switch keyed on the view id.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle;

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

public class PuzzleSaveActivity extends AppCompatActivity implements View.OnClickListener {

    protected TextView mTitle;
    protected ImageView mBack;
    protected FileNode mBrowseFileNode;
    protected TransformativeImageView2 mBrowseShow;

    protected LinearLayout mShareLl;
    protected TextView mShareText;
    protected LinearLayout mDeleteLl;
    protected TextView mDeleteText;

    protected LinearLayout mRoteLl;
    protected ImageView mRoteImage;
    protected TextView mRoteText;
    /**
     * Holds the current view rotation in degrees, always 0, 90, 180 or 270.
     */
    protected int mRoate = 0;

    /**
     * The confirmation dialog receives this handler and posts its result here. Because
     * dispatchMessage is overridden, each message is handled directly in this switch.
     */
    private Handler mHandler = new Handler() {

    	@Override
    	public void dispatchMessage(Message msg) {
    		switch (msg.what) {
    			// delete confirmed in the dialog
    			case GeneralDialog.MESSAGE_CONFIRMED:
    				String fileDevPath = mBrowseFileNode.getmFileDevPath();
    				// The node's device path is deleted, the toast shows success or failure, and
    				// the screen closes in both cases.
    				boolean isSuccess = FileUtil.deleteFile(fileDevPath);
    				UtilTools.showResultToast(PuzzleSaveActivity.this, isSuccess);
    				finish();
    				break;

    			default:
    				break;
    		}
    	};
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_puzzle_save);
    	SystemUtil.setStatusBarColor(this);
    	initView();
    	initData();
    	initListener();
    }

    private void initView() {
    	mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
    	mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
    	mBrowseShow = (TransformativeImageView2) findViewById(R.id.puzzle_save_show);

    	mShareLl = (LinearLayout) findViewById(R.id.app_bottombar_share);
    	mShareText = (TextView) findViewById(R.id.app_bottombar_share_text);
    	mDeleteLl = (LinearLayout) findViewById(R.id.app_bottombar_delete);
    	mDeleteText = (TextView) findViewById(R.id.app_bottombar_delete_text);
    	mRoteLl = (LinearLayout) findViewById(R.id.app_bottombar_select);
    	mRoteImage = (ImageView) findViewById(R.id.app_bottombar_select_image);
    	mRoteText = (TextView) findViewById(R.id.app_bottombar_select_text);

    }

    private void initData() {
    	// The starting intent must carry the node under "BROWSE_PHOTO". Without extras,
    	// getExtras() returns null and this line throws.
    	mBrowseFileNode = (FileNode) getIntent().getExtras().getSerializable("BROWSE_PHOTO");

    	mShareText.setText(Strings.getString(R.string.File_Bottombar_Label_Share, this));
    	mDeleteText.setText(Strings.getString(R.string.File_Bottombar_Label_Delete, this));

    	mRoteText.setText(Strings.getString(R.string.File_Bottombar_Label_Roate, this));
    	mRoteImage.setImageResource(R.drawable.ic_roate_icon);

    	String fileName = mBrowseFileNode.getmFileName();
    	mTitle.setText(fileName);

    	mBack.setImageResource(R.drawable.ic_app_back);
    	mBack.setVisibility(View.VISIBLE);

    	String fileDevPath = mBrowseFileNode.getmFileDevPath();
    	// Glide shows a copy at a fifth of full size first and then the full image. The same
    	// device path is later used for sharing and deleting.
    	Glide.with(this).load(fileDevPath).thumbnail(0.2f).into(mBrowseShow);
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
    		case R.id.app_topbar_left_image:
    			finish();
    			break;

    		case R.id.app_bottombar_share:
    			shareSelectFile();
    			break;
    		case R.id.app_bottombar_delete:
    			// Touching outside cannot dismiss the dialog, so the user must answer it, and a
    			// confirmation arrives as a message on mHandler.
    			GeneralDialog generalDialog = new GeneralDialog(this, mHandler, R.string.App_Action_Delete_Message);
    			generalDialog.setCanceledOnTouchOutside(false);
    			generalDialog.show();
    			break;

    		case R.id.app_bottombar_select:
    			// Successive taps give 90, 180 and 270. The fourth tap makes 360, which is reset
    			// to 0, so the value stays in range.
    			mRoate += 90;
    			if (mRoate == 360) {
    				mRoate = 0;
    			}
    			mBrowseShow.setRotation(mRoate);
    			break;

    		default:
    			break;
    	}
    }


    private void initListener() {
    	mBack.setOnClickListener(this);
    	mShareLl.setOnClickListener(this);
    	mDeleteLl.setOnClickListener(this);
    	mRoteLl.setOnClickListener(this);
    }

    public void shareSelectFile() {
    	String fileDevPath = mBrowseFileNode.getmFileDevPath();
    	// Sharing hands over the on-device path that is displayed, not a copy.
    	FileUtil.shareFile2LocalPath(fileDevPath, this);
    }
}
