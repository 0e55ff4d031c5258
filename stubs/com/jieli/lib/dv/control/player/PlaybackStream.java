/*
 * Stand-in for the Jieli DV SDK's PlaybackStream: plays the card video that
 * wifiCameraVideoPlayback opened. After create and configure the listeners get state 1 (on the
 * main thread) and a thread calls onStart, onProgress(seconds) each second while not paused and
 * onFinish at the end. The length comes from the file through MediaMetadataRetriever.
 */
package com.jieli.lib.dv.control.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.jieli.lib.dv.control.model.MediaInfo;

import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInCamera;

public class PlaybackStream {

    private final CopyOnWriteArrayList<OnPlaybackListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile OnProgressListener mProgressListener;
    private volatile MediaInfo mMediaInfo = new MediaInfo(0);
    private volatile boolean mPausing;
    private volatile boolean mReleased;
    private Thread mThread;

    public void registerPlayerListener(OnPlaybackListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void unregisterPlayerListener(OnPlaybackListener listener) {
        mListeners.remove(listener);
    }

    public void setOnProgressListener(OnProgressListener listener) {
        mProgressListener = listener;
    }

    /** Reads the opened file's length. */
    public void create(int port, String ip) {
        mMediaInfo = new MediaInfo(durationSeconds(StandInCamera.sPlaybackPath));
    }

    /** Starts playing: state 1 on the main thread, progress on the stream's thread. */
    public synchronized void configure(int width, int height) {
        if (mThread != null || mReleased) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnPlaybackListener listener : mListeners) {
                    listener.onStateChanged(1);
                }
            }
        });
        mThread = new Thread("StandInPlaybackStream") {
            @Override
            public void run() {
                play();
            }
        };
        mThread.setDaemon(true);
        mThread.start();
    }

    public MediaInfo getCurrentMediaInfo() {
        return mMediaInfo;
    }

    public boolean isStreamPausing() {
        return mPausing;
    }

    public void playStream() {
        mPausing = false;
    }

    public void pauseStream() {
        mPausing = true;
    }

    /** Stops the stream. */
    public synchronized void release() {
        mReleased = true;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private void play() {
        int duration = mMediaInfo.getDuration();
        int position = 0;
        OnProgressListener listener = mProgressListener;
        if (listener != null) {
            listener.onStart();
        }
        while (position < duration) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (mReleased) {
                return;
            }
            if (!mPausing) {
                position++;
                listener = mProgressListener;
                if (listener != null) {
                    listener.onProgress(position);
                }
            }
        }
        listener = mProgressListener;
        if (listener != null && !mReleased) {
            listener.onFinish();
        }
    }

    private static int durationSeconds(String devPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(StandInCamera.cardFile(devPath).getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to free
            }
        }
    }
}
