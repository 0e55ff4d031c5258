/*
 * Stand-in for the Jieli DV SDK's OnRealTimeListener: receives the live stream's state, JPEG
 * video frames and PCM audio blocks (the frames and blocks on the stream's own thread).
 */
package com.jieli.lib.dv.control.player;

public interface OnRealTimeListener {
    void onStateChanged(int state);

    void onError(int code, String message);

    void onVideo(int writeIndex, int markIndex, byte[] data, long dataLen, long timestamp);

    void onAudio(int writeIndex, int markIndex, byte[] data, long dataLen, long timestamp);
}
