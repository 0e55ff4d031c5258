package com.valsadex.childcamera.uirelated.otherabout.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilToolsTest {

    @Test
    public void timeToStrGivesHoursMinutesSeconds() {
        assertEquals("00:00:00", VideoUtils.timeToStr(0));
        assertEquals("00:01:15", VideoUtils.timeToStr(75 * 1000));
        assertEquals("01:02:03", VideoUtils.timeToStr(3723999L));
    }

    /** Vectors from openssl (md5; enc -aes-256-cbc -nopad with the strings' bytes as key and iv). */
    @Test
    public void licenceDigestsMatchKnownVectors() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UtilTools.cachePathMD5ValueForKey("abc"));
        assertEquals("159efefca4800184b8f03cc85e08b4b94bcf80f1fea2f5fdabc661ac23ef9a0f",
                UtilTools.encrypt("0123456789abcdef0123456789abcdef",
                        "00112233445566778899aabbccddeeff", "fedcba9876543210"));
    }

    @Test
    public void frameOverlayHasThePhotosSize() {
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Bitmap framed = FileUtil.toConformBitmap(photo, frame);
        assertEquals(64, framed.getWidth());
        assertEquals(48, framed.getHeight());
    }
}
