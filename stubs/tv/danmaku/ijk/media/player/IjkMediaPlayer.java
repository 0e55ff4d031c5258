/*
 * Stand-in for ijkplayer's IjkMediaPlayer: a player clock, no decoding. The duration of a file
 * or content URI comes from MediaMetadataRetriever; a live tcp:// stream has none (0). The
 * position runs on SystemClock.uptimeMillis while playing; onPrepared and onCompletion come on
 * the main looper.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Keeps a play clock in place of ijkplayer's decoding and rendering: prepareAsync sets the
 * duration, start and seekTo record a base position and an uptime mark, getCurrentPosition adds
 * the time since that mark, capped at the duration, and a main-looper post delayed by the
 * remaining time fires onCompletion. pause, stop and reset drop that post, so no completion
 * arrives for a clock that is not running; for example, start at 2000 ms of a 5000 ms file
 * schedules completion in 3000 ms.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private Uri mUri;
    private long mDuration;
    private long mBasePosition;
    private long mStartedAt;
    private boolean mPlaying;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mBasePosition = mDuration;
            mPlaying = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /** Loads nothing: there are no native libraries. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public IjkMediaPlayer() {
    }

    public void setDataSource(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    /** Reads the duration, then calls onPrepared on the main looper. */
    public void prepareAsync() {
        mDuration = readDuration();
        mBasePosition = 0;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    private long readDuration() {
        if (mUri == null || "tcp".equals(mUri.getScheme())) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (mUri.getScheme() == null || "file".equals(mUri.getScheme())) {
                retriever.setDataSource(mUri.getPath());
            } else {
                retriever.setDataSource(mContext, mUri);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to free
            }
        }
    }

    /** After the end, plays again from the beginning. */
    public void start() {
        if (mPlaying) {
            return;
        }
        if (mDuration > 0 && mBasePosition >= mDuration) {
            mBasePosition = 0;
        }
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (mPlaying) {
            mBasePosition = getCurrentPosition();
            mPlaying = false;
        }
        mMainHandler.removeCallbacks(mCompletion);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void seekTo(long msec) {
        mBasePosition = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        if (mPlaying) {
            mStartedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    @Override
    public long getCurrentPosition() {
        if (!mPlaying) {
            return mBasePosition;
        }
        long position = mBasePosition + SystemClock.uptimeMillis() - mStartedAt;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    /** There is no sound to set. */
    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void stop() {
        pause();
    }

    public void reset() {
        mMainHandler.removeCallbacksAndMessages(null);
        mUri = null;
        mDuration = 0;
        mBasePosition = 0;
        mPlaying = false;
    }

    public void release() {
        reset();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
    }

    /** A file ends when its clock reaches the duration; a live stream (duration 0) never does. */
    private void scheduleCompletion() {
        mMainHandler.removeCallbacks(mCompletion);
        if (mDuration > 0) {
            mMainHandler.postDelayed(mCompletion, mDuration - mBasePosition);
        }
    }
}
