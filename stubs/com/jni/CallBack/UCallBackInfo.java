/*
 * Stand-in for the camera JNI SDK's UCallBackInfo: one camera event (type 1: a new file on the
 * card, carrying its VSFileInfoBean).
 */
package com.jni.CallBack;

import com.jnibean.VSFileInfoBean;

import java.io.Serializable;

public class UCallBackInfo implements Serializable {

    private int mType;
    private VSFileInfoBean mVSFileInfoBean;

    public UCallBackInfo(int type, VSFileInfoBean vsFileInfoBean) {
        mType = type;
        mVSFileInfoBean = vsFileInfoBean;
    }

    /** 1: a new file on the card. */
    public int getType() {
        return mType;
    }

    public VSFileInfoBean getVSFileInfoBean() {
        return mVSFileInfoBean;
    }
}
