package com.valsadex.childcamera.logicrelated.interphone;

import com.jieli.lib.dv.control.DeviceClient;

/**
 * Holds the camera SDK's device client, one per process.
 */
public class ClientManager {

    private static DeviceClient client = null;

    /**
     * The process's device client, created on first use.
     */
    public static synchronized DeviceClient getClient() {
        if (client == null) {
            client = new DeviceClient();
        }
        return client;
    }
}
