/*
 * Stand-in for the camera JNI SDK's UCallBack: carries the camera's events to a delegate.
 */
package com.jni.CallBack;

public class UCallBack {

    /** Receives the camera's events. */
    public interface ICameraEventDelegate {
        void receiveEvent(UCallBackInfo info);
    }

    private ICameraEventDelegate mDelegate;

    public UCallBack(ICameraEventDelegate delegate) {
        mDelegate = delegate;
    }

    /** Called by the SDK with each event; hands it to the delegate. */
    public void receiveEvent(UCallBackInfo info) {
        if (mDelegate != null) {
            mDelegate.receiveEvent(info);
        }
    }
}
