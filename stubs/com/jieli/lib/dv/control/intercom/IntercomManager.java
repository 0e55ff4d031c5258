/*
 * Stand-in for the Jieli DV SDK's IntercomManager: sends talk-back sound to the camera's
 * speaker, which is a file (standin.StandInCamera.speakerFile()) that the sender appends to.
 */
package com.jieli.lib.dv.control.intercom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInCamera;

public class IntercomManager {

    /** Told when the sound cannot reach the speaker. */
    public interface OnSocketErrorListener {
        void onError(int errorCode);
    }

    private static IntercomManager sInstance;

    private final LinkedBlockingQueue<byte[]> mQueue = new LinkedBlockingQueue<>();
    private volatile OnSocketErrorListener mErrorListener;
    private volatile boolean mRunning;
    private Thread mSendThread;

    /** The one intercom; the address is the camera's. */
    public static synchronized IntercomManager getInstance(String address) {
        if (sInstance == null) {
            sInstance = new IntercomManager();
        }
        return sInstance;
    }

    /** Starts the sender, which appends what writeData gets to the speaker file. */
    public synchronized void initSendThread() {
        if (mSendThread != null) {
            return;
        }
        mQueue.clear();
        mRunning = true;
        mSendThread = new Thread("StandInIntercom") {
            @Override
            public void run() {
                send();
            }
        };
        mSendThread.setDaemon(true);
        mSendThread.start();
    }

    /** Queues sound for the sender; dropped when no sender runs. */
    public void writeData(byte[] data) {
        if (mRunning && data != null) {
            mQueue.offer(data);
        }
    }

    /** Stops the sender once what is queued has been written. */
    public void stopSendDataThread() {
        Thread thread;
        synchronized (this) {
            thread = mSendThread;
            mSendThread = null;
            mRunning = false;
        }
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void setOnSocketErrorListener(OnSocketErrorListener listener) {
        mErrorListener = listener;
    }

    private void send() {
        File speaker = StandInCamera.speakerFile();
        if (speaker.getParentFile() != null) {
            speaker.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(speaker, true)) {
            while (mRunning || !mQueue.isEmpty()) {
                byte[] data = mQueue.poll(100, TimeUnit.MILLISECONDS);
                if (data != null) {
                    out.write(data);
                }
            }
        } catch (IOException e) {
            mRunning = false;
            OnSocketErrorListener listener = mErrorListener;
            if (listener != null) {
                listener.onError(-1);
            }
        } catch (InterruptedException e) {
            mRunning = false;
        }
    }
}
