/*
 * Stand-in for the camera JNI SDK's UStorageDeviceModule: the entry point that holds the command
 * handle through which the app drives the camera (see AOADeviceHandle).
 */
package com.jni;

public class UStorageDeviceModule {

    /** The camera's command handle. */
    public static AOADeviceHandle gStorageCommandHandle = new AOADeviceHandle();
    /** The SDK variant passed to cameraWifiStart. */
    public static int sdk_switch = 0;

    private static final UStorageDeviceModule sInstance = new UStorageDeviceModule();

    public static UStorageDeviceModule getInstance() {
        return sInstance;
    }
}
