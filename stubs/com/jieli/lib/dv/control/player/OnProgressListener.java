/*
 * Stand-in for the Jieli DV SDK's OnProgressListener: the playback stream's start, position in
 * seconds and end (called on the stream's own thread).
 */
package com.jieli.lib.dv.control.player;

public interface OnProgressListener {
    void onStart();

    void onProgress(int seconds);

    void onFinish();
}
