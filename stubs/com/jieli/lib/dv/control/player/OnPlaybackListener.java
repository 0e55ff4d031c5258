/*
 * Stand-in for the Jieli DV SDK's OnPlaybackListener: receives the playback stream's state.
 */
package com.jieli.lib.dv.control.player;

import com.jieli.lib.dv.control.model.MediaInfo;

public interface OnPlaybackListener {
    void onError(int code, String message);

    void onStateChanged(int state);

    void onUpdate(MediaInfo info);

    void onVideo(int index, int ec, byte[] data, long frameNo, long time);

    void onAudio(int index, int ec, byte[] data, long frameNo, long time);
}
