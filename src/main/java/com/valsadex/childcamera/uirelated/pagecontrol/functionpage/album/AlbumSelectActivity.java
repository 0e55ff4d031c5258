/*
 * Shows an album list first, then swaps the content area for a selection view of the phone, app or
 * device album that the list reports through mHandler. The text of the top-right label is the
 * edit-mode flag: the edit label means browsing, the exit label means editing, and the bottom-bar
 * actions run only while editing. The list view, the detail view and its adapter send messages to
 * mHandler, which switches views and refreshes the selection count in the title. A receiver
 * registered in onCreate and removed in onDestroy forwards device file events to the detail view
 * and can close the page.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.conversionutil.LocalConversionUtil;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.ThreadManager;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter.PhotoTimeLineAdapter;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.view.AlbumDetailSelectView;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.view.AlbunListView;
import com.jni.CallBack.UCallBackInfo;
import com.jnibean.VSFileInfoBean;

/**
 * Both content views live inside mContentRl and are swapped there, so list and detail are one
 * activity and one back stack entry.
 */
public class AlbumSelectActivity extends AppCompatActivity implements View.OnClickListener{

    //****************************************************************************************************//
    public static final int HIDE_EDIT_BTN = 21;

    //****************************************************************************************************//
    protected RelativeLayout mContentRl;

    /**
     * Hidden until edit mode is entered, then shows share or download, delete and select-all.
     */
    protected RelativeLayout mBottomBar;
    protected LinearLayout mShareLl;
    protected LinearLayout mDeleteLl;
    protected LinearLayout mSelectLl;

    protected TextView mTitle;
    protected ImageView mBack;
    /**
     * Its current text is compared against the edit and exit strings in several methods, so
     * changing the label text changes the page state.
     */
    protected TextView mEdit;
    /**
     * Share image and text are set per album type, and the text later decides whether the first
     * bottom action shares or downloads.
     */
    protected ImageView mShareImage;
    protected TextView mShareText;
    protected TextView mDeleteText;
    /**
     * Its text also tells whether the next press selects all or unselects all.
     */
    protected TextView mSelectText;

    //****************************************************************************************************//
    protected AlbunListView mAlbunListView;
    /**
     * Null while the album list is shown and non-null while a detail view is in mContentRl; back
     * handling, clicks and the receiver all branch on this.
     */
    protected AlbumDetailSelectView mAlbunDetailSelectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be found before initData sets their texts, and listeners attach after that;
        // the receiver registered last is removed in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);
        SystemUtil.setStatusBarColor(this);
        initView();
        initData();
        initListener();
        registerBoadcastReceiverHandle();
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the progress dialog is bound to this activity each time it
        // returns to the foreground.
        super.onStart();
        //初始化
        MainFrameHandleInstance.getInstance().initCenterProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one right after onCreate and onStart.
        ThreadManager.getThreadPollProxy().shutdownNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        unregisterReceiver(mRegisterBoadcastReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed and sent to backHandler so that from a detail view it steps
            // back to the list instead of closing the page.
            case KeyEvent.KEYCODE_BACK:
                backHandler();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView(){
        mTitle = (TextView)findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView)findViewById(R.id.app_topbar_left_image);
        mEdit = (TextView)findViewById(R.id.app_topbar_right_text);

        mContentRl = (RelativeLayout)findViewById(R.id.album_content_rl);

        mBottomBar = (RelativeLayout)findViewById(R.id.album_actionbar);
        mShareLl = (LinearLayout)findViewById(R.id.app_bottombar_share);
        mShareImage = (ImageView)findViewById(R.id.app_bottombar_share_image);
        mShareText = (TextView)findViewById(R.id.app_bottombar_share_text);
        mDeleteLl = (LinearLayout)findViewById(R.id.app_bottombar_delete);
        mDeleteText = (TextView)findViewById(R.id.app_bottombar_delete_text);
        mSelectLl = (LinearLayout)findViewById(R.id.app_bottombar_select);
        mSelectText = (TextView)findViewById(R.id.app_bottombar_select_text);
    }

