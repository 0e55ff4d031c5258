/*
 * Plays a video stored on the camera, chosen elsewhere as the open FileNode. The device module is
 * first asked to start playback of the file's path, and only if it returns 0 is a PlaybackStream
 * created, configured and given the two listeners. When that stream reports state 1, the
 * IjkVideoView is pointed at a TCP address on the device itself and started, while the stream's
 * progress callbacks drive the seek bar and time labels. One button pauses and resumes the stream
 * and hides itself after 30 s of playback. An offline broadcast closes the screen, and onDestroy
 * releases both players and unregisters the receiver that onCreate registered.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.videoplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.logicrelated.media.IjkVideoView;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.otherabout.util.VideoUtils;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.jieli.lib.dv.control.model.MediaInfo;
import com.jieli.lib.dv.control.player.OnPlaybackListener;
import com.jieli.lib.dv.control.player.OnProgressListener;
import com.jieli.lib.dv.control.player.PlaybackStream;
import com.jni.UStorageDeviceModule;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener {

    private IjkVideoView mIjkVideoView;
    private ImageView mVideoViewPlay;
    private TextView mTime;
    private TextView mLength;
    private SeekBar mSeekbar;
    private PlaybackStream mStreamPlayer;
    /**
     * Message code for mHandler; it is the only code sent to it.
     */
    public static final int HIDE_VIDEO_PLAY_BTN = 0;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the activity.
     */
    private DeviceInsertRegisterReceiver mDeviceInsertRegisterReceiver = null;

    /**
     * Only hides the play/pause button. It is posted 30 s after playback starts or resumes, and
     * dropped when playback pauses; a tap on the video shows the button again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case HIDE_VIDEO_PLAY_BTN:
                    mVideoViewPlay.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SystemUtil.setStatusBarColor(this, R.color.app_preview);
        registerBoadcastReceiverHandle();
        // The views must be looked up before initData, because the stream listeners it registers
        // write to them.
        initView();
        initData();
        initListener();
    }

    private OnProgressListener mOnProgressListener = new OnProgressListener() {

        @Override
        public void onStart() {
            MediaInfo mediaInfo = mStreamPlayer.getCurrentMediaInfo();
            // The duration is scaled by 1000, as is each onProgress value, so the bar's max and
            // progress share one scale: a duration of 12 gives a max of 12000, and progress 3 then
            // sets 3000.
            final long duration = mediaInfo.getDuration() * 1000;
            // Views are changed through runOnUiThread, which runs the block at once on the UI
            // thread and posts it there from any other thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLength.setText(VideoUtils.timeToStr(duration));
                    mSeekbar.setMax((int) duration);
                    mSeekbar.setProgress(0);
                }
            });
        }

        @Override
        public void onProgress(int progress) {
            final int finalProgress = progress * 1000;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSeekbar.setProgress(finalProgress);
                    mTime.setText(VideoUtils.timeToStr(finalProgress));
                }
            });
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Players are released before the receiver is removed.
        releasePlay();
        unregisterReceiver(mDeviceInsertRegisterReceiver);
    }

    private void initView() {
        mIjkVideoView = (IjkVideoView) findViewById(R.id.video_preview_videoview);
        mVideoViewPlay = (ImageView) findViewById(R.id.video_preview_play);
        mTime = (TextView) findViewById(R.id.player_overlay_time);
        mLength = (TextView) findViewById(R.id.player_overlay_length);
        mSeekbar = (SeekBar) findViewById(R.id.player_overlay_seekbar);
        // The button starts visible with the pause icon because playback begins by itself once the
        // stream reaches state 1.
        mVideoViewPlay.setVisibility(View.VISIBLE);
        mVideoViewPlay.setImageResource(R.drawable.ic_video_pause);
    }

    private void initData() {
        FileNode fileNode = MainFrameHandleInstance.getInstance().getOpenFileNode();

        UStorageDeviceModule storageCameraDevice = UStorageDeviceModule.getInstance();
        // A return of 0 is the only case that builds the stream; any other value leaves
        // mStreamPlayer null, and the play button then does nothing.
        int playerOpenState = storageCameraDevice.gStorageCommandHandle.wifiCameraVideoPlayback(fileNode.getmFileDevPath(), 0);
        if (playerOpenState == 0) {
            mStreamPlayer = new PlaybackStream();
            mStreamPlayer.registerPlayerListener(mOnPlaybackListener);
            mStreamPlayer.setOnProgressListener(mOnProgressListener);
            // The address given to create is the one looked up by UtilTools.getWifiRouteIPAddress.
            String ip = UtilTools.getWifiRouteIPAddress(this);
            mStreamPlayer.create(2223, ip);
            mStreamPlayer.configure(6666, 1234);
        }
    }

    private void initListener() {
        mVideoViewPlay.setOnClickListener(this);
        mIjkVideoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_preview_play:
                // No stream when the camera refused playback
                if (mStreamPlayer == null) {
                    break;
                }
                // Toggles the stream. Resuming shows the pause icon and re-arms the 30 s hide.
                // Pausing shows the play icon and drops the pending hide, so the button stays.
                if (mStreamPlayer.isStreamPausing()) {
                    mStreamPlayer.playStream();
                    mVideoViewPlay.setImageResource(R.drawable.ic_video_pause);
                    mHandler.sendEmptyMessageDelayed(HIDE_VIDEO_PLAY_BTN, 30 * 1000);
                } else {
                    mStreamPlayer.pauseStream();
                    mVideoViewPlay.setImageResource(R.drawable.ic_video_play);
                    mHandler.removeMessages(HIDE_VIDEO_PLAY_BTN);
                }
                break;
            case R.id.video_preview_videoview:
                // Showing the button here posts no hide message, so it is hidden again only by one
                // already pending or by the next resume.
                mVideoViewPlay.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initPlayer(IjkVideoView ijkVideoView, String mPlayUrl) {
        // Returns without touching the view for a null view or a null or empty URL.
        if (ijkVideoView == null || TextUtils.isEmpty(mPlayUrl)) {
            return;
        }
        Uri playUri = Uri.parse(mPlayUrl);
        // Native libraries load only on the first call; the profiling begun here is ended in
        // releasePlay.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        ijkVideoView.setRealtime(true);
        ijkVideoView.setVideoURI(playUri);
        ijkVideoView.start();
    }

    public void releasePlay() {
        // Each player is released only if it exists, so when playback was refused and the stream
        // is null, the video view is still released.
        if (mStreamPlayer != null) {
            mStreamPlayer.unregisterPlayerListener(mOnPlaybackListener);
            mStreamPlayer.release();
        }
        if (mIjkVideoView != null) {
            mIjkVideoView.stopPlayback();
            mIjkVideoView.release(true);
            IjkMediaPlayer.native_profileEnd();
        }
    }

    private OnPlaybackListener mOnPlaybackListener = new OnPlaybackListener() {

        @Override
        public void onError(int error_code, String error_msg) {

        }

        @Override
        public void onStateChanged(int state) {
            switch (state) {
                // Only state 1 is acted on and every other state is ignored; it starts the local
                // player and arms the same 30 s hide that a resume does.
                case 1:
                    // The player reads from a TCP address on the device itself, not from the
                    // camera's address.
                    String RTS_URL = "tcp://" + "127.0.0.1" + ":" + 6789;
                    initPlayer(mIjkVideoView, RTS_URL);
                    mHandler.sendEmptyMessageDelayed(HIDE_VIDEO_PLAY_BTN, 30 * 1000);
                    break;
            }
        }

        @Override
        public void onUpdate(MediaInfo info) {

        }

        @Override
        public void onVideo(int index, int ec, byte[] data, long framno, long time) {
        }

        @Override
        public void onAudio(int index, int ec, byte[] data, long framno, long time) {
        }
    };

    public void registerBoadcastReceiverHandle() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DEVICE_OFFLINE_NOTIFY");
        mDeviceInsertRegisterReceiver = new DeviceInsertRegisterReceiver();
        registerReceiver(mDeviceInsertRegisterReceiver, intentFilter);
    }

    private class DeviceInsertRegisterReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Every received action is logged before the switch.
            LogWD.writeMsg(this, 0x08, "HomePageRegisterReceiver onReceive() action = " + action);
            switch (action) {
                case "DEVICE_OFFLINE_NOTIFY":
                    // Finishing leads to onDestroy, which releases both players and unregisters
                    // this receiver.
                    finish();
                    break;
            }
        }
    }
}
