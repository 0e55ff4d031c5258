/*
 * Frame page: shows the pictures handed over by FileNodeOpenInstance in a pager, overlays a frame
 * chosen from a grid, and saves a capture of the frame area as a JPG on a background thread. The
 * worker thread reports back through mHandler, which then swaps the editing area for the saved
 * image and shows share and delete. mSavePath is shared between that thread and the main thread;
 * it stays empty until a save succeeds, and share and delete act only on it. The Save label's text
 * is also state: it reads Save before saving and Finish after.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.dialog.GeneralDialog;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.FileUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.OperateLocalMedia;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.otherabout.view.CustomViewPager;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView2;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.FileNodeOpenInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album.adapter.FramePreviewAdapter;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.adapter.FrameListAdapter;

import java.io.File;
import java.util.List;

//相框页
public class PhotoFrameActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener,ViewPager.OnPageChangeListener{

    public static final int CREAT_BITMAP_FINISH = 111;
    /**
     * what value of the worker thread's result message; its obj holds the Boolean save result.
     */
    public static final int FRAME_ACTION_FINISH = 112;

    protected RelativeLayout mContentRl;
    protected RelativeLayout mFrameSaveRl;//截图保存的区域
    protected ImageView mPhotoShow;//相框
    protected TextView mPersonalityFrame;
    protected GridView mFrameGrid;
    protected CustomViewPager mCustomViewPager;

    protected TransformativeImageView2 mSavePhotoShow;//保存之后 截取的图片

    protected RelativeLayout mBottomBar;
    protected LinearLayout mShareLl;
    protected LinearLayout mDeleteLl;
    protected LinearLayout mSelectLl;

    protected TextView mTitle;
    protected ImageView mBack;
    /**
     * Hidden until a frame is chosen; its text decides whether a tap saves or closes the page.
     */
    protected TextView mSave;
    protected TextView mShareText;
    protected TextView mDeleteText;
    protected TextView mSelectText;

    protected FrameListAdapter mFrameListAdapter;
    protected FramePreviewAdapter mFramePreviewAdapter;//预览图

    //****************************************************************************************************//
    protected FileNode mFileNode;
    /**
     * Taken from FileNodeOpenInstance; the pager adapter is given the same list.
     */
    private List<FileNode> mFileArray;
    /**
     * Pager index of the picture now shown, kept in step by onPageSelected.
     */
    private int mCurrPosition;
    /**
     * Empty until a save succeeds, and reset to empty after the saved file is deleted.
     */
    private String mSavePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        SystemUtil.setStatusBarColor(this);

        //初始化
        MainFrameHandleInstance.getInstance().initCenterProgressDialog(this);

        initView();
        initData();
        initListener();
    }

    private void initView(){
        mTitle = (TextView)findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView)findViewById(R.id.app_topbar_left_image);
        mSave = (TextView)findViewById(R.id.app_topbar_right_text);
        mSavePhotoShow = (TransformativeImageView2)findViewById(R.id.save_photo_show);

        mContentRl = (RelativeLayout)findViewById(R.id.album_content_rl);
        mPhotoShow = (ImageView)findViewById(R.id.frame_show);
        mFrameSaveRl  = (RelativeLayout)findViewById(R.id.frame_save_rl);
        mFrameGrid = (GridView)findViewById(R.id.frame_list);
        mPersonalityFrame = (TextView)findViewById(R.id.camera_frame_title);
        mCustomViewPager = (CustomViewPager)findViewById(R.id.photo_preview_viewpage);

        mBottomBar = (RelativeLayout)findViewById(R.id.frame_actionbar);
        mShareLl = (LinearLayout)findViewById(R.id.app_bottombar_share);
        mShareText = (TextView)findViewById(R.id.app_bottombar_share_text);
        mDeleteLl = (LinearLayout)findViewById(R.id.app_bottombar_delete);
        mDeleteText = (TextView)findViewById(R.id.app_bottombar_delete_text);
        mSelectLl = (LinearLayout)findViewById(R.id.app_bottombar_select);
        mSelectText = (TextView)findViewById(R.id.app_bottombar_select_text);
    }

    private void initData(){
        // Save stays hidden until a real frame is picked, since grid position 0 means no frame.
        mSave.setVisibility(View.GONE);
        mSave.setText(Strings.getString(R.string.App_Button_Save, this));
        mPersonalityFrame.setText(Strings.getString(R.string.App_Personality_Frame_Lable));

        mDeleteText.setText(Strings.getString(R.string.File_Bottombar_Label_Delete));
        mShareText.setText(Strings.getString(R.string.File_Bottombar_Label_Share));

        mCurrPosition = FileNodeOpenInstance.getInstance().getmOpenIndex();
        mFileArray = FileNodeOpenInstance.getInstance().getmPicFileList();
        // The title is set only when the stored index is inside the list; otherwise mFileNode
        // stays null and the title keeps its layout text.
        if(mFileArray != null && mFileArray.size() > mCurrPosition){
            mFileNode = mFileArray.get(mCurrPosition);
            mTitle.setText(mFileNode.getmFileName());
        }

        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        // The select-all slot is not used on this page.
        mSelectLl.setVisibility(View.GONE);

        mFrameListAdapter = new FrameListAdapter(this);
        mFrameGrid.setAdapter(mFrameListAdapter);

        mFramePreviewAdapter = new FramePreviewAdapter(this,mFileArray);
        mCustomViewPager.setAdapter(mFramePreviewAdapter);
        // The pager starts on the picture that was opened, not on the first one.
        mCustomViewPager.setCurrentItem(mCurrPosition);
    }

    private void initListener(){
        mBack.setOnClickListener(this);
        mFrameGrid.setOnItemClickListener(this);
        mShareLl.setOnClickListener(this);
        mDeleteLl.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mCustomViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 removes the overlay and hides Save; any other position uses the same index
        // into the frame list, so position 2 shows getFrameList()[2].
        if(position == 0){
            mSave.setVisibility(View.GONE);
            mPhotoShow.setVisibility(View.GONE);
        }else{
            mSave.setVisibility(View.VISIBLE);
            mPhotoShow.setVisibility(View.VISIBLE);

            int frameId = mFrameListAdapter.getFrameList()[position];
            mPhotoShow.setImageResource(frameId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.app_topbar_left_image:
                finish();
                break;

            case R.id.app_topbar_right_text:
                String exit = Strings.getString(R.string.App_Button_Finish, this);
                String save = Strings.getString(R.string.App_Button_Save, this);
                String text = mSave.getText().toString();
                // Save starts the background capture; after a successful save the label reads
                // Finish and the same tap closes the page.
                if (save.equals(text)) {
                    frameSaveAction();
                } else if (exit.equals(text)){
                    finish();
                }
                break;
            case R.id.app_bottombar_share:
                // Sharing does nothing until a saved file path exists.
                if (!TextUtils.isEmpty(mSavePath)) {
                    FileUtil.shareFile2LocalPath(mSavePath, this);
                }
                break;

            case R.id.app_bottombar_delete:
                // Deletion waits for the dialog, which reports confirmation to mHandler as
                // MESSAGE_CONFIRMED.
                GeneralDialog generalDialog = new GeneralDialog(PhotoFrameActivity.this, mHandler,R.string.App_Action_Delete_Message);
                generalDialog.setCanceledOnTouchOutside(false);
                generalDialog.show();
                break;
        }
    }

    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case GeneralDialog.MESSAGE_CONFIRMED:
                    // Only the saved frame picture is deleted, never the source picture; the page
                    // closes only if deletion succeeded, and on failure it stays with the toast.
                    if(!TextUtils.isEmpty(mSavePath)){
                        boolean deleteFile = FileUtil.deleteFile(mSavePath);
                        UtilTools.showResultToast(PhotoFrameActivity.this, deleteFile);

                        if(deleteFile){
                            mSavePath = "";
                            mBottomBar.setVisibility(View.INVISIBLE);
                            finish();
                        }
                    }
                    break;
                case 110:
                    //关闭进度条
                    MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
                    break;
                case FRAME_ACTION_FINISH:
                    saveFrameFinishHandler(msg);
                    break;
            }
        }
    };

    private void frameSaveAction(){
        // Starts a new thread on each Save tap so the capture and file write stay off the main
        // thread; the result returns as FRAME_ACTION_FINISH.
        Thread thread = new Thread(){
            @Override
            public void run() {
                saveFramePic();
            }
        };
        thread.start();
    }

    private void saveFramePic(){
        /**********phone Save************/
        String timeFromLong = UtilTools.getMsecTimeFromLong(System.currentTimeMillis());
        // Colons in the time string become underscores so it can be used in a file name; a time
        // part of 10:15:30 becomes 10_15_30 in Puzzle_..._.JPG.
        timeFromLong = timeFromLong.replace(":", "_");
        File file = new File(AppPathInfo.getSavePuzzleDataPath());
        // The folder is created on first use before any file is created in it.
        if(!file.exists()){
            UtilTools.createFolderInSdcard(AppPathInfo.getSavePuzzleDataPath());
        }
        String savePath = AppPathInfo.getSavePuzzleDataPath() + File.separator + "Puzzle_" + timeFromLong + ".JPG";
        LogWD.writeMsg(this,16,"puzzle savePath: "+savePath);
        // An empty target file is made first; its result decides whether a capture is tried at
        // all.
        boolean saveIsSuccful = UtilTools.createFileInfSdcard(savePath);
        LogWD.writeMsg(this,16,"puzzle creat savePath: "+saveIsSuccful);

        Bitmap bitmap;
        Message msg = Message.obtain();
        msg.what = FRAME_ACTION_FINISH;

        // The view is captured only if the empty file was created. Only a written picture becomes
        // mSavePath and goes to the media store; a failed one is deleted. msg.obj carries the result.
        if(saveIsSuccful){
            bitmap = FileUtil.screenView2Bitmap(mFrameSaveRl);
            saveIsSuccful =  FileUtil.bytesToImageBitmap(bitmap,savePath);
            if (saveIsSuccful) {
                mSavePath = savePath;
                OperateLocalMedia.getInstance().updateMediaSqlite(this,savePath);
            } else {
                FileUtil.deleteFile(savePath);
            }
            // Autoboxed to Boolean here and unboxed in saveFrameFinishHandler.
            msg.obj = saveIsSuccful;
        }else{
            msg.obj = false;
        }
        //告诉主线程
        mHandler.sendMessage(msg);
    }

    /**
     * On success, the editing area is swapped for the saved image, the share and delete bar is
     * shown, and back is hidden so the page is left through Finish. On failure, or once the page
     * is destroyed, only a toast appears.
     */
    private void saveFrameFinishHandler(Message msg){
        // obj is set on both paths of saveFramePic, so the unboxing always has a value.
        boolean isSuccessful = (boolean)msg.obj;
        UtilTools.showResultToast(PhotoFrameActivity.this, isSuccessful);
        if (isSuccessful && !isDestroyed()){
            mBottomBar.setVisibility(View.VISIBLE);
            mSave.setText(Strings.getString(R.string.App_Button_Finish,PhotoFrameActivity.this));
            mBack.setVisibility(View.GONE);

            mContentRl.setVisibility(View.GONE);
            mSavePhotoShow.setVisibility(View.VISIBLE);
            // Loads the just-written file by path so the view shows what was saved, not the live
            // frame layout.
            Glide.with(this).load(mSavePath).into(mSavePhotoShow);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps mCurrPosition, mFileNode and the title in step with the pager, using the same
        // bounds check as initData.
        mCurrPosition = position;
        if(mFileArray != null && mFileArray.size() > mCurrPosition){
            mFileNode = mFileArray.get(mCurrPosition);
            mTitle.setText(mFileNode.getmFileName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
