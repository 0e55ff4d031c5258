/*
 * Stand-in for ijkplayer's IMediaPlayer: a media player with a clock and no decoding.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    /** Told on the main thread when prepareAsync has finished. */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    /** Told on the main thread when a file has played to its end. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    long getCurrentPosition();
}
