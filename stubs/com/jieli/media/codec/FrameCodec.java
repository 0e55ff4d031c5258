/*
 * Stand-in for the Jieli media codec's FrameCodec. It decodes no H.264: a frame that already is
 * a JPEG picture goes to onCompleted as it is, anything else to onError.
 */
package com.jieli.media.codec;

import com.jieli.media.codec.bean.MediaMeta;

public class FrameCodec {

    /** Receives the converted picture or the reason it failed. */
    public interface OnFrameCodecListener {
        void onCompleted(byte[] jpg, MediaMeta meta);

        void onError(String message);
    }

    private volatile OnFrameCodecListener mListener;

    public void setOnFrameCodecListener(OnFrameCodecListener listener) {
        mListener = listener;
    }

    /**
     * Converts a frame to a JPEG picture, on this thread.
     *
     * @param outPath not used by this stand-in (callers pass null)
     */
    public void convertToJPG(byte[] frame, int width, int height, String outPath) {
        OnFrameCodecListener listener = mListener;
        if (listener == null) {
            return;
        }
        if (frame != null && frame.length > 2 && frame[0] == (byte) 0xFF && frame[1] == (byte) 0xD8) {
            listener.onCompleted(frame, new MediaMeta());
        } else {
            listener.onError("not a JPEG picture");
        }
    }

    public void destroy() {
        mListener = null;
    }
}
