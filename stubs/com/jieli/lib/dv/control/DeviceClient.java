/*
 * Stand-in for the Jieli DV SDK's DeviceClient: the connection to the camera, its address, its
 * description and its notices. pressTalkButton stands for a person pressing or releasing the
 * camera's talk button.
 */
package com.jieli.lib.dv.control;

import com.jieli.lib.dv.control.json.bean.DeviceDesc;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.receiver.listener.OnNotifyListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInCamera;

public class DeviceClient {

    private final CopyOnWriteArrayList<OnNotifyListener> mListeners = new CopyOnWriteArrayList<>();

    /** The address cameraWifiStart was given (null before). */
    public String getAddress() {
        return StandInCamera.sAddress;
    }

    public void registerNotifyListener(OnNotifyListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void unregisterNotifyListener(OnNotifyListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The camera's talk button pressed (true) or released: gives every registered listener, on
     * this thread, a RT_TALK_CTL notice with status "1" or "0".
     */
    public void pressTalkButton(boolean pressed) {
        Map<String, String> params = new HashMap<>();
        params.put("status", pressed ? "1" : "0");
        NotifyInfo info = new NotifyInfo("RT_TALK_CTL", params);
        for (OnNotifyListener listener : mListeners) {
            listener.onNotify(info);
        }
    }

    public DeviceDesc getDeviceDesc() {
        return new DeviceDesc();
    }
}
