package com.valsadex.childcamera.logicrelated.interphone.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {

    @After
    public void tearDown() {
        AudioRecordManager.getInstance().stopRecord();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void startRecordDeliversBuffersWithTheirLevel() throws Exception {
        // Every sample is 4096 (little-endian 00 10): 20 * log10(4096) = 72.2 dB.
        final ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                for (int i = offset; i < offset + size; i += 2) {
                    audioData[i] = 0;
                    audioData[i + 1] = 0x10;
                }
                return size;
            }
        };
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            @Override
            public ShadowAudioRecord.AudioRecordSource get(AudioRecord audioRecord) {
                return source;
            }
        });
        final CountDownLatch received = new CountDownLatch(1);
        final byte[][] data = new byte[1][];
        final int[] level = new int[1];
        AudioRecordManager manager = AudioRecordManager.getInstance();
        manager.setRecordListener(new AudioRecordManager.RecorderListener() {
            @Override
            public void onRecord(byte[] d, int dB) {
                if (received.getCount() > 0) {
                    data[0] = d;
                    level[0] = dB;
                    received.countDown();
                }
            }
        });

        assertEquals(1, manager.startRecord());
        assertTrue(received.await(5, TimeUnit.SECONDS));
        assertTrue(data[0].length > 0);
        assertEquals(0x10, data[0][1]);
        assertEquals(72, level[0]);
    }
}
