package com.valsadex.childcamera.logicrelated.vdeorecordcapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valsadex.childcamera.uirelated.otherabout.function.SpUtils;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordTest {

    /** A JPEG picture cut short: SOI, a SOF0 segment of 64 x 48, EOI (17 bytes, padded in the file). */
    private static final byte[] FRAME = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xC0, 0, 11, 8,
            0, 48, 0, 64, 1, 1, 0x11, 0, (byte) 0xFF, (byte) 0xD9};

    @Test
    public void recordsFramesAndAudioIntoAnIndexedAvi() throws Exception {
        SpUtils sp = new SpUtils(RuntimeEnvironment.getApplication());
        VideoRecord record = new VideoRecord(sp);
        final List<String> events = new ArrayList<>();
        record.prepare(new OnRecordStateListener() {
            @Override
            public void onPrepared() {
                events.add("prepared");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }

            @Override
            public void onError(String msg) {
                events.add("error " + msg);
            }
        });
        assertEquals(Arrays.asList("prepared"), events);
        byte[] audio = new byte[320];
        for (int i = 0; i < 3; i++) {
            assertTrue(record.write(i, FRAME));
            assertTrue(record.write(i, audio));
        }
        record.close();
        assertEquals(Arrays.asList("prepared", "stop"), events);
        assertFalse(record.write(3, FRAME));

        String path = record.getCurrentFilePath();
        assertEquals(path, sp.getString(Constant.LAST_SAVE_PATH, ""));
        assertTrue(new File(path).getName().matches("Video_.*\\.avi"));
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", id(b, 0));
        assertEquals(b.capacity() - 8, b.getInt(4));
        assertEquals("AVI hdrl", id(b, 8) + id(b, 20));
        // avih: total frames, width, height
        assertEquals(3, b.getInt(48));
        assertEquals(64, b.getInt(64));
        assertEquals(48, b.getInt(68));
        // video strh: vids MJPG, length in frames; strf: BITMAPINFOHEADER width
        assertEquals("vidsMJPG", id(b, 108) + id(b, 112));
        assertEquals(3, b.getInt(140));
        assertEquals(64, b.getInt(176));
        // audio strh: length in 2-byte blocks; strf: PCM, mono, 8000 Hz, 16-bit
        assertEquals("auds", id(b, 232));
        assertEquals(3 * 320 / 2, b.getInt(264));
        assertEquals(1, b.getShort(296));
        assertEquals(1, b.getShort(298));
        assertEquals(8000, b.getInt(300));
        assertEquals(16, b.getShort(310));

        assertEquals("movi", id(b, 322));
        int idx1 = 322 + b.getInt(318);
        assertEquals("idx1", id(b, idx1));
        assertEquals(6 * 16, b.getInt(idx1 + 4));
        int frames = 0;
        for (int entry = idx1 + 8; entry < idx1 + 8 + 6 * 16; entry += 16) {
            // each entry names the chunk at its offset from 'movi', with that chunk's size
            int chunk = 322 + b.getInt(entry + 8);
            assertEquals(id(b, entry), id(b, chunk));
            assertEquals(b.getInt(entry + 12), b.getInt(chunk + 4));
            if (id(b, entry).equals("00dc")) {
                frames++;
                assertEquals(FRAME.length, b.getInt(chunk + 4));
            }
        }
        assertEquals(3, frames);
    }

    private static String id(ByteBuffer b, int offset) {
        return new String(b.array(), offset, 4, StandardCharsets.US_ASCII);
    }
}
