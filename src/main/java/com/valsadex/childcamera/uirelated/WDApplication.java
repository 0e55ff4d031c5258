package com.valsadex.childcamera.uirelated;

import android.app.Application;

import com.jieli.lib.dv.control.json.bean.DeviceDesc;
import com.valsadex.childcamera.logicrelated.interphone.ClientManager;

/**
 * The application: gives the running instance to the code that needs a Context.
 */
public class WDApplication extends Application {

    private static WDApplication instance = null;

    public static WDApplication getInstance() {
        return instance;
    }

    /** The camera's description from the camera SDK (getVideoType() 0: the stream's frames are JPEG). */
    public DeviceDesc getDeviceDesc() {
        return ClientManager.getClient().getDeviceDesc();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
