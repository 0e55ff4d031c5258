package com.valsadex.childcamera.logicrelated.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IjkVideoViewTest {

    @Test
    public void progressListenerTicksWhilePlayingUntilTurnedOff() {
        IjkVideoView view = new IjkVideoView(RuntimeEnvironment.getApplication(), null);
        final int[] ticks = {0};
        view.setOnProgressChangeListenern(new IjkVideoView.OnProgressChangeListener() {
            @Override
            public void progressChange() {
                ticks[0]++;
            }
        });
        view.setRealtime(true);
        view.setVideoURI(Uri.parse("tcp://127.0.0.1:6789"));
        view.start();
        view.setReflashProgress(true);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue("ticks: " + ticks[0], ticks[0] >= 2);

        view.setReflashProgress(false);
        int stoppedAt = ticks[0];
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(stoppedAt, ticks[0]);
        view.stopPlayback();
    }
}
