package com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.videoplay;

import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.CameraTestRig.shownRes;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.CameraTestRig.sleep;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.CameraTestRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.jnibean.VSFileInfoBean;
import com.valsadex.childcamera.logicrelated.conversionutil.LocalConversionUtil;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.CameraTestRig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInCamera;

/**
 * A card video played on the camera, opened as the album opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /**
     * Holds the controller of every player that open built, so tearDown can end each screen's
     * lifecycle after the test.
     */
    private final List<ActivityController<VideoPlayActivity>> mControllers = new ArrayList<>();

    @After
    public void tearDown() {
        // The list holds every player that open built, including one already finished by the
        // offline notification, and each is driven through pause, stop and destroy.
        for (ActivityController<VideoPlayActivity> controller : mControllers) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Returns the player after setup (create, start, resume), built from the very intent the
     * album-side call produced.
     */
    private VideoPlayActivity open(String devPath) {
        // A bare activity stands in for the album; the start request lands on its shadow, where
        // getNextStartedActivity can read it back.
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        FileNode node = new FileNode();
        // The bean gets the card path, the path's last segment as its name (clip.avi for
        // /DCIM/clip.avi) and zero for both numeric fields.
        LocalConversionUtil.conversionVsfile2FileNode(new VSFileInfoBean(devPath, new File(devPath).getName(), 0, 0), node);
        MainFrameHandleInstance.getInstance().showVideoPlayerActivity(album, node);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(album).getNextStartedActivity()).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** The phone is on the camera's Wi-Fi; the card holds a 10-second video. */
    @Test
    public void cardVideoPlaysAndPausesRefusedFileDoesNothingOfflineCloses() throws Exception {
        CameraTestRig.standInCamera(mTemp.getRoot());
        DhcpInfo dhcp = new DhcpInfo();
        // Setting a DHCP gateway on the Wi-Fi manager's shadow is how this test puts the phone on
        // the camera's Wi-Fi.
        dhcp.gateway = 0x0100007f;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        File video = StandInCamera.cardFile("/DCIM/clip.avi");
        video.getParentFile().mkdirs();
        // 64 zero bytes are enough, because the duration comes from the metadata shadow below
        // rather than from the file's content.
        Files.write(video.toPath(), new byte[64]);
        // A duration of 10000 ms for this path gives the expected length text 00:00:10 and a seek
        // bar maximum of 10000.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");

        VideoPlayActivity activity = open("/DCIM/clip.avi");
        final TextView length = activity.findViewById(R.id.player_overlay_length);
        final TextView time = activity.findViewById(R.id.player_overlay_time);
        final SeekBar bar = activity.findViewById(R.id.player_overlay_seekbar);
        ImageView button = activity.findViewById(R.id.video_preview_play);
        // waitFor keeps running the main looper, because the length text is not expected to be
        // filled in right after setup.
        waitFor("the length", () -> "00:00:10".equals(length.getText().toString()));
        assertEquals(10000, bar.getMax());
        waitFor("the first second", () -> bar.getProgress() >= 1000);
        // Progress is in milliseconds and the time text shows whole seconds, for example 1400
        // becomes 00:00:01. A single digit is appended, so this only holds while progress is below
        // 10000.
        assertEquals("00:00:0" + bar.getProgress() / 1000, time.getText().toString());

        // Tapping while the video plays pauses it, and the button switches to the play icon.
        button.performClick();
        assertEquals(R.drawable.ic_video_play, shownRes(button));
        sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress is sampled after a short sleep and an idle. After 1.3 s more of sleep and
        // idling it must be unchanged, which shows the pause holds.
        final int pausedAt = bar.getProgress();
        sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pausedAt, bar.getProgress());
        // While paused, 31 s of looper time leave the button visible; in the playing case below,
        // the same time hides it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, button.getVisibility());
        // A second tap resumes: the pause icon returns and progress climbs past the paused value.
        button.performClick();
        assertEquals(R.drawable.ic_video_pause, shownRes(button));
        waitFor("playing on", () -> bar.getProgress() > pausedAt);
        // 30 s of playing hide the button; a tap on the video shows it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.GONE, button.getVisibility());
        activity.findViewById(R.id.video_preview_videoview).performClick();
        assertEquals(View.VISIBLE, button.getVisibility());

        // A path with no card file behind it: the screen still opens and a tap still shows the
        // pause icon, but no length is ever filled in.
        VideoPlayActivity refused = open("/DCIM/missing.avi");
        ImageView refusedButton = refused.findViewById(R.id.video_preview_play);
        refusedButton.performClick();
        assertEquals(R.drawable.ic_video_pause, shownRes(refusedButton));
        assertEquals("", ((TextView) refused.findViewById(R.id.player_overlay_length)).getText().toString());

        // The offline notification must finish both players, the one that played and the one whose
        // file was missing.
        MainFrameHandleInstance.getInstance().sendDeviceOfflineBoradcastNotify();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(refused.isFinishing());
    }
}
