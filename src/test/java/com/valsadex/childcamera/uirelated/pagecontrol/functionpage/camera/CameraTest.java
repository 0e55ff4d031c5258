/*
 * Robolectric tests here drive the camera screen, the home page's photo button and VideoCapture
 * against the StandInCamera, whose lens folder setUp seeds with one blue 160x120 JPEG. Most tests
 * open CameraShowActivity through openCamera, which waits until the IjkMediaPlayer inside the live
 * view reports playing. The tests then click views and use CameraTestRig.waitFor to run the main
 * looper until a toast, thumbnail or file appears. Saved photos and videos are found through the
 * path SpUtils keeps under Constant.LAST_SAVE_PATH, and are checked by name, folder and bytes.
 * tearDown destroys an activity that is still alive, stops AudioRecordManager's recording and
 * clears the microphone source that the talk test sets.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera;

import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.CameraTestRig.shownRes;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.CameraTestRig.sleep;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.CameraTestRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.jni.UStorageDeviceModule;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.logicrelated.interphone.ClientManager;
import com.valsadex.childcamera.logicrelated.interphone.audio.AudioRecordManager;
import com.valsadex.childcamera.logicrelated.license.LicenseCheckInstance;
import com.valsadex.childcamera.logicrelated.vdeorecordcapture.OnVideoCaptureListener;
import com.valsadex.childcamera.logicrelated.vdeorecordcapture.VideoCapture;
import com.valsadex.childcamera.uirelated.otherabout.dialog.CameraDeviceInitializationErrorDialog;
import com.valsadex.childcamera.uirelated.otherabout.function.SpUtils;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad.NotepadBrowseActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.initframe.HomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInCamera;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The camera screen (started directly: the stand-in refuses the licence) on
 * the stand-in camera, whose lens delivers one blue JPEG picture.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards; CameraTestRig puts
     * the camera's card and lens folders and its speaker file under its root.
     */
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /**
     * These are the exact bytes written to the lens folder, and saved photos and AVI chunks are
     * compared with them byte for byte, so the photo path must store the picture unchanged.
     */
    private byte[] mLensPicture;
    /**
     * Set only by openCamera and used by tests that pause, resume or change configuration; it
     * stays null in tests that never open the camera screen, which tearDown checks before using
     * it.
     */
    private ActivityController<CameraShowActivity> mController;

    @Before
    public void setUp() throws Exception {
        // Connects the StandInCamera under the temporary root and sets Constant.CAMERA_STATUS to 2
        // before any activity is built, so each camera screen starts with a ready camera.
        File lens = CameraTestRig.standInCamera(mTemp.getRoot());
        // A picture of 160x120 is what the framed-photo test expects back, with (80, 60) as its
        // centre pixel.
        mLensPicture = CameraTestRig.jpeg(160, 120, Color.BLUE);
        Files.write(new File(lens, "a.jpg").toPath(), mLensPicture);
    }

    @After
    public void tearDown() {
        // Some tests destroy the activity themselves, and the isDestroyed check keeps the
        // controller from being driven through pause and stop a second time.
        if (mController != null && !mController.get().isDestroyed()) {
            mController.pause().stop().destroy();
        }
        // This runs even when the talk test fails before pressTalkButton(false), so no recording
        // is left running into the next test.
        AudioRecordManager.getInstance().stopRecord();
        ShadowAudioRecord.clearSource();
    }

    private CameraShowActivity openCamera() {
        // setup() runs create, start, post-create, resume and visible, so the screen is laid out
        // before the wait for playback starts.
        mController = Robolectric.buildActivity(CameraShowActivity.class).setup();
        final CameraShowActivity activity = mController.get();
        // The player may be null until the live view starts playback, so both checks are polled,
        // for up to 5 s.
        waitFor("the live view", () -> player(activity) != null && player(activity).isPlaying());
        return activity;
    }

    private static IjkMediaPlayer player(CameraShowActivity activity) {
        // This reads the private mMediaPlayer field of the live-view widget by reflection, so if
        // that field is renamed, every test that opens the camera fails here.
        return ReflectionHelpers.getField(activity.findViewById(R.id.camera_show_show), "mMediaPlayer");
    }

    private static String lastSavePath(CameraShowActivity activity) {
        // Returns "" when nothing has been saved yet, so path and suffix assertions then fail on
        // the value instead of throwing.
        return new SpUtils(activity).getString(Constant.LAST_SAVE_PATH, "");
    }

    /** The thumbnail shows a loaded picture, not the default one. */
    private static boolean showsPhoto(ImageView view) {
        // A null drawable counts as not loaded. A loaded bitmap that was not made from a resource
        // gives 0 from shownRes, so it passes the second check.
        return view.getDrawable() != null && shownRes(view) != R.drawable.ic_default_photo;
    }

    private static File oldPhoto(byte[] data) throws Exception {
        // Placed in the transfer download folder, the folder the shutter also saves into. The
        // fixed name Photo_old.JPG cannot clash with the names that later saves produce.
        File photo = new File(AppPathInfo.getTransferDownloadPath(), "Photo_old.JPG");
        Files.write(photo.toPath(), data);
        return photo;
    }

    private static void waitForToast() {
        // Any toast ends the wait, including a failure toast, so callers must assert the text
        // afterwards.
        waitFor("the result toast", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static void pickFrame(GridView grid, int position) {
        // The cell is built through the adapter and clicked directly, so the grid's item listener
        // runs without the cell being laid out; the id passed is the position.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void homeTakePhotoOpensWifiSettingsOrTheLicenceError() {
        // Grants both storage permissions in Robolectric's application shadow before the home page
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the camera disconnected and a status of 0, the tap must start the system Wi-Fi
        // settings.
        StandInCamera.sConnected = false;
        Constant.CAMERA_STATUS = 0;
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        View takePhoto = home.findViewById(R.id.app_action_takephoto);

        takePhoto.performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());

        // Reconnects on the loopback address with an empty root and then marks the camera ready
        // with status 2. The tap now reaches the licence check, which the StandInCamera fails.
        UStorageDeviceModule.gStorageCommandHandle.cameraWifiStart("127.0.0.1", Constant.WIFI_CAMERA_PORT, "", 0);
        Constant.CAMERA_STATUS = 2;
        takePhoto.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message must begin with the illegal-device text and end with the licence error code,
        // and no activity may be started alongside it.
        assertTrue(dialog instanceof CameraDeviceInitializationErrorDialog && dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.dialog_message_text)).getText().toString();
        assertTrue(text, text.startsWith(home.getString(R.string.License_Device_Illegal))
                && text.endsWith("errCode: " + LicenseCheckInstance.LICENSE_CHECK_ERROR));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cameraScreenStreamsListsFramesAndShowsTheLastPhoto() throws Exception {
        // The older photo is seeded before the screen opens, so at start the screen must find it
        // for both the thumbnail and the last-save path.
        File photo = oldPhoto(mLensPicture);
        CameraShowActivity activity = openCamera();
        // setUp left sStreaming false, so true here means the screen asked the camera to stream.
        assertTrue(StandInCamera.sStreaming);
        // The player reads a TCP stream on the loopback address at port 6789.
        assertEquals(Uri.parse("tcp://127.0.0.1:6789"), ReflectionHelpers.getField(player(activity), "mUri"));
        // The frame list offers 16 positions; position 0 hides the frame, as the framed-photo test
        // shows.
        assertEquals(16, ((GridView) activity.findViewById(R.id.camera_frame_list)).getAdapter().getCount());
        final ImageView browse = activity.findViewById(R.id.camera_data_browse);
        waitFor("the last photo's thumbnail", () -> showsPhoto(browse));
        assertEquals(photo.getPath(), lastSavePath(activity));

        // Once the photo is deleted, a pause and resume makes the screen look again, and with no
        // photo left the thumbnail falls back to ic_default_photo.
        assertTrue(photo.delete());
        mController.pause().resume();
        assertEquals(R.drawable.ic_default_photo, shownRes(browse));
    }

    /** Default locale, en: the picture is stored as the stream delivered it. */
    @Test
    public void shutterSavesTheLensPicture() throws Exception {
        final CameraShowActivity activity = openCamera();
        // The shutter shows a loading dialog at once, and the dialog must be hidden again by the
        // time the success toast appears.
        activity.findViewById(R.id.camera_action).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        waitForToast();
        assertEquals(activity.getString(R.string.Util_Result_Succeeded), ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        File photo = new File(lastSavePath(activity));
        // The photo goes into the download folder as Photo_*.JPG. Equality with mLensPicture shows
        // that the stream's JPEG was written without being decoded or encoded again.
        assertEquals(new File(AppPathInfo.getTransferDownloadPath()), photo.getParentFile());
        assertTrue(photo.getName(), photo.getName().matches("Photo_.*\\.JPG"));
        assertArrayEquals(mLensPicture, Files.readAllBytes(photo.toPath()));
        // The thumbnail updates after the save, so it is polled and not checked once.
        waitFor("the new photo's thumbnail", () -> showsPhoto((ImageView) activity.findViewById(R.id.camera_data_browse)));
    }

    /**
     * The legacy canvas only notes a bitmap drawn into a rectangle; this one draws it (scaled, its
     * clear pixels left out) as a device does, so the framed photo can be looked at.
     */
    @Implements(Canvas.class)
    public static class DrawingCanvas extends ShadowLegacyCanvas {
        /**
         * The src rectangle and the paint are ignored, and the whole bitmap is scaled to dst. The
         * target is the legacy shadow's private targetBitmap field, and dst must lie inside it
         * because Bitmap.setPixel rejects coordinates outside the bitmap.
         */
        @Implementation
        @Override
        protected void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            Bitmap target = ReflectionHelpers.getField(this, "targetBitmap");
            // Filtered scaling to the size of dst; for example, a 40x30 frame drawn into a 160x120
            // dst is enlarged four times each way before its pixels are copied.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dst.width(), dst.height(), true);
            for (int y = 0; y < dst.height(); y++) {
                for (int x = 0; x < dst.width(); x++) {
                    int color = scaled.getPixel(x, y);
                    // Fully clear pixels are skipped, so the photo already drawn shows through the
                    // frame's clear middle. Partly clear pixels replace the target pixel outright,
                    // without blending.
                    if (Color.alpha(color) != 0) {
                        target.setPixel(dst.left + x, dst.top + y, color);
                    }
                }
            }
        }
    }

    /**
     * Each colour channel may differ by at most 39, and alpha is not compared. For example,
     * 0xff0000ff against 0xff0a05e6 differs by 10, 5 and 25, so it passes.
     */
    private static void assertColorNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    @Config(shadows = DrawingCanvas.class)
    public void framedPhotoIsSavedWithTheFrameInTheNotepadFolder() throws Exception {
        CameraShowActivity activity = openCamera();
        GridView grid = activity.findViewById(R.id.camera_frame_list);
        ImageView frame = activity.findViewById(R.id.camera_frame);
        View save = activity.findViewById(R.id.app_topbar_right_text);

        // Position 3 shows ic_frame3 over the live view and makes the save text on the top bar's
        // right visible.
        pickFrame(grid, 3);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(R.drawable.ic_frame3, shownRes(frame));
        assertEquals(View.VISIBLE, save.getVisibility());

        // The save goes to the notepad folder (getSavePuzzleDataPath), not to the download folder
        // used by the shutter.
        save.performClick();
        waitForToast();
        assertEquals(activity.getString(R.string.Util_Result_Succeeded), ShadowToast.getTextOfLatestToast());
        File[] saved = new File(AppPathInfo.getSavePuzzleDataPath()).listFiles();
        assertTrue(saved.length > 0 && saved[0].getName().matches("Photo_.*\\.JPG"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The file keeps the lens picture's 160x120 size, so the frame was fitted to the photo and
        // not the photo to the frame.
        assertEquals(160, picture.getWidth());
        assertEquals(120, picture.getHeight());
        // The frame's top-left colour must appear near the corner at (2, 2), and the blue photo
        // must show at the centre (80, 60) through the frame's clear middle.
        int frameColor = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_frame3).getPixel(0, 0);
        assertColorNear(frameColor, picture.getPixel(2, 2));
        assertColorNear(Color.BLUE, picture.getPixel(80, 60));

        // Position 0 removes the frame and hides the save text again.
        pickFrame(grid, 0);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(View.GONE, save.getVisibility());
    }

    @Test
    public void videoModeRecordsTheArrivingFramesIntoAnAvi() throws Exception {
        CameraShowActivity activity = openCamera();
        ImageView shutter = activity.findViewById(R.id.camera_action);
        View mode = activity.findViewById(R.id.camera_action_change);
        final TextView time = activity.findViewById(R.id.camera_take_recode_time);

        // The mode button switches to video and shows the row with the recording time.
        mode.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_take_recode_rl).getVisibility());
        shutter.performClick();
        // Idling runs the posted UI changes that swap the shutter icon and hide the thumbnail, the
        // mode button and the back image while recording.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_take_video_press, shownRes(shutter));
        assertEquals(View.GONE, activity.findViewById(R.id.camera_data_browse).getVisibility());
        assertEquals(View.GONE, mode.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.app_topbar_left_image).getVisibility());
        // The timer reaches 00:00:01 after about a second of real time, well inside waitFor's 5 s
        // limit.
        waitFor("the timer's first second", () -> "00:00:01".equals(time.getText().toString()));
        // Back is ignored while recording, so the activity must not be finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // A second shutter tap stops the recording, and the toast marks the file as written.
        shutter.performClick();
        waitForToast();
        assertEquals(R.drawable.ic_take_video, shownRes(shutter));
        File video = new File(lastSavePath(activity));
        assertEquals(new File(AppPathInfo.getTransferDownloadPath()), video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("Video_.*\\.avi"));
        byte[] avi = Files.readAllBytes(video.toPath());
        // avih's frame count; the first video chunk holds the lens picture.
        assertTrue(ByteBuffer.wrap(avi).order(ByteOrder.LITTLE_ENDIAN).getInt(48) > 0);
        // The search starts at a fixed offset, and adding 8 steps past the four-byte chunk id and
        // four-byte size that RIFF puts before chunk data. ISO-8859-1 maps each byte to one char,
        // so the string index equals the byte offset.
        int chunk = new String(avi, StandardCharsets.ISO_8859_1).indexOf("00dc", 326) + 8;
        // Only the first video chunk is compared, and only over the length of the lens picture.
        assertArrayEquals(mLensPicture, Arrays.copyOfRange(avi, chunk, chunk + mLensPicture.length));
    }

    @Test
    public void lensButtonSwitchesTheCamera() {
        CameraShowActivity activity = openCamera();
        View lensButton = activity.findViewById(R.id.app_topbar_center_image);
        // Switching the lens reports success with a toast, and afterwards the button must be
        // enabled again so it can be pressed once more.
        lensButton.performClick();
        assertEquals(activity.getString(R.string.Util_Result_Succeeded), ShadowToast.getTextOfLatestToast());
        assertTrue(lensButton.isEnabled());
    }

    /** The system turns the screen after each requested orientation. */
    @Test
    public void fullScreenTurnsToLandscapeAndBackReturns() {
        openCamera();
        // Full screen only requests landscape. Robolectric does not turn the screen, so the
        // qualifier change and configurationChange below do what the system would do.
        mController.get().findViewById(R.id.camera_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mController.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        mController.configurationChange();
        // configurationChange may create a new activity, so the activity is fetched again from the
        // controller each time.
        CameraShowActivity activity = mController.get();
        assertEquals(View.GONE, activity.findViewById(R.id.camera_frame_ll).getVisibility());
        // In landscape, both bars must have a transparent ColorDrawable background; the cast fails
        // if either background is some other drawable.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.findViewById(R.id.camera_action_topbar).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.findViewById(R.id.camera_actionbar).getBackground()).getColor());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // In landscape, the top bar's back image turns the screen back to portrait and does not
        // close it.
        activity.findViewById(R.id.app_topbar_left_image).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        mController.configurationChange();
        activity = mController.get();
        // Back in portrait, the frame list shows again and the full-screen window flag is cleared.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_frame_ll).getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void thumbnailOpensTheLastPhotoInTheNotepadBrowser() throws Exception {
        File photo = oldPhoto(mLensPicture);
        CameraShowActivity activity = openCamera();
        View browse = activity.findViewById(R.id.camera_data_browse);

        // The thumbnail click starts an intent that carries the photo's FileNode under
        // BROWSE_PHOTO. Building NotepadBrowseActivity from that same intent checks that the page
        // accepts it and shows the file name as its title.
        browse.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(photo.getPath(), ((FileNode) intent.getSerializableExtra("BROWSE_PHOTO")).getmFileDevPath());
        NotepadBrowseActivity page = Robolectric.buildActivity(NotepadBrowseActivity.class, intent).setup().get();
        assertEquals(photo.getName(), ((TextView) page.findViewById(R.id.app_topbar_center_text)).getText().toString());

        // With the photo gone, a click starts nothing.
        assertTrue(photo.delete());
        browse.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** While recording: the video is finished and its timer stopped. */
    @Test
    public void offlineNoticeClosesTheCameraScreen() {
        // Switching to video and tapping the shutter starts a recording before the offline notice
        // is sent; the idle afterwards delivers the notice, which finishes the screen.
        CameraShowActivity activity = openCamera();
        activity.findViewById(R.id.camera_action_change).performClick();
        activity.findViewById(R.id.camera_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainFrameHandleInstance.getInstance().sendDeviceOfflineBoradcastNotify();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Destroying the screen finishes the video, so the last-save path then ends in .avi, and
        // it clears the private timer field to null.
        mController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastSavePath(activity), lastSavePath(activity).endsWith(".avi"));
        assertNull(ReflectionHelpers.getField(activity, "timer"));
    }

    /** A capture with no listener (none set yet, or destroyed) still lets later captures report. */
    @Test
    public void captureWithoutAListenerLeavesTheNextCaptureWorking() {
        // A VideoCapture is built directly, without a screen, so no listener exists for the first
        // capture.
        VideoCapture capture = new VideoCapture(new SpUtils(RuntimeEnvironment.getApplication()));
        // The second argument is false here and in the loop below. Without a listener, the only
        // sign of success is a file in the download folder.
        capture.capture(mLensPicture, false);
        final File photos = new File(AppPathInfo.getTransferDownloadPath());
        waitFor("the photo", () -> photos.list() != null && photos.list().length > 0);
        // Counts failures and successes alike; onCompleted is not counted.
        final AtomicInteger reports = new AtomicInteger();
        capture.setOnCaptureListener(new OnVideoCaptureListener() {
            public void onCompleted() {
            }

            public void onFailed() {
                reports.incrementAndGet();
            }

            public void onSuccessful() {
                reports.incrementAndGet();
            }
        });
        // Each poll starts another capture until one of them reports, so a capture that never
        // reports cannot stall the wait past its 5 s limit.
        waitFor("a report", () -> {
            capture.capture(mLensPicture, false);
            return reports.get() > 0;
        });
    }

    /** The microphone gives 0x11 bytes, 20 ms a buffer. */
    @Test
    public void talkButtonSendsTheMicrophoneToTheSpeaker() throws Exception {
        // Each read blocks for 20 ms, fills the whole requested range with 0x11, reports all of it
        // as read and is counted, so the test can tell when reading stops.
        final AtomicInteger reads = new AtomicInteger();
        final ShadowAudioRecord.AudioRecordSource microphone = new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                sleep(20);
                Arrays.fill(audioData, offset, offset + size, (byte) 0x11);
                reads.incrementAndGet();
                return size;
            }
        };
        // Every AudioRecord created from here on reads from this one source until tearDown clears
        // it.
        ShadowAudioRecord.setSourceProvider(new ShadowAudioRecord.AudioRecordSourceProvider() {
            @Override
            public ShadowAudioRecord.AudioRecordSource get(AudioRecord audioRecord) {
                return microphone;
            }
        });
        // This is the speaker file that setUp configured under the temporary root; it grows as
        // sound reaches the camera.
        final File speaker = StandInCamera.speakerFile();
        openCamera();

        ClientManager.getClient().pressTalkButton(true);
        waitFor("sound at the speaker", () -> speaker.length() > 0);
        byte[] heard = Files.readAllBytes(speaker.toPath());
        // Finding 0x11 at both ends of the file shows that the microphone bytes reached the
        // speaker unchanged.
        assertEquals(0x11, heard[0]);
        assertEquals(0x11, heard[heard.length - 1]);

        // After release, 100 ms lets buffers already in flight land. Over the next 200 ms, about
        // ten reads' worth, neither the read count nor the file may grow, so both recording and
        // sending have stopped.
        ClientManager.getClient().pressTalkButton(false);
        sleep(100);
        int readsAtRelease = reads.get();
        long lengthAtRelease = speaker.length();
        sleep(200);
        assertEquals(readsAtRelease, reads.get());
        assertEquals(lengthAtRelease, speaker.length());
    }
}
