package com.valsadex.childcamera.logicrelated.interphone.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records the microphone for talk-back: 8000 Hz, mono, 16-bit PCM, read on its own thread and
 * handed buffer by buffer to the RecorderListener. One per process.
 */
public class AudioRecordManager {

    /**
     * Receives each buffer read from the microphone.
     */
    public interface RecorderListener {
        /**
         * @param data the PCM bytes read
         * @param dB   the buffer's level in dB above one sample step (0 for silence)
         */
        void onRecord(byte[] data, int dB);
    }

    private static final int SAMPLE_RATE = 8000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private static AudioRecordManager instance = null;

    private AudioRecord mAudioRecord;
    private volatile RecorderListener mRecordListener;

    private AudioRecordManager() {
    }

    public static synchronized AudioRecordManager getInstance() {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void setRecordListener(RecorderListener listener) {
        mRecordListener = listener;
    }

    /**
     * Starts recording on a thread of its own.
     *
     * @return 1 when recording (also when it already was), -1 when the microphone cannot be opened
     * or started
     */
    public synchronized int startRecord() {
        if (mAudioRecord != null) {
            return 1;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (bufferSize <= 0) {
            return -1;
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG,
                AUDIO_FORMAT, bufferSize);
        if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            releaseRecord();
            return -1;
        }
        mAudioRecord.startRecording();
        if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            releaseRecord();
            return -1;
        }
        new RecordThread(mAudioRecord, bufferSize).start();
        return 1;
    }

    /**
     * Stops recording and releases the microphone; the read thread ends with it.
     */
    public synchronized void stopRecord() {
        if (mAudioRecord != null) {
            mAudioRecord.stop();
            releaseRecord();
        }
    }

    private void releaseRecord() {
        mAudioRecord.release();
        mAudioRecord = null;
    }

    /**
     * Level of 16-bit little-endian samples: 20 * log10 of their root mean square.
     */
    private static int calculateDb(byte[] data, int length) {
        int samples = length / 2;
        if (samples == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < samples * 2; i += 2) {
            short sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += (double) sample * sample;
        }
        double rms = Math.sqrt(sum / samples);
        return rms > 1 ? (int) (20 * Math.log10(rms)) : 0;
    }

    /**
     * Reads from its AudioRecord until that record stops recording.
     */
    private class RecordThread extends Thread {

        private final AudioRecord mRecord;
        private final byte[] mBuffer;

        RecordThread(AudioRecord record, int bufferSize) {
            mRecord = record;
            mBuffer = new byte[bufferSize];
        }

        @Override
        public void run() {
            while (mRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                int read = mRecord.read(mBuffer, 0, mBuffer.length);
                RecorderListener listener = mRecordListener;
                if (read > 0 && listener != null) {
                    byte[] data = new byte[read];
                    System.arraycopy(mBuffer, 0, data, 0, read);
                    listener.onRecord(data, calculateDb(data, read));
                }
            }
        }
    }
}
