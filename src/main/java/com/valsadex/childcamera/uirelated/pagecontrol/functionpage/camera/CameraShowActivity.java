/*
 * Shows the live feed of a connected camera device and lets the user take photos, record video,
 * put a decorative frame over a photo, switch cameras and talk through the device. A background
 * thread tells the device to start streaming and sets up a RealtimeStream, then asks the
 * main-thread Handler to point the IjkVideoView at a local TCP address. The stream listener
 * receives every video and audio packet and passes it to VideoRecord or VideoCapture whenever the
 * matching flag is set. Those flags are set by clicks and cleared by the recorder and capture
 * callbacks, which report back through the Handler. Device notifications start and stop the
 * two-way talk channel, and an offline broadcast closes the screen.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.conversionutil.LocalConversionUtil;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.logicrelated.interphone.ClientManager;
import com.valsadex.childcamera.logicrelated.interphone.audio.AudioRecordManager;
import com.valsadex.childcamera.logicrelated.media.IjkVideoView;
import com.valsadex.childcamera.logicrelated.vdeorecordcapture.OnRecordStateListener;
import com.valsadex.childcamera.logicrelated.vdeorecordcapture.OnVideoCaptureListener;
import com.valsadex.childcamera.logicrelated.vdeorecordcapture.VideoCapture;
import com.valsadex.childcamera.logicrelated.vdeorecordcapture.VideoRecord;
import com.valsadex.childcamera.uirelated.otherabout.dialog.LoadingDialog;
import com.valsadex.childcamera.uirelated.otherabout.function.SpUtils;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.otherabout.util.VideoUtils;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.adapter.FrameListAdapter;
import com.jieli.lib.dv.control.intercom.IntercomManager;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.player.OnRealTimeListener;
import com.jieli.lib.dv.control.player.RealtimeStream;
import com.jieli.lib.dv.control.receiver.listener.OnNotifyListener;
import com.jni.UStorageDeviceModule;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as its own click, grid-item, microphone-record and intercom-socket-error listener, so the
 * talk channel's audio and errors come back into this activity.
 */
public class CameraShowActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AudioRecordManager.RecorderListener , IntercomManager.OnSocketErrorListener{
    /**
     * Tolbar
     */
    protected ImageView mBack;
    protected TextView mTitle;
    protected TextView mFrameCameraSave;
    protected ImageView mChangeCamera;

    protected RelativeLayout mBottombar;
    protected RelativeLayout mCameraShowRl;
    protected LinearLayout mFrameRl;
    /**
     * 个性相框
     */
    protected TextView mPersonalityFrame;
    protected GridView mFrameGrid;
    /**
     * Camera Action List
     */
    protected ImageView mCameraFrame;
    protected ImageView mCameraBrowse;
    protected ImageView mCameraAction;
    protected ImageView mCameraActionChange;
    /**
     * 拍摄视频
     */
    private LinearLayout mTakeVideoTimeRl;
    private TextView mTakeVideoTime;
    private Timer timer;
    private Animation alphaAnimation;
    private View mTakeVideoTimeDot;
    private VideoRecord mRecordVideo;
    /**
     * True from the tap that starts recording until the tap that stops it or a recorder stop or
     * error callback. The stream listener reads it to decide whether packets are written, and
     * while it is set most buttons and the back key are ignored.
     */
    private boolean isRecordPrepared = false;
    /**
     * 全屏播放
     */
    protected ImageView mCameraFullScreen;
    protected LinearLayout mTopBar;

    protected FrameListAdapter mFrameListAdapter;

    protected IjkVideoView mVideoView;
    private RealtimeStream mRealtimeStream;
    private VideoCapture mVideoCapture;
    /**
     * Photo-request flags read by the stream listener. While one is set, each video packet that
     * arrives is passed to VideoCapture, plain for the first flag and framed for the second. The
     * capture callbacks clear both.
     */
    private boolean isCapturePrepared = false;
    private boolean isFrameCapturePrepared = false;
    /**
     * Drawable id of the frame chosen in the grid. 0 means no frame.
     */
    protected int mResid;
    private SpUtils mSpUtils;
    /**
     * LoadingDialog
     */
    private LoadingDialog mLoadingDialog;

