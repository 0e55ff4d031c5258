/*
 * Stand-in for the Jieli DV SDK's DeviceDesc: the camera's description.
 */
package com.jieli.lib.dv.control.json.bean;

public class DeviceDesc {

    /** 0: the stream's video frames are JPEG pictures. */
    public int getVideoType() {
        return 0;
    }
}
