/*
 * Stand-in for the camera JNI SDK's command handle (UStorageDeviceModule.gStorageCommandHandle).
 * The camera is the folders of standin.StandInCamera: its memory card is a folder, its lens a
 * folder of JPEG pictures. Nothing dials an address. It holds no licence.
 */
package com.jni;

import com.jni.CallBack.UCallBack;
import com.jni.CallBack.UCallBackInfo;
import com.jni.CallBack.UCallProgressBack;
import com.jnibean.VSFileInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;

import standin.StandInCamera;

public class AOADeviceHandle {

    /** What the camera's firmware tells about itself. */
    public static class AOADeviceFirmInfo {

        private byte[] mLicense = new byte[0];
        private String mModelName = "";

        public byte[] getLicense() {
            return mLicense;
        }

        public String getModelName() {
            return mModelName;
        }

        @Override
        public String toString() {
            return "AOADeviceFirmInfo{modelName=" + mModelName + ", license=" + mLicense.length + " bytes}";
        }
    }

    /** Answered by wifiCameraGetfile when setCancel(true) came during the copy. */
    private static final int ERR_CANCELLED = -100;
    private static final int ERR_NO_FILE = -1;
    private static final int ERR_IO = -2;
    private static final int CHUNK = 64 * 1024;
    private static final long POLL_MS = 1000;

    /** Connects: keeps ip as the device client's address and answers 0. */
    public int cameraWifiStart(String ip, String port, String logPath, int sdkSwitch) {
        StandInCamera.sAddress = ip;
        StandInCamera.sConnected = true;
        return 0;
    }

    /** 2 while connected, 0 before. */
    public int wifiCameraStatus() {
        return StandInCamera.sConnected ? 2 : 0;
    }

    /** This camera holds no licence: answers an error, so the licence check refuses. */
    public int cameraWifiGetFirmInfo(AOADeviceFirmInfo info) {
        return -1;
    }

    /**
     * Starts a thread that, while connected, looks at the card folder every second and reports
     * each file that newly appears as an event of type 1. Files already there, or that appear
     * while not connected, are not reported.
     */
    public void CallBackStart(final UCallBack callBack) {
        final HashSet<String> known = new HashSet<>();
        addAll(known);
        Thread thread = new Thread("StandInCameraEvents") {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(POLL_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    ArrayList<File> files = StandInCamera.cardFiles();
                    if (files == null) {
                        continue;
                    }
                    for (File f : files) {
                        String path = StandInCamera.cardPath(f);
                        if (known.add(path) && StandInCamera.sConnected) {
                            callBack.receiveEvent(new UCallBackInfo(1, bean(f)));
                        }
                    }
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    private static void addAll(HashSet<String> known) {
        ArrayList<File> files = StandInCamera.cardFiles();
        if (files != null) {
            for (File f : files) {
                known.add(StandInCamera.cardPath(f));
            }
        }
    }

    private static VSFileInfoBean bean(File f) {
        return new VSFileInfoBean(StandInCamera.cardPath(f), f.getName(), f.length(), f.lastModified());
    }

    /** Starts the live stream (RealtimeStream delivers it). */
    public int wifiCameraStreamStart(int width, int height) {
        StandInCamera.sStreaming = true;
        return 0;
    }

    public int wifiCameraStreamStop() {
        StandInCamera.sStreaming = false;
        return 0;
    }

    public int wifiCameraSwitch() {
        return 0;
    }

    /** 1 while the card folder exists, else 0. */
    public int wifiCameraTfstatus() {
        return StandInCamera.cardFolder().isDirectory() ? 1 : 0;
    }

    /** The card's photos and videos; null when there is no card folder or it cannot be read. */
    public ArrayList<VSFileInfoBean> wifiCameraGetFileList() {
        ArrayList<File> files = StandInCamera.cardFiles();
        if (files == null) {
            return null;
        }
        ArrayList<VSFileInfoBean> list = new ArrayList<>();
        for (File f : files) {
            list.add(bean(f));
        }
        return list;
    }

    /** Deletes a card file (and a video's thumbnail): 0, or negative when missing or failed. */
    public int wifiCameraDeleteFile(String devPath) {
        File file = StandInCamera.cardFile(devPath);
        if (!file.isFile()) {
            return ERR_NO_FILE;
        }
        File thumb = StandInCamera.isVideo(file.getName()) ? StandInCamera.thumbOf(file) : null;
        if (!file.delete()) {
            return ERR_IO;
        }
        if (thumb != null) {
            thumb.delete();
        }
        return 0;
    }

    /**
     * Copies a card file to localPath in chunks, giving the percentage after each chunk:
     * 0, -100 when cancelled, another negative code when the file is missing or the copy fails.
     */
    public int wifiCameraGetfile(String devPath, String localPath, int size, UCallProgressBack progress) {
        File source = StandInCamera.cardFile(devPath);
        if (!source.isFile()) {
            return ERR_NO_FILE;
        }
        long total = source.length();
        long copied = 0;
        byte[] buffer = new byte[CHUNK];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(localPath)) {
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                copied += read;
                progress.downloadProgress((int) (copied * 100 / total));
                if (progress.isCancel()) {
                    return ERR_CANCELLED;
                }
            }
        } catch (IOException e) {
            return ERR_IO;
        }
        return 0;
    }

    /** Copies the JPEG kept beside the video into buf: its length, 0 when none or too big. */
    public int wifiCameraGetVedioThumbs(String devPath, byte[] buf, int len) {
        File thumb = StandInCamera.thumbOf(StandInCamera.cardFile(devPath));
        if (thumb == null || thumb.length() > len || thumb.length() > buf.length) {
            return 0;
        }
        int length = (int) thumb.length();
        try (InputStream in = new FileInputStream(thumb)) {
            int done = 0;
            int read;
            while (done < length && (read = in.read(buf, done, length - done)) > 0) {
                done += read;
            }
            return done;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Opens a card video for PlaybackStream: 0 when it is on the card, else an error. */
    public int wifiCameraVideoPlayback(String devPath, int offset) {
        if (!StandInCamera.cardFile(devPath).isFile()) {
            return ERR_NO_FILE;
        }
        StandInCamera.sPlaybackPath = devPath;
        return 0;
    }
}
