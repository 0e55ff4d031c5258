/*
 * Stand-in for the Jieli DV SDK's MediaInfo: what the playback stream tells about its file.
 */
package com.jieli.lib.dv.control.model;

public class MediaInfo {

    private int mDuration;

    public MediaInfo(int duration) {
        mDuration = duration;
    }

    /** Length in seconds. */
    public int getDuration() {
        return mDuration;
    }
}
