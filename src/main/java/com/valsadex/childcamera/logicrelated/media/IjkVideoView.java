package com.valsadex.childcamera.logicrelated.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The view that plays a URI (a file or the camera's live stream) through IjkMediaPlayer. Calls made
 * before the player is prepared are remembered: start() plays once it is prepared. While
 * setReflashProgress(true) is on, the OnProgressChangeListener is called about once a second as
 * long as the player plays.
 */
public class IjkVideoView extends FrameLayout {

    /**
     * Told about once a second while the video plays, to refresh a progress display.
     */
    public interface OnProgressChangeListener {
        void progressChange();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private static final long PROGRESS_INTERVAL = 1000;

    private IjkMediaPlayer mMediaPlayer = null;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private OnProgressChangeListener mOnProgressChangeListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks the next URI as a live stream; the player stand-in takes no options for it.
     */
    public void setRealtime(boolean isRealtime) {
    }

    /**
     * Opens the URI in a new player and prepares it asynchronously.
     */
    public void setVideoURI(Uri uri) {
        release(false);
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setDataSource(getContext(), uri);
        mMediaPlayer.prepareAsync();
        mCurrentState = STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * True once the player is prepared.
     */
    public boolean canPause() {
        return isInPlaybackState();
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * The position in milliseconds, 0 before the player is prepared.
     */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Silences the current player.
     */
    public void muteVolume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(0f, 0f);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnProgressChangeListenern(OnProgressChangeListener listener) {
        mOnProgressChangeListener = listener;
    }

    /**
     * true: calls the OnProgressChangeListener about once a second while playing; false stops it.
     */
    public void setReflashProgress(boolean reflash) {
        mHandler.removeCallbacks(mProgressRunnable);
        if (reflash) {
            mHandler.postDelayed(mProgressRunnable, PROGRESS_INTERVAL);
        }
    }

    /**
     * Stops and releases the player.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    /**
     * Releases the player; clearTargetState also forgets a pending start().
     */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /**
     * Stops what goes on when the view is no longer shown: the progress refresh and any player
     * still held.
     */
    public void stopBackgroundPlay() {
        mHandler.removeCallbacks(mProgressRunnable);
        release(true);
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            // The prepared listener may have paused; otherwise a start() asked for earlier runs now.
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnProgressChangeListener != null && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mOnProgressChangeListener.progressChange();
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };
}
