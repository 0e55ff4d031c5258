package com.valsadex.childcamera.logicrelated.vdeorecordcapture;

import com.valsadex.childcamera.uirelated.WDApplication;
import com.valsadex.childcamera.uirelated.otherabout.function.SpUtils;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.otherabout.util.OperateLocalMedia;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 描述：录像. Records the live stream into an AVI file: Motion-JPEG video (the stream's JPEG
 * pictures, 25 per second) and 16-bit mono PCM audio at 8000 Hz, with an idx1 index.
 */
public class VideoRecord {

    /** The stream's rate, as CameraShowActivity sets it on the RealtimeStream. */
    private static final int FRAME_RATE = 25;
    private static final int SAMPLE_RATE = 8000;
    private static final int BLOCK_ALIGN = 2;

    /** RIFF header, hdrl list and the movi list's own header: the bytes before the first chunk. */
    private static final int HEADER_SIZE = 326;
    /** Where the movi list starts; idx1 offsets count from its 'movi' word, 8 bytes further. */
    private static final int MOVI_LIST_OFFSET = 314;

    private static final int AVIF_HASINDEX = 0x10;
    private static final int AVIIF_KEYFRAME = 0x10;

    private SpUtils mSpUtils;
    private OnRecordStateListener mListener;
    private String mCurrentFilePath;
    private RandomAccessFile mFile;
    private boolean mIsRecording = false;

    /** idx1 entries, 16 bytes each, written out by close(). */
    private ByteArrayOutputStream mIndex;
    private int mVideoFrames;
    private long mAudioBytes;
    private int mMaxChunkSize;
    private int mWidth;
    private int mHeight;

    public VideoRecord(SpUtils sp) {
        mSpUtils = sp;
    }

    /**
     * Creates Video_&lt;time&gt;.avi in the app's photo and video folder and starts recording;
     * calls the listener's onPrepared, or onError with the reason.
     */
    public synchronized void prepare(OnRecordStateListener listener) {
        mListener = listener;
        // 获得时间戳，将“:”替换为“_”
        String createTime = UtilTools.getMsecTimeFromLong(System.currentTimeMillis()).replace(":", "_");
        File dir = new File(AppPathInfo.getTransferDownloadPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mCurrentFilePath = AppPathInfo.getTransferDownloadPath() + "Video_" + createTime + Constant.SAVE_VIDEO_SUFFIX_AVI;
        LogWD.writeMsg(this, 16, "record video savePath: " + mCurrentFilePath);
        mIndex = new ByteArrayOutputStream();
        mVideoFrames = 0;
        mAudioBytes = 0;
        mMaxChunkSize = 0;
        mWidth = 0;
        mHeight = 0;
        try {
            mFile = new RandomAccessFile(mCurrentFilePath, "rw");
            mFile.setLength(0);
            // Room for the header; close() writes it again with the counts filled in.
            mFile.write(buildHeader(0));
        } catch (IOException e) {
            LogWD.writeMsg(this, 2, "record video prepare failed: " + e.getMessage());
            closeFile();
            listener.onError("Cannot create " + mCurrentFilePath + ": " + e.getMessage());
            return;
        }
        mIsRecording = true;
        listener.onPrepared();
    }

    /**
     * Appends one packet of the stream: a video frame or an audio block.
     *
     * @param index the stream's write index (not needed for the file)
     * @return false when not recording or when the file cannot be written
     */
    public synchronized boolean write(int index, byte[] data) {
        if (!mIsRecording || data == null) {
            return false;
        }
        // Both kinds of packet come here. A video frame of this stream is a JPEG picture, which
        // starts with the marker FF D8; anything else is a block of PCM audio.
        boolean isVideo = data.length > 1 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
        try {
            if (isVideo) {
                if (mVideoFrames == 0) {
                    readJpegSize(data);
                }
                writeChunk("00dc", data);
                mVideoFrames++;
            } else {
                writeChunk("01wb", data);
                mAudioBytes += data.length;
            }
        } catch (IOException e) {
            LogWD.writeMsg(this, 2, "record video write failed: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Finishes the file (index and header counts), records it as the last saved file, tells the
     * media library and calls onStop; onError if the file cannot be finished.
     */
    public synchronized void close() {
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        try {
            long moviEnd = mFile.getFilePointer();
            byte[] index = mIndex.toByteArray();
            mFile.write(fourCC("idx1"));
            mFile.write(le32(index.length));
            mFile.write(index);
            long fileEnd = mFile.getFilePointer();
            mFile.seek(0);
            byte[] header = buildHeader(moviEnd - MOVI_LIST_OFFSET - 8);
            // RIFF size: everything after the first 8 bytes.
            ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).putInt(4, (int) (fileEnd - 8));
            mFile.write(header);
        } catch (IOException e) {
            LogWD.writeMsg(this, 2, "record video close failed: " + e.getMessage());
            closeFile();
            mListener.onError("Cannot finish " + mCurrentFilePath + ": " + e.getMessage());
            return;
        }
        closeFile();
        mSpUtils.putString(Constant.LAST_SAVE_PATH, mCurrentFilePath);
        // 保存完视频更新媒体库
        OperateLocalMedia.getInstance().updateMediaSqlite(WDApplication.getInstance().getApplicationContext(), mCurrentFilePath);
        mListener.onStop();
    }

    /**
     * The file being recorded, or the last one recorded.
     */
    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    private void closeFile() {
        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException e) {
                LogWD.writeMsg(this, 2, "record video file close failed: " + e.getMessage());
            }
            mFile = null;
        }
    }

    /**
     * Writes one movi chunk (padded to an even length) and its idx1 entry.
     */
    private void writeChunk(String id, byte[] data) throws IOException {
        long offset = mFile.getFilePointer() - (MOVI_LIST_OFFSET + 8);
        mFile.write(fourCC(id));
        mFile.write(le32(data.length));
        mFile.write(data);
        if (data.length % 2 != 0) {
            mFile.write(0);
        }
        mIndex.write(fourCC(id));
        mIndex.write(le32(AVIIF_KEYFRAME));
        mIndex.write(le32((int) offset));
        mIndex.write(le32(data.length));
        mMaxChunkSize = Math.max(mMaxChunkSize, data.length);
    }

    /**
     * Takes the picture size from the JPEG's start-of-frame segment.
     */
    private void readJpegSize(byte[] jpeg) {
        int i = 2;
        while (i + 9 < jpeg.length) {
            if ((jpeg[i] & 0xff) != 0xff) {
                i++;
                continue;
            }
            int marker = jpeg[i + 1] & 0xff;
            // SOF0..SOF15, except DHT (C4), JPG (C8) and DAC (CC)
            if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc) {
                mHeight = ((jpeg[i + 5] & 0xff) << 8) | (jpeg[i + 6] & 0xff);
                mWidth = ((jpeg[i + 7] & 0xff) << 8) | (jpeg[i + 8] & 0xff);
                return;
            }
            if (marker == 0xff) {
                i++;
            } else if (marker == 0xd8 || marker == 0x01 || (marker >= 0xd0 && marker <= 0xd7)) {
                i += 2;
            } else if (marker == 0xda || marker == 0xd9) {
                return;
            } else {
                i += 2 + (((jpeg[i + 2] & 0xff) << 8) | (jpeg[i + 3] & 0xff));
            }
        }
    }

