/*
 * Stand-in for the camera JNI SDK's UCallProgressBack: the progress of one file copied from the
 * card, and the flag that cancels that copy.
 */
package com.jni.CallBack;

public class UCallProgressBack {

    /** Receives the percentage (0..100) of the file being copied. */
    public interface IDownloadProgressDelegate {
        void downloadProgress(int percent);
    }

    private IDownloadProgressDelegate mDelegate;
    private volatile boolean mCancel;

    public UCallProgressBack(IDownloadProgressDelegate delegate) {
        mDelegate = delegate;
    }

    /** true asks the copy in progress to stop (it then answers -100). */
    public void setCancel(boolean cancel) {
        mCancel = cancel;
    }

    /** Read by the SDK between chunks. */
    public boolean isCancel() {
        return mCancel;
    }

    /** Called by the SDK after each chunk; hands the percentage to the delegate. */
    public void downloadProgress(int percent) {
        if (mDelegate != null) {
            mDelegate.downloadProgress(percent);
        }
    }
}