    private void initData(){
        mTitle.setText(Strings.getString(R.string.App_Action_Album,this));
        mEdit.setText(Strings.getString(R.string.File_Topbar_Label_Edit,this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        // The bottom bar starts hidden because the page opens on the list, not in edit mode.
        mBottomBar.setVisibility(View.GONE);
        mShareText.setText(Strings.getString(R.string.File_Bottombar_Label_Share,this));
        mDeleteText.setText(Strings.getString(R.string.File_Bottombar_Label_Delete,this));
        mSelectText.setText(Strings.getString(R.string.File_Operate_Select_All,this));

        // The list view gets mHandler, so its OPEN_* messages come back to this activity; the same
        // instance is reused when returning from a detail view.
        mAlbunListView = new AlbunListView(this,mHandler);
        mAlbunListView.showDeviceAlbum();
        mContentRl.addView(mAlbunListView);
    }

    private void initListener(){
        mBack.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mShareLl.setOnClickListener(this);
        mDeleteLl.setOnClickListener(this);
        mSelectLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both strings are read on every click; the share, delete and select branches act only
        // when the edit label shows the exit string.
        String editTvString = mEdit.getText().toString();
        String exit = Strings.getString(R.string.Refuse_Permission_And_ExitApp_Exit,this);
        switch (v.getId()){
            case R.id.app_topbar_left_image:
                backHandler();
                break;

            case R.id.app_topbar_right_text:
                joinOrExitEditMode();
                break;

            case R.id.app_bottombar_share:
                // The share slot's label picks the action: it reads share for phone and app albums
                // and download for the device album, as set in mHandler.
                if(editTvString.equals(exit)){
                    String tvString = mShareText.getText().toString();
                    String shareText = Strings.getString(R.string.File_Bottombar_Label_Share,this);
                    if(tvString.equals(shareText)){
                        //分享操作
                        if(mAlbunDetailSelectView != null){
                            mAlbunDetailSelectView.shareSelectFile();
                        }
                    }else{
                        //下载选中文件
                        if(mAlbunDetailSelectView != null){
                            mAlbunDetailSelectView.downloadFile();
                        }
                    }
                }
                break;

            case R.id.app_bottombar_delete:
                if(editTvString.equals(exit)){
                    if(mAlbunDetailSelectView != null){
                        mAlbunDetailSelectView.deleteSelectFile();
                    }
                }
                break;

            case R.id.app_bottombar_select:
                if(editTvString.equals(exit)){
                    selectOrUnselectAll();
                }
                break;
        }
    }

    /**
     * Three cases: with no detail view the page closes; with a detail view outside edit mode the
     * list comes back and the detail view is dropped; in edit mode only edit mode is left and the
     * detail view stays.
     */
    private void backHandler(){
        if(mAlbunDetailSelectView != null){
            String tvString = mEdit.getText().toString();
            String edit = Strings.getString(R.string.File_Topbar_Label_Edit,this);
            if(tvString.equals(edit)){
                mEdit.setVisibility(View.GONE);
                mAlbunDetailSelectView = null;
                // Removing all views before re-adding the kept list instance keeps only one child
                // in mContentRl.
                mContentRl.removeAllViews();
                mContentRl.addView(mAlbunListView);
            }else{
                joinOrExitEditMode();
            }
        }else{
            finish();
        }
    }

    /**
     * Toggles edit mode based on the label text; both branches do nothing when no detail view
     * exists, so the label has no effect on the list page.
     */
    private void joinOrExitEditMode(){
        String tvString = mEdit.getText().toString();
        String edit = Strings.getString(R.string.File_Topbar_Label_Edit,this);
        String exit = Strings.getString(R.string.Refuse_Permission_And_ExitApp_Exit,this);
        if(tvString.equals(edit)){
            if(mAlbunDetailSelectView != null){
                mEdit.setText(exit);
                mBottomBar.setVisibility(View.VISIBLE);
                int selectSize = mAlbunDetailSelectView.getSelectSize();
                // With three items selected the title becomes the select label, two spaces, then
                // 3.
                mTitle.setText(Strings.getString(R.string.App_Action_Select,this) + "  " + selectSize);
                mAlbunDetailSelectView.joinEditmode(true);
            }
        }else{
            if(mAlbunDetailSelectView != null){
                mEdit.setText(edit);
                mBottomBar.setVisibility(View.GONE);
                mTitle.setText(Strings.getString(R.string.App_Action_Album,this));
                mAlbunDetailSelectView.joinEditmode(false);
                // Resetting the label and deselecting everything means the next entry into edit
                // mode starts with no selection and a Select All label that matches it.
                mSelectText.setText(Strings.getString(R.string.File_Operate_Select_All,this));
                mAlbunDetailSelectView.selectOrUnselectAll(false);
            }
        }
    }

    /**
     * The label flips with each press: if it reads Select All, all items are selected and it
     * becomes Unselect All; otherwise all are deselected and it goes back to Select All.
     */
    private void selectOrUnselectAll(){
        String tvString = mSelectText.getText().toString();
        String selecAl = Strings.getString(R.string.File_Operate_Select_All,this);
        String unSelectAll = Strings.getString(R.string.File_Operate_Unselect_All,this);
        if(tvString.equals(selecAl)){
            if(mAlbunDetailSelectView != null){
                mSelectText.setText(unSelectAll);
                mAlbunDetailSelectView.selectOrUnselectAll(true);
            }
        }else{
            if(mAlbunDetailSelectView != null){
                mSelectText.setText(selecAl);
                mAlbunDetailSelectView.selectOrUnselectAll(false);
            }
        }
    }

    /**
     * A new detail view is built on every open, so selection state from an earlier visit is not
     * carried over; the edit label is shown only here.
     */
    private void openDetailAbumList(int acceptType){
        mEdit.setVisibility(View.VISIBLE);
        mAlbunDetailSelectView = new AlbumDetailSelectView(this,mHandler,DataContants.ALBUM_LIST_ALBUM,acceptType);
        mContentRl.removeAllViews();
        mContentRl.addView(mAlbunDetailSelectView);
    }

    /**
     * Receives messages from the list view, the detail view and its adapter; all UI changes for
     * view switching and the selection title happen here.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case AlbunListView.OPEN_PHONE_ALBUM:
                    // The bottom bar look is set before the detail view opens, so the share slot
                    // already matches the album type when edit mode is entered.
                    mShareImage.setImageResource(R.drawable.ic_album_share);
                    mShareText.setText(Strings.getString(R.string.File_Bottombar_Label_Share,AlbumSelectActivity.this));
                    openDetailAbumList(DataContants.ALBUM_LIST_PHONE_TYPE);
                    break;

                case AlbunListView.OPEN_APP_ALBUM:
                    mShareImage.setImageResource(R.drawable.ic_album_share);
                    mShareText.setText(Strings.getString(R.string.File_Bottombar_Label_Share,AlbumSelectActivity.this));
                    openDetailAbumList(DataContants.ALBUM_LIST_APP_TYPE);
                    break;

                case AlbunListView.OPEN_DEVICE_ALBUM:
                    // For the device album the share slot becomes download, which makes onClick
                    // call downloadFile instead of shareSelectFile.
                    mShareImage.setImageResource(R.drawable.ic_file_download_big);
                    mShareText.setText(Strings.getString(R.string.File_Bottombar_Label_Download,AlbumSelectActivity.this));
                    openDetailAbumList(DataContants.ALBUM_LIST_DEVICE_TYPE);
                    break;

                // 选中数量变化,刷新标题
                case AlbumDetailSelectView.HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE:
                case PhotoTimeLineAdapter.UPDATA_SELECT_DATAS:
                    String tvString = mEdit.getText().toString();
                    String edit = Strings.getString(R.string.File_Topbar_Label_Edit,AlbumSelectActivity.this);
                    // The count is refreshed only in edit mode; outside it the title keeps the
                    // album name.
                    if(!tvString.equals(edit)){
                        int selectSize = mAlbunDetailSelectView.getSelectSize();
                        mTitle.setText(Strings.getString(R.string.App_Action_Select,AlbumSelectActivity.this) + "  " + selectSize);
                    }
                    break;

                case HIDE_EDIT_BTN:
                    // Hides the edit label when another view sends HIDE_EDIT_BTN.
                    mEdit.setVisibility(View.GONE);
                    break;
            }
        }
    };

    //***************************************注册广播*****************************************************//
    private RegisterReceiver mRegisterBoadcastReceiver = null;
    /**
     * Listens for the camera event and device-offline actions; the instance is kept so onDestroy
     * can remove it.
     */
    public void registerBoadcastReceiverHandle(){
        IntentFilter intentFilter = new IntentFilter();
        //Camera 事件
        intentFilter.addAction("CAMERA_EVENT_NOTIFY");
        //本机断开连接
        intentFilter.addAction("DEVICE_OFFLINE_NOTIFY");
        mRegisterBoadcastReceiver = new RegisterReceiver();
        registerReceiver(mRegisterBoadcastReceiver,intentFilter);
    }

    /**
     * Inner class so it can reach mAlbunDetailSelectView and finish() on the activity.
     */
    private class RegisterReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionCode = intent.getAction();
            LogWD.writeMsg(this,8,"HomePageRegisterReceiver onReceive() "+"action = "+actionCode);
            switch(actionCode){
                //Camera 事件
                case "CAMERA_EVENT_NOTIFY":
                    UCallBackInfo uCallBackInfo = (UCallBackInfo) intent.getSerializableExtra("CAMERA_EVENT_NOTIFY_INFO");
                    // Only type 1 events are handled: their file info is converted to a FileNode
                    // and passed on; other types are ignored.
                    if(uCallBackInfo.getType() == 1){
                        VSFileInfoBean vsFileInfoBean = uCallBackInfo.getVSFileInfoBean();
                        FileNode fileNode = new FileNode();
                        LocalConversionUtil.conversionVsfile2FileNode(vsFileInfoBean,fileNode);
                        reflashDevicePage(fileNode);
                    }
                    break;

                case "DEVICE_OFFLINE_NOTIFY":
                    // The page closes only when a detail view is open with accept data type 2; on
                    // the list page or with other types it stays.
                    if(mAlbunDetailSelectView != null && mAlbunDetailSelectView.getmAcceptDataType() == 2){
                        finish();
                    }
                    break;
            }
        }
    }

    private void reflashDevicePage(FileNode fileNode){
        // Events that arrive while the list is shown are dropped, since there is no detail view to
        // refresh.
        if(mAlbunDetailSelectView != null){
            mAlbunDetailSelectView.reflashDevicePage(fileNode);
        }
    }
}