    /**
     * RIFF header, hdrl list (avih, video strl, audio strl) and the movi list header.
     */
    private byte[] buildHeader(long moviSize) {
        int audioBlocks = (int) (mAudioBytes / BLOCK_ALIGN);
        int imageSize = mWidth * mHeight * 3;
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        b.put(fourCC("RIFF")).putInt(0).put(fourCC("AVI "));
        b.put(fourCC("LIST")).putInt(294).put(fourCC("hdrl"));
        // MainAVIHeader
        b.put(fourCC("avih")).putInt(56);
        b.putInt(1000000 / FRAME_RATE);
        b.putInt(mMaxChunkSize * FRAME_RATE + SAMPLE_RATE * BLOCK_ALIGN);
        b.putInt(0);
        b.putInt(AVIF_HASINDEX);
        b.putInt(mVideoFrames);
        b.putInt(0);
        b.putInt(2);
        b.putInt(mMaxChunkSize);
        b.putInt(mWidth);
        b.putInt(mHeight);
        b.putInt(0).putInt(0).putInt(0).putInt(0);
        // Video stream: strh vids MJPG, strf BITMAPINFOHEADER
        b.put(fourCC("LIST")).putInt(116).put(fourCC("strl"));
        b.put(fourCC("strh")).putInt(56);
        b.put(fourCC("vids")).put(fourCC("MJPG"));
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0);
        b.putInt(0);
        b.putInt(1).putInt(FRAME_RATE);
        b.putInt(0);
        b.putInt(mVideoFrames);
        b.putInt(mMaxChunkSize);
        b.putInt(-1);
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0).putShort((short) mWidth).putShort((short) mHeight);
        b.put(fourCC("strf")).putInt(40);
        b.putInt(40);
        b.putInt(mWidth);
        b.putInt(mHeight);
        b.putShort((short) 1);
        b.putShort((short) 24);
        b.put(fourCC("MJPG"));
        b.putInt(imageSize);
        b.putInt(0).putInt(0).putInt(0).putInt(0);
        // Audio stream: strh auds, strf WAVEFORMATEX (PCM, mono, 16-bit, 8000 Hz)
        b.put(fourCC("LIST")).putInt(94).put(fourCC("strl"));
        b.put(fourCC("strh")).putInt(56);
        b.put(fourCC("auds")).putInt(0);
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0);
        b.putInt(0);
        b.putInt(BLOCK_ALIGN).putInt(SAMPLE_RATE * BLOCK_ALIGN);
        b.putInt(0);
        b.putInt(audioBlocks);
        b.putInt(SAMPLE_RATE * BLOCK_ALIGN);
        b.putInt(-1);
        b.putInt(BLOCK_ALIGN);
        b.putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        b.put(fourCC("strf")).putInt(18);
        b.putShort((short) 1);
        b.putShort((short) 1);
        b.putInt(SAMPLE_RATE);
        b.putInt(SAMPLE_RATE * BLOCK_ALIGN);
        b.putShort((short) BLOCK_ALIGN);
        b.putShort((short) 16);
        b.putShort((short) 0);
        // movi list, its chunks follow
        b.put(fourCC("LIST")).putInt((int) moviSize).put(fourCC("movi"));
        return b.array();
    }

    private static byte[] fourCC(String id) {
        return new byte[]{(byte) id.charAt(0), (byte) id.charAt(1), (byte) id.charAt(2), (byte) id.charAt(3)};
    }

    private static byte[] le32(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }
}
