/*
 * Stand-in for the Jieli DV SDK's RealtimeStream: the camera's live stream. After create and
 * configure a thread runs until release; while the camera streams (wifiCameraStreamStart) it
 * hands the lens folder's JPEG files, in name order and looping, to onVideo at the frame rate,
 * and a silent 16-bit PCM block for each frame, at the sample rate, to onAudio.
 */
package com.jieli.lib.dv.control.player;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInCamera;

public class RealtimeStream {

    private final CopyOnWriteArrayList<OnRealTimeListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile int mFrameRate = 25;
    private volatile int mSampleRate = 8000;
    private volatile boolean mReleased;
    private Thread mThread;

    /** @param type the stream type; this camera has one */
    public RealtimeStream(int type) {
    }

    public void useDeviceTimestamp(boolean use) {
    }

    public void registerStreamListener(OnRealTimeListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void unregisterStreamListener(OnRealTimeListener listener) {
        mListeners.remove(listener);
    }

    public void create(int port) {
        mReleased = false;
    }

    /** Starts the stream thread (once) and tells the listeners state 1 on the main thread. */
    public synchronized void configure(int width, int height) {
        if (mThread != null || mReleased) {
            return;
        }
        mThread = new Thread("StandInRealtimeStream") {
            @Override
            public void run() {
                feed();
            }
        };
        mThread.setDaemon(true);
        mThread.start();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnRealTimeListener listener : mListeners) {
                    listener.onStateChanged(1);
                }
            }
        });
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    /** Stops the stream thread. */
    public synchronized void release() {
        mReleased = true;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    private void feed() {
        long start = System.currentTimeMillis();
        int frame = 0;
        while (!mReleased) {
            int rate = Math.max(1, mFrameRate);
            try {
                Thread.sleep(1000 / rate);
            } catch (InterruptedException e) {
                return;
            }
            if (mReleased || !StandInCamera.sStreaming) {
                continue;
            }
            long timestamp = System.currentTimeMillis() - start;
            File[] pictures = StandInCamera.lensFolder().listFiles();
            if (pictures != null) {
                pictures = jpegs(pictures);
            }
            if (pictures != null && pictures.length > 0) {
                try {
                    byte[] data = Files.readAllBytes(pictures[frame % pictures.length].toPath());
                    frame++;
                    for (OnRealTimeListener listener : mListeners) {
                        listener.onVideo(0, 0, data, data.length, timestamp);
                    }
                } catch (IOException e) {
                    for (OnRealTimeListener listener : mListeners) {
                        listener.onError(-1, e.getMessage());
                    }
                }
            }
            byte[] silence = new byte[Math.max(1, mSampleRate / rate) * 2];
            for (OnRealTimeListener listener : mListeners) {
                listener.onAudio(1, 0, silence, silence.length, timestamp);
            }
        }
    }

    private static File[] jpegs(File[] files) {
        Arrays.sort(files);
        int n = 0;
        File[] result = new File[files.length];
        for (File f : files) {
            String suffix = StandInCamera.suffix(f.getName());
            if (f.isFile() && (suffix.equals("jpg") || suffix.equals("jpeg"))) {
                result[n++] = f;
            }
        }
        return Arrays.copyOf(result, n);
    }
}
