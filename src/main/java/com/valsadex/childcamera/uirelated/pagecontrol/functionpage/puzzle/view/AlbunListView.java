/*
 * Shows a three-entry album picker (phone, app-saved, device) whose taps are forwarded to the
 * Handler supplied by its owner, and fills each entry's thumbnail from a recent-file query. The
 * constructor inflates the layout, sets the labels and starts the query on the transfer download
 * folder, then wires the clicks. Results return through the IExplorerManagerDelegate callbacks: a
 * non-empty list is stored in mRecentFile and handed through a private Handler to
 * reflashImageShow, which loads each file into the thumbnail for its source type. Device-album
 * taps depend on the camera status and the license check.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.FileDataAcceptAndOperation;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.IExplorerManagerDelegate;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.logicrelated.license.LicenseCheckInstance;
import com.valsadex.childcamera.uirelated.otherabout.dialog.CameraDeviceInitializationErrorDialog;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;

import java.util.List;

public class AlbunListView extends RelativeLayout implements IExplorerManagerDelegate, View.OnClickListener {

    /**
     * Message codes sent to the owner's Handler; the owner decides what each one opens.
     */
    public static final int OPEN_PHONE_ALBUM = 10; //打开 手机相册
    public static final int OPEN_APP_ALBUM = 11; //打开 app默认保存的照片
    public static final int OPEN_DEVICE_ALBUM = 12; //打开 设备相册

    protected RelativeLayout mAlbumListView;
    protected RelativeLayout mDeviceAlbumLl;
    protected ImageView mDeviceAlbumImage;
    protected TextView mDeviceAlbumText;
    protected RelativeLayout mAppAlbumLl;
    protected ImageView mAppAlbumImage;
    protected TextView mAppAlbumText;
    protected RelativeLayout mPhoneAlbumLl;
    protected ImageView mPhoneAlbumImage;
    protected TextView mPhoneAlbumText;
    protected View mDeviceAlbumLine;

    private Handler mHandler;
    private Context mContext;
    protected FileDataAcceptAndOperation mFileDataAcceptAndOperation;
    /**
     * Used only on mChildHander, so it cannot clash with the codes sent to the owner's Handler.
     */
    private final int GET_PHONE_PHOTO_DATA_FINISH = 0; //获取到 手机最新照片 数据
    /**
     * Null until the first non-empty result arrives; reflashImageShow is only posted after it is
     * set.
     */
    protected List<FileNode> mRecentFile;


    public AlbunListView(Context context, Handler handler) {
        super(context);

        this.mContext = context;
        this.mHandler = handler;

        // Order matters: initData writes to views that initView must have found first.
        init();
    }


    private void init() {
        initView();

        initData();

        initListener();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the XML root's layout_ attributes; the tree then
        // becomes this view's child.
        mAlbumListView = (RelativeLayout) inflater.inflate(R.layout.view_album_list, null);
        this.addView(mAlbumListView);

        mPhoneAlbumLl = mAlbumListView.findViewById(R.id.album_list_phone_ll);
        mPhoneAlbumImage = mAlbumListView.findViewById(R.id.album_list_phone_image);
        mPhoneAlbumText = mAlbumListView.findViewById(R.id.album_list_phone_text);
        mAppAlbumLl = mAlbumListView.findViewById(R.id.album_list_app_ll);
        mAppAlbumImage = mAlbumListView.findViewById(R.id.album_list_app_image);
        mAppAlbumText = mAlbumListView.findViewById(R.id.album_list_app_text);
        mDeviceAlbumLl = mAlbumListView.findViewById(R.id.album_list_device_ll);
        mDeviceAlbumImage = mAlbumListView.findViewById(R.id.album_list_device_image);
        mDeviceAlbumText = mAlbumListView.findViewById(R.id.album_list_device_text);
        mDeviceAlbumLine = mAlbumListView.findViewById(R.id.album_list_device_line);
    }

    private void initData() {
        mPhoneAlbumText.setText(Strings.getString(R.string.App_Action_Album_Phone, mContext));
        mAppAlbumText.setText(Strings.getString(R.string.App_Action_Album_AppSave, mContext));
        mDeviceAlbumText.setText(Strings.getString(R.string.App_Action_Album_Device, mContext));
        // The query starts inside the constructor, so results can arrive before initListener runs;
        // the callbacks only touch views already found by initView.
        mFileDataAcceptAndOperation = new FileDataAcceptAndOperation(this, 3, DataContants.RECENT_TYPE);
        mFileDataAcceptAndOperation.getmFileListDataSourceHandler().queryAcceptFileListForFolderPath(
                AppPathInfo.getTransferDownloadPath(), DataContants.CURRENT_SORT_TYPE, false);
    }

    private void initListener() {
        mPhoneAlbumLl.setOnClickListener(this);
        mAppAlbumLl.setOnClickListener(this);
        mDeviceAlbumLl.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_list_phone_ll: //手机相册
                mHandler.sendEmptyMessage(OPEN_PHONE_ALBUM);
                break;
            case R.id.album_list_app_ll: //app默认保存
                mHandler.sendEmptyMessage(OPEN_APP_ALBUM);
                break;
            case R.id.album_list_device_ll: //设备相册
                //其他状态下跳转到wifi设置页面
                if(Constant.CAMERA_STATUS == 2) {
                    // In this camera status the device album opens only if the license check
                    // passed; otherwise the error dialog appears and no message is sent.
                    boolean isLicenseCheckPass = LicenseCheckInstance.getInstance().isLicenseCheckPass();
                    if(isLicenseCheckPass) {
                        mHandler.sendEmptyMessage(OPEN_DEVICE_ALBUM);
                    } else {
                        showLicenseErrorDiaog();
                    }
                } else {
                    MainFrameHandleInstance.getInstance().showWiFiSystemActivity(mContext);
                }
                break;
        }
    }

    private void showLicenseErrorDiaog(){
        String message = Strings.getString(R.string.License_Device_Illegal, mContext);
        // For a message M, the dialog text is M, a blank line, then "errCode: " followed by the
        // current LICENSE_CHECK_ERROR value.
        String cause = message + "\r\n\r\nerrCode: " + LicenseCheckInstance.LICENSE_CHECK_ERROR;
        CameraDeviceInitializationErrorDialog cameraDeviceInitializationErrorDialog;
        cameraDeviceInitializationErrorDialog = new CameraDeviceInitializationErrorDialog(
                mContext, R.style.wdDialog, cause , mHandler);
        // Tapping outside won't dismiss the dialog, so it has to be closed through its own
        // controls.
        cameraDeviceInitializationErrorDialog.setCanceledOnTouchOutside(false);
        cameraDeviceInitializationErrorDialog.show();
    }

    /**
     * The no-arg Handler binds to the constructing thread's Looper, so reflashImageShow runs there
     * whichever thread delivers the callback. Overriding dispatchMessage handles every message
     * directly, bypassing Message callbacks and handleMessage.
     */
    private Handler mChildHander = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case GET_PHONE_PHOTO_DATA_FINISH:
                    reflashImageShow();
                    break;
            }
        }
    };

    @Override
    public void acceptFileListDataSuccful(List<FileNode> fileNodes) {
        LogWD.writeMsg(this,2,"acceptFileListDataSuccful() end fileNodes.size(): " + fileNodes.size());
        // An empty result is ignored: mRecentFile keeps its earlier list and the thumbnails keep
        // what they already show. The list is stored by reference.
        if(fileNodes.size() > 0) {
            mRecentFile = fileNodes;
            mChildHander.sendEmptyMessage(GET_PHONE_PHOTO_DATA_FINISH);
        }
    }

    /**
     * Query errors and file-operation results leave the view unchanged.
     */
    @Override
    public void acceptFileListDataError(int errcode) {

    }

    @Override
    public void operationSuccful(int operationType) {

    }

    @Override
    public void operationError(int operationType, int errorcode) {

    }

    private void reflashImageShow() {
        // Each node goes to the thumbnail matching its source type; other types are skipped. If
        // two nodes share a type, the later load targets the same ImageView and Glide replaces the
        // earlier request, so the last such node is shown.
        for(FileNode fileNode : mRecentFile) {
            int sourceType = fileNode.getSourceType();
            if(sourceType == DataContants.ALBUM_LIST_PHONE_TYPE) { //手机本地
                // Corner radius 20 pixels; the same icon is shown while loading and when a load
                // fails.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                Glide.with(mContext)
                        .load(fileNode.getmFileDevPath())
                        .apply(options)
                        .placeholder(R.drawable.ic_file_photo)
                        .error(R.drawable.ic_file_photo)
                        .into(mPhoneAlbumImage);
            } else if(sourceType == DataContants.ALBUM_LIST_APP_TYPE) { //app保存
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                Glide.with(mContext)
                        .load(fileNode.getmFileDevPath())
                        .apply(options)
                        .placeholder(R.drawable.ic_file_photo)
                        .error(R.drawable.ic_file_photo)
                        .into(mAppAlbumImage);
            } else if(sourceType == DataContants.ALBUM_LIST_DEVICE_TYPE) { //设备相册
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                Glide.with(mContext)
                        .load(fileNode.getmFileDevPath())
                        .apply(options)
                        .placeholder(R.drawable.ic_file_photo)
                        .error(R.drawable.ic_file_photo)
                        .into(mDeviceAlbumImage);
            }
        }
    }

    /**
     * Shows the entry and its divider together so they stay in step.
     */
    public void showDeviceAlbum()
    {
        mDeviceAlbumLl.setVisibility(VISIBLE);
        mDeviceAlbumLine.setVisibility(VISIBLE);
    }
}