    //音频设置
    private boolean isRtVoiceOpen = false;
    private AudioRecordManager mAudioManager;
    private IntercomManager intercomManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_show);
        SystemUtil.setStatusBarColor(this);
        /**
         * 录制透明度 Animation
         */
        alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.recode_dot);
        // Views must be bound before initData and initListener use them. initData also starts the
        // stream thread.
        initView();
        initData();
        initListener();
        registerBoadcastReceiverHandle();
        // Paired with the unregister in onDestroy. Without it, notifications would keep reaching a
        // closed activity.
        ClientManager.getClient().registerNotifyListener(onNotifyResponse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the thumbnail on each return, because a photo may have been saved or viewed
        // elsewhere in the meantime.
        showTakeCameraData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // While recording, the back key is consumed and does nothing, so recording can only
            // end through the capture button. In every other state it closes the screen.
            case KeyEvent.KEYCODE_BACK:
                if(!isRecordPrepared){
                    finish();
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both of these are registered in onCreate, so each is undone exactly once here.
        unregisterReceiver(mRegisterBoadcastReceiver);
        ClientManager.getClient().unregisterNotifyListener(onNotifyResponse);
        // A recording still running (the screen closed by the offline notice) is finished, and
        // its UI, timer included, is stopped by the recorder's onStop.
        if (isRecordPrepared) {
            videoRecoderHandler();
        }
        showLoadingDialog(this, false);
        // Under the lock that initCameraShow's thread holds while it sets the stream up.
        synchronized (this) {
            if (mRealtimeStream != null) {
                mRealtimeStream.unregisterStreamListener(realtimePlayerListener);
                mRealtimeStream.release();
                mRealtimeStream = null;
            }
            if (mVideoView != null) {
                mVideoView.stopPlayback();
                mVideoView.release(true);
                mVideoView.stopBackgroundPlay();
                mVideoView = null;
            }
            // The device is told to stop streaming even when no stream object was built, which
            // matches the start call in initCameraShow.
            UStorageDeviceModule.getInstance();
            UStorageDeviceModule.gStorageCommandHandle.wifiCameraStreamStop();
        }
    }

    //隐藏状态栏和导航栏
    private void fullscreen(boolean enable) {
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the layout extend
        // under the system bars. The else branch clears both flags again.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mChangeCamera = (ImageView) findViewById(R.id.app_topbar_center_image);
        mTopBar = (LinearLayout) findViewById(R.id.camera_action_topbar);
        mFrameRl = (LinearLayout) findViewById(R.id.camera_frame_ll);
        mBottombar = (RelativeLayout) findViewById(R.id.camera_actionbar);
        mCameraShowRl = (RelativeLayout) findViewById(R.id.camera_show_rl);
        mFrameCameraSave = (TextView) findViewById(R.id.app_topbar_right_text);
        /*个性相框*/
        mPersonalityFrame = (TextView) findViewById(R.id.camera_frame_title);
        mCameraFrame = (ImageView) findViewById(R.id.camera_frame);
        mCameraBrowse = (ImageView) findViewById(R.id.camera_data_browse);
        mCameraAction = (ImageView) findViewById(R.id.camera_action);
        mCameraActionChange = (ImageView) findViewById(R.id.camera_action_change);
        /**
         * 拍摄视频
         */
        mTakeVideoTimeRl = (LinearLayout) findViewById(R.id.camera_take_recode_rl);
        mTakeVideoTime = (TextView) findViewById(R.id.camera_take_recode_time);
        mTakeVideoTimeDot = (View) findViewById(R.id.camera_take_recode_dot);
        /*播放视频*/
        mVideoView = (IjkVideoView) findViewById(R.id.camera_show_show);
        /*Frame*/
        mFrameGrid = (GridView) findViewById(R.id.camera_frame_list);
        /*全屏播放*/
        mCameraFullScreen = (ImageView) findViewById(R.id.camera_full_screen);
    }

    private void initData() {
        // The centre of the top bar shows the camera-switch icon instead of a title. The frame
        // Save button stays hidden until a frame is chosen in the grid.
        mTitle.setVisibility(View.GONE);
        mChangeCamera.setVisibility(View.VISIBLE);
        mChangeCamera.setImageResource(R.drawable.ic_change_camera);
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mFrameCameraSave.setText(Strings.getString(R.string.App_Button_Save));
        mFrameCameraSave.setVisibility(View.GONE);
        mPersonalityFrame.setText(Strings.getString(R.string.App_Personality_Frame_Lable));
        /**
         * Get Save Data Path
         */
        mSpUtils = new SpUtils(this);
        // Must follow the creation of mSpUtils, which this method reads. onResume calls it again
        // straight after.
        showTakeCameraData();
        /**
         * 录制
         */
        mRecordVideo = new VideoRecord(mSpUtils);
        /**
         * 截图
         */
        mVideoCapture = new VideoCapture(mSpUtils);
        // The recorder and capture objects are created first because the stream thread's listener
        // uses them once packets arrive.
        initCameraShow();
        /*设置Grid*/
        mFrameListAdapter = new FrameListAdapter(this);
        mFrameGrid.setAdapter(mFrameListAdapter);

    }

    /**
     * Get Save Data Path
     * 展示拍摄数据
     */
    private void showTakeCameraData() {
        // Chooses the browse-button thumbnail. The first choice is the stored last-saved path if
        // that file still exists. Otherwise it takes the first name ending in upper-case ".JPG" in
        // the download folder, in File.listFiles order, which has no set sort, and stores it as
        // the new last path. Failing both, it shows the default photo icon. Any exception is
        // swallowed.
        try {
            // Glide is given no activity that is destroyed or finishing.
            if (!isDestroyed() && !isFinishing()) {
                if (mCameraBrowse != null) {
                    /**
                     * Get Last Save Path
                     */
                    String last_path = mSpUtils.getString(Constant.LAST_SAVE_PATH, "");
                    File file = new File(last_path);
                    if (!TextUtils.isEmpty(last_path) && file.exists()) {
                        Glide.with(CameraShowActivity.this).load(last_path).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).error(R.drawable.ic_default_photo).into(mCameraBrowse);
                    } else {
                        String saveCameraDataPath = AppPathInfo.getTransferDownloadPath();
                        File parent = new File(saveCameraDataPath);
                        if (parent != null && parent.listFiles() != null && parent.listFiles().length > 0) {
                            File[] childFiles = parent.listFiles();
                            String path = "";
                            for (File tempFile : childFiles) {
                                if (tempFile.getName().endsWith(".JPG")) {
                                    path = tempFile.getPath();
                                    break;
                                }
                            }
                            // If no ".JPG" matched, this stores "" and Glide falls back to the
                            // error drawable.
                            mSpUtils.putString(Constant.LAST_SAVE_PATH, path);
                            Glide.with(CameraShowActivity.this).load(path).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).error(R.drawable.ic_default_photo).into(mCameraBrowse);
                        } else {
                            mCameraBrowse.setImageResource(R.drawable.ic_default_photo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍摄视频和截图
     */
    public static final int TAKE_PHOTO_BACK = 0;
    public static final int TAKE_VIDEO_REFLASH_TIME = 1;
    public static final int TAKE_VIDEO_START_RECODER = 2;
    public static final int TAKE_VIDEO_FINISH_RECODER = 3;
    public static final int INIT_VIDEOPLAY_FINISH = 4;

    /**
     * Built without a Looper, so it uses the one of the thread that constructs the activity, which
     * is the main thread. It overrides dispatchMessage, so every message runs this switch
     * directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case TAKE_PHOTO_BACK:
                    // This outcome comes from both photo capture and recording. Success refreshes
                    // the thumbnail, and either way it closes the loading dialog.
                    boolean isSuccful = (boolean) msg.obj;
                    showLoadingDialog(CameraShowActivity.this, false);
                    UtilTools.showResultToast(CameraShowActivity.this, isSuccful);
                    if (isSuccful) {
                        showTakeCameraData();
                    }
                    break;
                case TAKE_VIDEO_START_RECODER:
                    startRecoderUI();
                    break;
                case TAKE_VIDEO_FINISH_RECODER:
                    stopRecoderUI();
                    break;
                case TAKE_VIDEO_REFLASH_TIME:
                    int mRecoderTime = (int) msg.obj;
                    // The timer counts whole seconds, and timeToStr takes milliseconds. For
                    // example, 65 ticks becomes 65000.
                    String timeToStr = VideoUtils.timeToStr(mRecoderTime * 1000);
                    mTakeVideoTime.setText(timeToStr);
                    break;
                case INIT_VIDEOPLAY_FINISH:
                    // Sent by the stream thread only after the RealtimeStream is configured, so
                    // the player connects after that setup.
                    initPlayer("tcp://127.0.0.1:6789");
                    break;
                case 333:
                    mLoadingDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * setOnVideoCaptureListener
     */
    private OnVideoCaptureListener mOnVideoCaptureListener = new OnVideoCaptureListener() {
        @Override
        public void onCompleted() {
            /**
             * 截图完成
             */
            isCapturePrepared = false;
            isFrameCapturePrepared = false;
        }

        @Override
        public void onFailed() {
            /**
             * 截图失败
             */
            isCapturePrepared = false;
            isFrameCapturePrepared = false;

            Message msg = Message.obtain();
            msg.what = TAKE_PHOTO_BACK;
            msg.obj = false;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuccessful() {
            Message msg = Message.obtain();
            msg.what = TAKE_PHOTO_BACK;
            msg.obj = true;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Init Camera Show
     */
    private void initCameraShow() {
        /**
         * start stream
         */
        Thread thread = new Thread() {
            @Override
            public void run() {
                // onDestroy takes the same lock, so a screen already closed starts no stream and
                // one closing now waits until this setup is done before it releases the stream.
                synchronized (CameraShowActivity.this) {
                    if (isDestroyed()) {
                        return;
                    }
                    UStorageDeviceModule.getInstance();
                    UStorageDeviceModule.gStorageCommandHandle.wifiCameraStreamStart(1280, 720);
                    // The stream object is built and given its listener only once. Later runs
                    // reuse it and just create and configure it again.
                    if (mRealtimeStream == null) {
                        mRealtimeStream = new RealtimeStream(1);
                        mRealtimeStream.useDeviceTimestamp(true);
                        mRealtimeStream.registerStreamListener(realtimePlayerListener);
                    }
                    mRealtimeStream.create(2224);
                    mRealtimeStream.configure(6666, 1234);
                    mRealtimeStream.setFrameRate(25);
                    mRealtimeStream.setSampleRate(8000);
                    mHandler.sendEmptyMessage(INIT_VIDEOPLAY_FINISH);
                }
            }
        };
        thread.start();
    }

    private void initPlayer(String videoPath) {
        // Loads the ijk native libraries once for the process, then plays the address in realtime
        // mode with sound muted. A null view, which happens after onDestroy, or an empty path only
        // logs.
        if (mVideoView != null && !TextUtils.isEmpty(videoPath)) {
            Uri uri = Uri.parse(videoPath);
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            mVideoView.setRealtime(true);
            mVideoView.setVideoURI(uri);
            mVideoView.start();
            mVideoView.muteVolume();
        } else {
            LogWD.writeMsg(this, 2, "init player fail");
        }
    }

    /**
     * Reset Camera Show
     */
    private void resetCameraShow() {

    }

    /**
     * The capture listener must be set before any photo request, because the capture callbacks are
     * what clear the flags and close the dialog.
     */
    private void initListener() {
        mBack.setOnClickListener(this);
        mFrameCameraSave.setOnClickListener(this);
        mChangeCamera.setOnClickListener(this);
        mCameraBrowse.setOnClickListener(this);
        mCameraAction.setOnClickListener(this);
        mCameraActionChange.setOnClickListener(this);
        mCameraFullScreen.setOnClickListener(this);
        mFrameGrid.setOnItemClickListener(this);
        /**
         * Video Tack
         */
        mVideoCapture.setOnCaptureListener(mOnVideoCaptureListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_topbar_left_image:
                /**
                 * 如果正在录制，那么点击无效
                 */
                if (!isRecordPrepared && !isCapturePrepared) {
                    Configuration configuration = getResources().getConfiguration();
                    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        finish();
                    } else {
                        changePortrait();
                    }
                }
                break;
            case R.id.app_topbar_center_image:
                // The switch call runs on the UI thread, and the button stays disabled until it
                // returns. A result of 0 shows the success toast.
                mChangeCamera.setEnabled(false);
                UStorageDeviceModule.getInstance();
                int errCode = UStorageDeviceModule.gStorageCommandHandle.wifiCameraSwitch();
                mChangeCamera.setEnabled(true);
                UtilTools.showResultToast(this, errCode == 0 ? true : false);
                break;
            case R.id.app_topbar_right_text:
                /**
                 * 如果正在录制，那么点击无效
                 */
                if (!isRecordPrepared && !isCapturePrepared) {
                    UtilTools.playTakePhotoAudio(this);
                    isFrameCapturePrepared =true;
                }
                break;
            case R.id.camera_action:
                takeAction();
                break;
            case R.id.camera_action_change:
                /**
                 * 如果正在录制，那么点击无效
                 */
                if (!isRecordPrepared) {
                    changeCameraAction();
                }
                break;
            case R.id.camera_data_browse:
                /**
                 * 如果正在录制，那么点击无效
                 */
                if (!isRecordPrepared && !isCapturePrepared) {
                    // Opens the last saved file in the browse screen, only if a path is stored and
                    // the file still exists.
                    String lastPath = mSpUtils.getString(Constant.LAST_SAVE_PATH, "");
                    if (!TextUtils.isEmpty(lastPath)) {
                        File file = new File(lastPath);
                        if (file.exists()) {
                            FileNode fileNode = new FileNode();
                            LocalConversionUtil.file2FileNode(file, fileNode);
                            MainFrameHandleInstance.getInstance().showNotepadBrowseActivity(this, fileNode);
                        }
                    }
                }
                break;
            case R.id.camera_full_screen:
                // Toggles by the current orientation: portrait goes to landscape full screen, and
                // any other orientation goes back to portrait.
                Configuration config = getResources().getConfiguration();
                if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    changeLandscape();
                } else {
                    changePortrait();
                }
                break;
        }
    }

    /**
     * 设置横屏
     */
    private void changeLandscape() {
        // In landscape the frame list is hidden, both bars become transparent, and the preview
        // fills the whole parent.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        fullscreen(true);
        mFrameRl.setVisibility(View.GONE);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mBottombar.setBackgroundColor(getResources().getColor(R.color.transparent));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mCameraShowRl.setLayoutParams(layoutParams);
        mCameraFullScreen.setVisibility(View.GONE);
    }

    /**
     * 设置竖屏
     */
    private void changePortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreen(false);
        mFrameRl.setVisibility(View.VISIBLE);
        mTopBar.setBackgroundColor(getResources().getColor(R.color.apptakeaction));
        mBottombar.setBackgroundColor(getResources().getColor(R.color.apptakeaction));
        // In portrait the preview sits between the top bar and the frame list again, and the bars
        // get back their solid colour.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ABOVE, mFrameRl.getId());
        layoutParams.addRule(RelativeLayout.BELOW, mTopBar.getId());
        mCameraShowRl.setLayoutParams(layoutParams);
        mCameraFullScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Take Action
     */
    private void takeAction() {
        // In video mode each tap starts or stops recording. In photo mode a tap plays the shutter
        // sound, shows the loading dialog and sets the capture flag. Further taps are ignored
        // until a capture callback clears it, and the dialog closes when TAKE_PHOTO_BACK arrives.
        boolean isVideoAction = checkIsVideoAction();
        if (isVideoAction) {
            videoRecoderHandler();
        } else {
            if (!isCapturePrepared) {
                UtilTools.playTakePhotoAudio(this);
                showLoadingDialog(CameraShowActivity.this, true);
                isCapturePrepared = true;
            }
        }
    }

    /**
     * 视频录制的处理
     */
    private void videoRecoderHandler() {
        // Sets the flag before prepare so that a second tap takes the stop branch. The stream
        // listener starts writing as soon as the flag is set.
        if (!isRecordPrepared) {
            LogWD.writeMsg(this, 2, "开始录制");
            isRecordPrepared = true;
            mRecordVideo.prepare(new OnRecordStateListener() {
                @Override
                public void onPrepared() {
                    /**
                     * 录制准备完成
                     */
                    isRecordPrepared = true;
                    mHandler.sendEmptyMessage(TAKE_VIDEO_START_RECODER);
                }

                @Override
                public void onStop() {
                    /**
                     * 录制停止后
                     */
                    isRecordPrepared = false;
                    mRecordVideo.getCurrentFilePath();
                    mHandler.sendEmptyMessage(TAKE_VIDEO_FINISH_RECODER);
                    Message msg = Message.obtain();
                    msg.what = TAKE_PHOTO_BACK;
                    msg.obj = true;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onError(String message) {
                    LogWD.writeMsg(this, 2, message);
                    /**
                     * 录制失败
                     */
                    isRecordPrepared = false;
                    mHandler.sendEmptyMessage(TAKE_VIDEO_FINISH_RECODER);
                    Message msg = Message.obtain();
                    msg.what = TAKE_PHOTO_BACK;
                    msg.obj = false;
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            LogWD.writeMsg(this, 2, "结束录制");
            // The flag is cleared before close so that the stream listener stops calling write on
            // a recorder that is closing.
            isRecordPrepared = false;
            mRecordVideo.close();
        }
    }

    /**
     * 开始录制时的UI，结束录制时的UI
     */
    private void startRecoderUI() {
        // Recording hides the browse, mode, frame and Save controls and makes back invisible. The
        // dot animation and the time display show the recording.
        mCameraAction.setImageResource(R.drawable.ic_take_video_press);
        mFrameCameraSave.setVisibility(View.GONE);
        mCameraBrowse.setVisibility(View.GONE);
        mBack.setVisibility(View.INVISIBLE);
        mCameraActionChange.setVisibility(View.GONE);
        mCameraFrame.setVisibility(View.GONE);
        timer = new Timer();
        // The first tick comes after one second and then once per second. Each tick posts the
        // elapsed seconds to the Handler.
        timer.schedule(new ReflashTimerTask(), 1000, 1000);
        mTakeVideoTimeDot.startAnimation(alphaAnimation);
    }

    private void stopRecoderUI() {
        // Restores the browse, back and mode controls. The timer is cancelled, and a final message
        // with 0 resets the time display.
        mCameraAction.setImageResource(R.drawable.ic_take_video);
        mCameraBrowse.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mCameraActionChange.setVisibility(View.VISIBLE);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Message msg = Message.obtain();
        msg.obj = 0;
        msg.what = TAKE_VIDEO_REFLASH_TIME;
        mHandler.sendMessage(msg);
        mTakeVideoTimeDot.clearAnimation();
    }

    /**
     * 先改变摄影的TakeView
     */
    private void changeCameraAction() {
        // Swaps the icons on the capture and mode buttons and shows or hides the time row. The
        // row's visibility is the only record of the current mode.
        boolean isVideoAction = checkIsVideoAction();
        if (isVideoAction) {
            mCameraAction.setImageResource(R.drawable.ic_take_photo);
            mCameraActionChange.setImageResource(R.drawable.ic_take_video);
            mTakeVideoTimeRl.setVisibility(View.GONE);
        } else {
            mCameraAction.setImageResource(R.drawable.ic_take_video);
            mCameraActionChange.setImageResource(R.drawable.ic_take_photo);
            mTakeVideoTimeRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查是不是拍摄视频--true 为拍摄视频，false 为拍摄照片
     */
    private boolean checkIsVideoAction() {
        // Video mode exactly when the recording-time row is visible. This ties the mode to
        // changeCameraAction, the only code that toggles that row.
        int visibility = mTakeVideoTimeRl.getVisibility();
        if (visibility == View.VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid position 0 removes the frame: mResid becomes 0, the Save button is hidden and full
        // screen is offered again. Any other position shows the adapter's drawable at that index
        // over the preview, with Save shown and full screen hidden. Choices made while recording
        // are ignored.
        if (!isRecordPrepared) {
            if (position == 0) {
                mCameraFrame.setVisibility(View.GONE);
                mFrameCameraSave.setVisibility(View.GONE);
                mResid = 0;
                mCameraFullScreen.setVisibility(View.VISIBLE);
            } else {
                mFrameCameraSave.setVisibility(View.VISIBLE);
                mCameraFrame.setVisibility(View.VISIBLE);
                int resid = mFrameListAdapter.getFrameList()[position];
                mResid = resid;
                mCameraFrame.setImageResource(resid);
                mCameraFullScreen.setVisibility(View.GONE);
            }
        }

    }

    private class ReflashTimerTask extends TimerTask {
        /**
         * Starts at 0 for each recording because startRecoderUI builds a new task. After three
         * ticks it posts 3, which is shown as 3000 ms.
         */
        private int mRecoderTime = 0;

        @Override
        public void run() {
            mRecoderTime++;
            Message msg = Message.obtain();
            msg.obj = mRecoderTime;
            msg.what = TAKE_VIDEO_REFLASH_TIME;
            mHandler.sendMessage(msg);
        }
    }

    private OnRealTimeListener realtimePlayerListener = new OnRealTimeListener() {

        @Override
        public void onStateChanged(int code) {
        }

        @Override
        public void onError(int code, String message) {

        }

        @Override
        public void onVideo(int writeIndex, int markIndex, byte[] datas, long dataLen, long timestamp) {
            // Video and audio packets go to the same recorder, in arrival order, with the stream's
            // write index. A write failure is only logged, and recording continues.
            if (mRecordVideo != null && isRecordPrepared) {
                /**
                 * 存储视频
                 */
                if (!mRecordVideo.write(writeIndex, datas)) {
                    LogWD.writeMsg(this, 2, "Write video failed");
                }
            }
            // Every packet that arrives while a flag is set is passed on. Only the capture
            // callbacks stop this, by clearing the flags.
            if (mVideoCapture != null && isCapturePrepared) {
                /**
                 * 普通截图
                 */
                mVideoCapture.capture(datas, false);
            }
            if (mVideoCapture != null && isFrameCapturePrepared) {
                /**
                 * 水印截图
                 */
                mVideoCapture.setFrameRes(mResid);
                mVideoCapture.capture(datas, true);
            }
        }

        @Override
        public void onAudio(int writeIndex, int markIndex, byte[] datas, long dataLen, long timestamp) {
            if (mRecordVideo != null && isRecordPrepared) {
                /**
                 * 存储音频
                 */
                if (!mRecordVideo.write(writeIndex, datas)) {
                    LogWD.writeMsg(this, 2, "Write audio failed");
                }
            }
        }
    };
    /**
     * EXCEPTION RECEIVER
     */
    private OfflineRegisterReceiver mRegisterBoadcastReceiver = null;

    private class OfflineRegisterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionCode = intent.getAction();
            LogWD.writeMsg(this, 8, "HomePageRegisterReceiver onReceive() action = " + actionCode);
            switch (actionCode) {
                case "DEVICE_OFFLINE_NOTIFY":
                    finish();
                    break;
            }
        }
    }

    public void registerBoadcastReceiverHandle() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the action string itself, and this receiver matches on the same literal.
        intentFilter.addAction("DEVICE_OFFLINE_NOTIFY");
        mRegisterBoadcastReceiver = new OfflineRegisterReceiver();
        registerReceiver(mRegisterBoadcastReceiver, intentFilter);
    }

    @Override
    public void onRecord(byte[] data, int dB) {
        // Microphone data is forwarded only after the intercom has been set up in the RT_TALK_CTL
        // handling.
        if(data != null && intercomManager != null)
            intercomManager.writeData(data);
    }

    @Override
    public void onError(int errorCode) {
        // On a microphone error the sender thread stops, and the talk flag is cleared on the
        // Handler's thread.
        if (intercomManager != null)
            intercomManager.stopSendDataThread();
        if(mHandler != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isRtVoiceOpen = false;
                }
            });
        }
    }

    private final OnNotifyListener onNotifyResponse = new OnNotifyListener() {
        @Override
        public void onNotify(NotifyInfo data) {
            // Null notices, notices with an empty topic and keep-alive notices are dropped before
            // the switch.
            if (data == null) return;
            String topic = data.getTopic();
            if (TextUtils.isEmpty(topic)) {
                return;
            }
            if(topic.equals("CTP_KEEP_ALIVE")){
                return;
            }
            switch (topic) {
                case "RT_TALK_CTL": {
                    if (data.getParams() == null) {
                        return;
                    }
                    // A "status" of "1" opens talk, and any other value, including a missing one,
                    // closes it. The recorder singleton is fetched and given this listener only
                    // once.
                    isRtVoiceOpen = "1".equals(data.getParams().get("status"));
                    if (isRtVoiceOpen) {
                        if (mAudioManager == null) {
                            mAudioManager = AudioRecordManager.getInstance();
                            mAudioManager.setRecordListener(CameraShowActivity.this);
                        }
                        int ret = mAudioManager.startRecord();
                        // The intercom to the client's address is set up only when startRecord
                        // returns 1. For any other result, recording is not followed by a sender.
                        switch (ret) {
                            case 1:
                                intercomManager = IntercomManager.getInstance(ClientManager.getClient().getAddress());
                                intercomManager.initSendThread();
                                intercomManager.setOnSocketErrorListener(CameraShowActivity.this);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Closing talk stops the microphone and the sender, and each step is
                        // skipped if it was never created.
                        if (mAudioManager != null)
                            mAudioManager.stopRecord();
                        if (intercomManager != null)
                            intercomManager.stopSendDataThread();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Each show builds a new dialog and replaces the field. A hide dismisses only the latest one,
     * and does nothing if none was ever shown.
     */
    public void showLoadingDialog(Context context, boolean isShow) {
        if (isShow) {
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.show();
        } else {
            if (null != mLoadingDialog) {
                mLoadingDialog.dismiss();
            }
        }
    }
}
