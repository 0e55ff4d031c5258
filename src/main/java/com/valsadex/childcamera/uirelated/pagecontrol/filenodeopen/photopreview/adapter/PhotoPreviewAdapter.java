/*
 * Pages through a list of FileNode entries in a ViewPager, building one page per entry from a
 * shared layout that holds both an image view and a video player with a play button, elapsed time,
 * length and seek bar. Entries whose type mark is 1 show the file as an image, and any other mark
 * shows the player. The player starts loading at once and pauses itself when prepared, so the page
 * opens on a still frame. Taps on either view are reported through onPhotoViewClickListener with
 * the page position. The player whose play button was tapped last is kept in mIjkVideoView, and
 * pause and releasePlay act only on that one.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.photopreview.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.logicrelated.media.IjkVideoView;
import com.valsadex.childcamera.uirelated.otherabout.util.FileUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.VideoUtils;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView2;

import java.io.File;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PhotoPreviewAdapter extends PagerAdapter {

    private Context mContext;
    private List<FileNode> fileNodeArray;
    private onPhotoViewClickListener listener;
    /**
     * Set only by a play-button tap, so it stays null until the user plays a video; while null,
     * pause and releasePlay do nothing.
     */
    private IjkVideoView mIjkVideoView;

    public PhotoPreviewAdapter(Context context, List<FileNode> fileNodeArray) {
        this.mContext = context;
        this.fileNodeArray = fileNodeArray;
    }

    @Override
    public int getCount() {
        // Yields 0 for a null or empty list and the list size otherwise.
        return fileNodeArray != null && fileNodeArray.size() != 0 ? fileNodeArray.size() : 0;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Every page inflates the same layout and switches visibility rather than using separate
        // layouts, so destroyItem can find the player on any page.
        View view = View.inflate(mContext, R.layout.photo_preview_detail_item, null);
        final TransformativeImageView2 photoView = (TransformativeImageView2) view.findViewById(R.id.photo_preview);
        RelativeLayout videoViewRl = (RelativeLayout) view.findViewById(R.id.video_preview_rl);
        final IjkVideoView ijkVideoView = (IjkVideoView) view.findViewById(R.id.video_preview_videoview);
        final ImageView videoViewPlay = (ImageView) view.findViewById(R.id.video_preview_play);
        final TextView time = (TextView) view.findViewById(R.id.player_overlay_time);
        final TextView length = (TextView) view.findViewById(R.id.player_overlay_length);
        final SeekBar seekbar = (SeekBar) view.findViewById(R.id.player_overlay_seekbar);
        FileNode fileNode = fileNodeArray.get(position);
        // Only mark 1 is treated as an image; every other value, unknown ones included, takes the
        // video branch.
        if (fileNode.getmFileTypeMarked() == 1) {
            photoView.setVisibility(View.VISIBLE);
            videoViewRl.setVisibility(View.GONE);
            setThumb(fileNode, photoView);
        } else {
            photoView.setVisibility(View.GONE);
            videoViewRl.setVisibility(View.VISIBLE);
            String path = fileNode.getmFileDevPath();
            // initPlayer starts playback right away; the prepared callback below pauses it again,
            // which leaves the first frame on screen with the play button shown.
            initPlayer(ijkVideoView, path);
            ijkVideoView.setReflashProgress(true);
            // The seek bar range comes from this file length, while its progress is set straight
            // from player positions, so both are read as one unit by VideoUtils.timeToStr.
            final int videoTime = FileUtil.getVideoTime(fileNode.getmFileDevPath());
            ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    long position = mp.getCurrentPosition();
                    length.setText(VideoUtils.timeToStr(videoTime));
                    seekbar.setMax(videoTime);
                    seekbar.setProgress((int) position);
                    if (ijkVideoView.canPause()) {
                        ijkVideoView.pause();
                        videoViewPlay.setVisibility(View.VISIBLE);
                    }
                }
            });
            ijkVideoView.setOnProgressChangeListenern(new IjkVideoView.OnProgressChangeListener() {

                @Override
                public void progressChange() {
                    //获取到播放进度
                    long progress = ijkVideoView.getCurrentPosition();
                    //更新进度条
                    time.setText(VideoUtils.timeToStr(progress));
                    seekbar.setProgress((int) progress);
                }
            });
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user seek; progress set by the progress callback also
                    // fires this method, and seeking there would issue a seek on every progress
                    // tick.
                    if (fromUser) {
                        ijkVideoView.seekTo(progress);
                        time.setText(VideoUtils.timeToStr(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        // These click listeners and the completion listener below are attached on every page,
        // image pages included, since all the views exist in the layout.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoViewClick(position);
            }
        });
        videoViewRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoViewClick(position);
                if (ijkVideoView.canPause()) {
                    ijkVideoView.pause();
                    videoViewPlay.setVisibility(View.VISIBLE);
                }
            }
        });
        videoViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembering this page's player lets pause and releasePlay reach it later; a page
                // that was never played is not tracked.
                mIjkVideoView = ijkVideoView;
                ijkVideoView.start();
                videoViewPlay.setVisibility(View.GONE);
                ijkVideoView.setReflashProgress(true);
            }
        });
        ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                videoViewPlay.setVisibility(View.VISIBLE);
                // On completion the bar is pinned to its maximum and the time shows the full
                // length, overwriting a last tick that may fall short of the end; refresh stays
                // off until the next play tap turns it on.
                int duration = seekbar.getMax();
                time.setText(VideoUtils.timeToStr(duration));
                seekbar.setProgress(duration);
                ijkVideoView.setReflashProgress(false);
            }
        });
        container.addView(view);
        return view;
    }

    private void initPlayer(IjkVideoView ijkVideoView, String mPlayUrl) {
        // Returns without touching the player for a null view or a null or empty path.
        if (ijkVideoView == null || TextUtils.isEmpty(mPlayUrl)) {
            return;
        }
        Uri playUri = Uri.parse(mPlayUrl);
        // Native libraries load only on the first call; the profiling begun here is ended in
        // releasePlay.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        ijkVideoView.setRealtime(true);
        ijkVideoView.setVideoURI(playUri);
        ijkVideoView.start();
    }


    private void setThumb(FileNode fileNode, ImageView thumbImageView) {
        // Loads the file itself from its device path, not a separate thumbnail.
        thumbImageView.setImageURI(Uri.fromFile(new File(fileNode.getmFileDevPath())));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((IjkVideoView) ((View) object).findViewById(R.id.video_preview_videoview)).stopBackgroundPlay();
        container.removeView((View) object);
    }


    public static interface onPhotoViewClickListener {
        void onPhotoViewClick(int postion);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    public void setOnPhotoViewClickListener(onPhotoViewClickListener listener) {
        this.listener = listener;
    }

    public List<FileNode> getFileNodeArray() {
        return fileNodeArray;
    }

    public void setFileNodeArray(List<FileNode> mFileNodeArray) {
        // Replaces the list without calling notifyDataSetChanged; getCount and instantiateItem use
        // the new list from their next call.
        this.fileNodeArray = mFileNodeArray;
    }

    public void pause() {
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
        }
    }

    public void releasePlay() {
        if (mIjkVideoView != null) {
            mIjkVideoView.stopPlayback();
            // native_profileEnd closes the profiling started in initPlayer; it runs only once a
            // play tap has set mIjkVideoView.
            mIjkVideoView.release(true);
            IjkMediaPlayer.native_profileEnd();
        }
    }
}
