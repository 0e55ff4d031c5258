/*
 * Stand-in for ijkplayer's IMediaPlayer: a media player with a clock and no decoding.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

public interface IMediaPlayer {

    /** Told on the main thread when prepareAsync has finished. */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    /** Told on the main thread when a file has played to its end. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    void setDataSource(Context context, Uri uri);

    void prepareAsync();

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    void setVolume(float leftVolume, float rightVolume);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void stop();

    void reset();

    void release();
}
