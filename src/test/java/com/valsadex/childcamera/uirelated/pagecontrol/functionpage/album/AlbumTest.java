package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.otherabout.util.VideoUtils;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit;
import com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.photopreview.PhotoPreviewActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.videoplay.VideoPlayActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.DownloadFileRunable;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.view.AlbunListView;
import com.jni.AOADeviceHandle;
import com.jni.UStorageDeviceModule;
import com.jni.CallBack.UCallBackInfo;
import com.jni.CallBack.UCallProgressBack;
import com.jnibean.VSFileInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import standin.StandInCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album screen: the phone library comes from a content provider, the app
 * album from its photo folder, the camera album from the stand-in camera's card folder.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * insertCard creates its card folder inside this per-test folder.
     */
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /** The files of the phone's media library. */
    final List<File> mPhoneFiles = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInCamera.sConnected = false;
        StandInCamera.sPlaybackPath = null;
        Constant.CAMERA_STATUS = 0;
        AppPathInfo.HTTP_IP = "";
        System.clearProperty(StandInCamera.PROP_CARD);
        PhotoTestKit.phoneLibrary();
        PhotoTestKit.forgetFileProviderRoots();
    }

    /**
     * The card property is a JVM-wide system property, so it is cleared again to keep this run's
     * card folder from leaking into later tests.
     */
    @After
    public void tearDown() {
        System.clearProperty(StandInCamera.PROP_CARD);
    }

    // ------------------------------------------------------------------ files

    /** A file of the given content, last changed at time (yyyyMMddHHmm). */
    static File put(File folder, String name, String time, byte[] data) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // The time has minute precision. For example, 202405011000 is 1 May 2024 at 10:00 in the
        // default time zone, and the tests expect 2024-05-01 as that file's day header.
        file.setLastModified(new SimpleDateFormat("yyyyMMddHHmm", Locale.US).parse(time).getTime());
        return file;
    }

    /** A PNG picture of the given size. */
    static byte[] png(int width, int height) throws Exception {
        // Only the shape matters: the pixels stay at the default black, and pictureSize later
        // reads wide or tall from the width and height.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * The app album lists this folder, and downloads from the card are expected to land in it (see
     * copyOf).
     */
    static File appFolder() {
        return new File(AppPathInfo.getTransferDownloadPath());
    }

    /** A file of the phone's library (in the phone's picture folder). */
    File phone(String name, String time, byte[] data) throws Exception {
        // The provider built by phoneLibrary returns only the files it is given, so every call
        // registers it again with the whole list so far.
        File file = put(new File(Environment.getExternalStorageDirectory(), "DCIM"), name, time, data);
        mPhoneFiles.add(file);
        PhotoTestKit.phoneLibrary(mPhoneFiles.toArray(new File[0]));
        return file;
    }

    /** Makes a card folder the stand-in camera's card. */
    File insertCard() throws Exception {
        // TemporaryFolder.newFolder throws if "card" already exists, so each test can insert only
        // one card.
        File card = mTemp.newFolder("card");
        System.setProperty(StandInCamera.PROP_CARD, card.getAbsolutePath());
        return card;
    }

    // ------------------------------------------------------------------ screen

    /** Runs the main looper (and the threads posting to it) until the condition holds. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // The condition is checked before any idling, so a condition that already holds returns
        // without running the looper. Otherwise there are up to 1000 rounds of 10 ms of sleep plus
        // 10 ms of looper time, roughly ten seconds of wall clock, before failing.
        for (int i = 0; i < 1000; i++) {
            if (condition.call()) {
                return;
            }
            // The real sleep gives background threads time; idleFor then runs what they posted to
            // the main thread and moves the looper clock on.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static void idle() throws Exception {
        // Ten rounds of 5 ms of sleep and 20 ms of looper time come to about 50 ms of wall clock
        // and 200 ms of simulated time. Every click helper ends with this pause.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static AlbumSelectActivity openAlbums() throws Exception {
        // setup runs create, start and resume, leaving the list page with its three entries; idle
        // then lets the entry pictures start loading.
        AlbumSelectActivity activity = Robolectric.buildActivity(AlbumSelectActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The camera album sits behind the licence check: its detail page (source 2) opens directly. */
    static void openCameraAlbum(AlbumSelectActivity activity) throws Exception {
        // The private handler is reached by reflection. Sending OPEN_DEVICE_ALBUM to it opens the
        // camera album's detail page without the click path, which leads to Wi-Fi settings or the
        // licence error instead.
        Field field = AlbumSelectActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        ((Handler) field.get(activity)).sendEmptyMessage(AlbunListView.OPEN_DEVICE_ALBUM);
        idle();
    }

    static void click(AlbumSelectActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(AlbumSelectActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static GridView grid(AlbumSelectActivity activity) {
        // Returns null while the list page is shown; several tests rely on this to tell the list
        // page from a detail page.
        return (GridView) activity.findViewById(R.id.album_select_gridlist);
    }

    /** What the grid shows, in order: each day header's text and each file's name. */
    static List<String> shown(AlbumSelectActivity activity) {
        List<String> shown = new ArrayList<>();
        GridView grid = grid(activity);
        // Only laid-out children are walked, so this reports what is on screen, not everything in
        // the adapter; a missing grid gives an empty list.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            TextView header = (TextView) grid.getChildAt(i).findViewById(R.id.tv_header);
            // The adapter position of a child is the first visible position plus the child's
            // index; a child carrying a tv_header view counts as a day header, otherwise its
            // FileNode's name is taken.
            Object item = grid.getItemAtPosition(grid.getFirstVisiblePosition() + i);
            if (header != null) {
                shown.add(header.getText().toString());
            } else if (item instanceof FileNode) {
                shown.add(((FileNode) item).getmFileName());
            }
        }
        return shown;
    }

    static void assertShown(final AlbumSelectActivity activity, String... expected) throws Exception {
        final List<String> list = Arrays.asList(expected);
        // If the wait times out, the finally block compares again, so the failure shows the
        // expected and the actual lists instead of only the timeout message.
        try {
            waitFor("grid", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shown(activity).equals(list);
                }
            });
        } finally {
            assertEquals(list, shown(activity));
        }
    }

    /** The grid cell of the named file. */
    static View cell(AlbumSelectActivity activity, String name) {
        GridView grid = grid(activity);
        // Only on-screen cells are searched, so a file scrolled out of view fails here just like a
        // file that is not listed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object item = grid.getItemAtPosition(grid.getFirstVisiblePosition() + i);
            if (item instanceof FileNode && ((FileNode) item).getmFileName().equals(name)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("not shown: " + name);
    }

    /** Taps the named file's cell. */
    static void tap(AlbumSelectActivity activity, String name) throws Exception {
        GridView grid = grid(activity);
        View cell = cell(activity, name);
        // performItemClick needs the adapter position, so the cell's child index is offset by the
        // first visible position, and the item id is read from the adapter.
        int position = grid.getFirstVisiblePosition() + grid.indexOfChild(cell);
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        idle();
    }

    static Intent nextStarted() {
        // The application shadow records starts from every activity. Each call takes one intent
        // off its queue, so null means nothing was started since the last read.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shape of the loaded picture an image view shows; null while it shows its placeholder. */
    static String pictureSize(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A drawable created from a resource has a resource id other than -1 and counts as the
        // placeholder; only a bitmap loaded from a file is measured.
        if (!(drawable instanceof BitmapDrawable) || shadowOf(drawable).getCreatedFromResId() != -1) {
            return null;
        }
        // For example png(30, 10) gives wide and png(10, 30) gives tall; a square picture counts
        // as tall.
        return ((BitmapDrawable) drawable).getBitmap().getWidth() > ((BitmapDrawable) drawable).getBitmap().getHeight()
                ? "wide" : "tall";
    }

    // ------------------------------------------------------------------ tests

    /** The three entries, the newest pictures, and the camera entry's two refusals. */
    @Test
    public void albumListShowsNewestPicturesAndGuardsTheCameraEntry() throws Exception {
        // Within each album the newest file has the opposite shape to the older one, so the
        // expected wide phone image and tall app image prove each entry shows its newest picture.
        phone("old.png", "202401010900", png(10, 30));
        phone("new.png", "202402010900", png(30, 10));
        put(appFolder(), "older.png", "202403010900", png(30, 10));
        put(appFolder(), "newest.png", "202404010900", png(10, 30));

        final AlbumSelectActivity activity = openAlbums();
        assertEquals("Phone album", text(activity, R.id.album_list_phone_text));
        assertEquals("Saved by this app", text(activity, R.id.album_list_app_text));
        assertEquals("Camera album", text(activity, R.id.album_list_device_text));
        assertEquals(View.VISIBLE, visibility(activity, R.id.album_list_device_ll));
        waitFor("pictures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pictureSize((ImageView) activity.findViewById(R.id.album_list_phone_image)) != null
                        && pictureSize((ImageView) activity.findViewById(R.id.album_list_app_image)) != null;
            }
        });
        assertEquals("wide", pictureSize((ImageView) activity.findViewById(R.id.album_list_phone_image)));
        assertEquals("tall", pictureSize((ImageView) activity.findViewById(R.id.album_list_app_image)));

        // not connected: the Wi-Fi settings
        click(activity, R.id.album_list_device_ll);
        // Not connected and with CAMERA_STATUS 0 from setUp, the camera entry opens the system
        // Wi-Fi settings.
        assertEquals("android.settings.WIFI_SETTINGS", nextStarted().getAction());

        // connected, licence refused: the licence error, and the list stays
        Constant.CAMERA_STATUS = 2;
        // The Wi-Fi intent above was already taken by nextStarted, so the null here means this tap
        // started nothing.
        click(activity, R.id.album_list_device_ll);
        assertNull(nextStarted());
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text);
        assertEquals("This camera is not licensed for this app.\r\n\r\nerrCode: 0", message.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No grid means the page stayed on the list behind the licence dialog.
        assertNull(grid(activity));
    }

    /** Phone and app albums in day groups, newest first; an empty album's picture. */
    @Test
    public void phoneAndAppAlbumsShowFilesByDayNewestFirst() throws Exception {
        // p1 falls on 1 March, p2 and v1 on 2 March. Within a day the later time comes first (v1
        // at 12:00, then p2 at 09:00), and the video row shares the grid with the photos.
        phone("p1.jpg", "202403011000", new byte[10]);
        phone("p2.jpg", "202403020900", new byte[10]);
        phone("v1.mp4", "202403021200", new byte[10]);
        AlbumSelectActivity activity = openAlbums();

        click(activity, R.id.album_list_phone_ll);
        assertShown(activity, "2024-03-02", "v1.mp4", "p2.jpg", "2024-03-01", "p1.jpg");
        assertEquals(View.GONE, visibility(activity, R.id.album_empty));

        // Back from a detail page returns to the list page, so the next entry can be tapped.
        back(activity);
        click(activity, R.id.album_list_app_ll);
        // The app folder has no files yet, so the grid is empty and the empty-album picture shows.
        assertShown(activity);
        assertEquals(View.VISIBLE, visibility(activity, R.id.album_empty));

        put(appFolder(), "a.jpg", "202405011000", new byte[10]);
        put(appFolder(), "b.png", "202405030800", new byte[10]);
        put(appFolder(), "c.mp4", "202405031500", new byte[10]);
        // These files were written while the app album was open; the entry is left and opened
        // again before the grid is checked.
        back(activity);
        click(activity, R.id.album_list_app_ll);
        assertShown(activity, "2024-05-03", "c.mp4", "b.png", "2024-05-01", "a.jpg");
        assertEquals(View.GONE, visibility(activity, R.id.album_empty));
    }

    /** The card's photos and videos, remote photos with their download icon; no card. */
    @Test
    public void cameraAlbumShowsTheCardOrTheNoCardPicture() throws Exception {
        File card = insertCard();
        // b.jpg has the same name and time as b.mp4, and the expected grid leaves it out. a.jpg is
        // a plain card photo and shows the download icon, while the video does not.
        put(card, "DCIM/a.jpg", "202406011000", new byte[100]);
        put(card, "DCIM/b.mp4", "202406021000", new byte[100]);
        put(card, "DCIM/b.jpg", "202406021000", png(8, 8));
        AlbumSelectActivity activity = openAlbums();
        openCameraAlbum(activity);

        assertShown(activity, "2024-06-02", "b.mp4", "2024-06-01", "a.jpg");
        assertEquals(View.VISIBLE, visibility(cell(activity, "a.jpg"), R.id.camera_data_download));
        assertEquals(View.GONE, visibility(cell(activity, "b.mp4"), R.id.camera_data_download));
        assertEquals(View.GONE, visibility(activity, R.id.tf_empty));
        // With a card present, Edit is offered and the bottom bar's share button reads Download.
        assertEquals(View.VISIBLE, visibility(activity, R.id.app_topbar_right_text));
        assertEquals("Download", text(activity, R.id.app_bottombar_share_text));

        // The property now points to a folder that does not exist, which the second album treats
        // as no card.
        System.setProperty(StandInCamera.PROP_CARD, new File(card, "gone").getAbsolutePath());
        AlbumSelectActivity noCard = openAlbums();
        openCameraAlbum(noCard);
        assertEquals(View.VISIBLE, visibility(noCard, R.id.tf_empty));
        assertEquals(View.GONE, visibility(noCard, R.id.app_topbar_right_text));
        // the no-card picture is not the empty album's
        assertNotEquals(shadowOf(((ImageView) noCard.findViewById(R.id.tf_empty)).getDrawable()).getCreatedFromResId(),
                shadowOf(((ImageView) noCard.findViewById(R.id.album_empty)).getDrawable()).getCreatedFromResId());
    }

    /** Edit, taps, a day's header button, Select all / Unselect all, Exit. */
    @Test
    public void editModeSelectsByItemDayAndAll() throws Exception {
        put(appFolder(), "a.jpg", "202405011000", new byte[10]);
        put(appFolder(), "b.jpg", "202405021000", new byte[10]);
        // b and c fall on the same day, and c, written an hour later, is expected first.
        put(appFolder(), "c.jpg", "202405021100", new byte[10]);
        AlbumSelectActivity activity = openAlbums();
        click(activity, R.id.album_list_app_ll);
        assertShown(activity, "2024-05-02", "c.jpg", "b.jpg", "2024-05-01", "a.jpg");

        // Edit turns the top-right label into Exit, and the centre title becomes the selection
        // count.
        click(activity, R.id.app_topbar_right_text);
        assertEquals("Exit", text(activity, R.id.app_topbar_right_text));
        assertEquals("Selected  0", text(activity, R.id.app_topbar_center_text));
        assertEquals(View.VISIBLE, visibility(activity, R.id.album_actionbar));
        assertEquals(View.VISIBLE, visibility(cell(activity, "a.jpg"), R.id.camera_data_select));

        // In edit mode a tap selects a file rather than opening it, and the selected cell shows
        // its mask.
        tap(activity, "a.jpg");
        assertEquals("Selected  1", text(activity, R.id.app_topbar_center_text));
        assertEquals(View.VISIBLE, visibility(cell(activity, "a.jpg"), R.id.camera_data_mask));
        // the header button of 2024-05-02 selects that day, then unselects it
        grid(activity).getChildAt(0).findViewById(R.id.group_all_select).performClick();
        idle();
        // Child 0 is the 2024-05-02 header. Its button adds b and c to a, giving 1 + 2 = 3;
        // pressing it again removes only that day's two, leaving 1.
        assertEquals("Selected  3", text(activity, R.id.app_topbar_center_text));
        grid(activity).getChildAt(0).findViewById(R.id.group_all_select).performClick();
        idle();
        assertEquals("Selected  1", text(activity, R.id.app_topbar_center_text));

        // With 1 of 3 selected, the bottom select button selects all three and flips its label;
        // the next press clears everything.
        click(activity, R.id.app_bottombar_select);
        assertEquals("Selected  3", text(activity, R.id.app_topbar_center_text));
        assertEquals("Unselect all", text(activity, R.id.app_bottombar_select_text));
        click(activity, R.id.app_bottombar_select);
        assertEquals("Selected  0", text(activity, R.id.app_topbar_center_text));
        assertEquals("Select all", text(activity, R.id.app_bottombar_select_text));

        // Everything is selected and then Exit is pressed; entering edit mode again must start
        // from zero, so a selection does not survive leaving edit mode.
        click(activity, R.id.app_bottombar_select);
        click(activity, R.id.app_topbar_right_text);
        assertEquals("Album", text(activity, R.id.app_topbar_center_text));
        assertEquals(View.GONE, visibility(activity, R.id.album_actionbar));
        assertEquals(View.GONE, visibility(cell(activity, "a.jpg"), R.id.camera_data_select));
        click(activity, R.id.app_topbar_right_text);
        assertEquals("Selected  0", text(activity, R.id.app_topbar_center_text));
        assertEquals("Select all", text(activity, R.id.app_bottombar_select_text));
    }

    /** Selects the named files in edit mode, then presses Delete and OK. */
    static void deleteFiles(AlbumSelectActivity activity, String... names) throws Exception {
        // Edit is pressed first, so the caller must not already be in edit mode, or this press
        // would leave it.
        click(activity, R.id.app_topbar_right_text);
        for (String name : names) {
            tap(activity, name);
        }
        click(activity, R.id.app_bottombar_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete the selected file?",
                ((TextView) dialog.findViewById(R.id.dialog_message_text)).getText().toString());
        // OK is pressed without idling; callers rely on assertShown's wait for the grid to change.
        dialog.findViewById(R.id.dialog_message_positive).performClick();
    }

    /** Delete asks; OK removes the files from disk and grid (app folder and card). */
    @Test
    public void deleteRemovesSelectedFilesFromDiskAndGrid() throws Exception {
        File a = put(appFolder(), "a.jpg", "202405011000", new byte[10]);
        File b = put(appFolder(), "b.jpg", "202405021000", new byte[10]);
        AlbumSelectActivity activity = openAlbums();
        click(activity, R.id.album_list_app_ll);
        deleteFiles(activity, "a.jpg");
        assertShown(activity, "2024-05-02", "b.jpg");
        assertTrue(!a.exists() && b.exists());
        // Deleting from the app folder removes a.jpg from disk and grid, keeps b.jpg, and ends
        // with a Succeeded toast.
        assertEquals("Succeeded", ShadowToast.getTextOfLatestToast());

        File card = insertCard();
        File x = put(card, "x.jpg", "202406011000", new byte[10]);
        File y = put(card, "y.mp4", "202406021000", new byte[10]);
        // y.jpg shares y.mp4's name and time; deleting the video must remove this picture from the
        // card too, while x.jpg stays.
        File yThumb = put(card, "y.jpg", "202406021000", new byte[10]);
        AlbumSelectActivity camera = openAlbums();
        openCameraAlbum(camera);
        deleteFiles(camera, "y.mp4");
        assertShown(camera, "2024-06-01", "x.jpg");
        assertTrue(x.exists() && !y.exists() && !yThumb.exists());
    }

    /** Selects exactly the named files (edit mode on), then presses Share. */
    static void share(AlbumSelectActivity activity, String... names) throws Exception {
        // Two presses clear the selection as long as not every file is already selected: the first
        // selects all and the second unselects all.
        click(activity, R.id.app_bottombar_select);
        click(activity, R.id.app_bottombar_select);
        for (String name : names) {
            tap(activity, name);
        }
        click(activity, R.id.app_bottombar_share);
    }

    /** The shared intent inside the chooser that was started. */
    static Intent sharedIntent() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the send intent in a chooser, and the intent that is actually shared is the
        // chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static void assertContentUri(Uri uri, String name) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.camera.xiaoyi.fileprovider", uri.getAuthority());
        // The URI must come from the app's file provider and end in the ChildCamera/Camera folder
        // path followed by the file name.
        assertTrue(uri.toString(), uri.getPath().endsWith("/ChildCamera/Camera/" + name));
    }

    /** One file or two to nine photos open the chooser; otherwise the matching message. */
    @Test
    public void shareOpensTheChooserOrSaysWhy() throws Exception {
        for (int i = 0; i < 10; i++) {
            // The eleven-digit prefix plus one digit gives yyyyMMddHHmm, so p0 to p9 fall at 10:00
            // to 10:09 on 1 May. With v.mp4 at 11:00 there are eleven files, more than nine when
            // all are selected.
            put(appFolder(), "p" + i + ".jpg", "20240501100" + i, new byte[10]);
        }
        put(appFolder(), "v.mp4", "202405011100", new byte[10]);
        AlbumSelectActivity activity = openAlbums();
        click(activity, R.id.album_list_app_ll);
        click(activity, R.id.app_topbar_right_text);

        // Nothing is selected: the count message shows and no chooser starts.
        share(activity);
        assertEquals("Choose one to nine files to share.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        share(activity, "p3.jpg");
        Intent one = sharedIntent();
        assertEquals(Intent.ACTION_SEND, one.getAction());
        // A single photo is shared with ACTION_SEND and an image type, and a single video below
        // with a video type.
        assertEquals("image/*", one.getType());
        assertContentUri((Uri) one.getParcelableExtra(Intent.EXTRA_STREAM), "p3.jpg");

        share(activity, "v.mp4");
        Intent video = sharedIntent();
        assertEquals(Intent.ACTION_SEND, video.getAction());
        assertEquals("video/*", video.getType());
        assertContentUri((Uri) video.getParcelableExtra(Intent.EXTRA_STREAM), "v.mp4");

        share(activity, "p1.jpg", "p2.jpg");
        Intent two = sharedIntent();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, two.getAction());
        ArrayList<Uri> uris = two.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // The URIs follow grid order, newest first: p2 at 10:02 comes before p1 at 10:01, even
        // though p1 was tapped first.
        assertContentUri(uris.get(0), "p2.jpg");
        assertContentUri(uris.get(1), "p1.jpg");

        share(activity, "p1.jpg", "v.mp4");
        // A photo plus a video gets the video message rather than a chooser.
        assertEquals("Videos cannot be shared.", ShadowToast.getTextOfLatestToast());
        // Select all makes eleven selected, beyond nine, so the count message returns and nothing
        // starts.
        click(activity, R.id.app_bottombar_select);
        click(activity, R.id.app_bottombar_share);
        assertEquals("Choose one to nine files to share.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /** The copy a download makes of a card file in the app's photo folder. */
    static File copyOf(String name, String time) {
        // The copy's name is the minute-precision time with 00 seconds in front of the card name;
        // for example a.jpg at 202407011000 becomes 20240701100000a.jpg.
        return new File(appFolder(), time + "00" + name);
    }

    static void waitDialogClosed(final Dialog dialog) throws Exception {
        waitFor("dialog closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        // The idle after the dialog closes lets the later main-thread updates, such as hidden
        // icons and the toast, take effect before the checks.
        idle();
    }

    /** Selected card files or one photo's icon are copied; Cancel stops; icons hide. */
    @Test
    public void downloadCopiesCardFilesIntoTheAppFolder() throws Exception {
        File card = insertCard();
        put(card, "a.jpg", "202407011000", new byte[1000]);
        put(card, "b.jpg", "202407011100", new byte[2000]);
        put(card, "c.jpg", "202407011200", new byte[3000]);
        // a big video (sparse), so that Cancel comes while it is being copied
        File big = new File(card, "big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 64 << 20 is 67,108,864 bytes, set by length alone with no data written, so the copy
            // is large enough that Cancel arrives while it is still running.
            file.setLength(64 << 20);
        }
        // big.mp4 gets its own, later day, so it heads the grid.
        big.setLastModified(new SimpleDateFormat("yyyyMMddHHmm", Locale.US).parse("202407021000").getTime());
        AlbumSelectActivity activity = openAlbums();
        openCameraAlbum(activity);
        assertShown(activity, "2024-07-02", "big.mp4", "2024-07-01", "c.jpg", "b.jpg", "a.jpg");
        click(activity, R.id.app_topbar_right_text);

        // Cancel at once: the batch stops, nothing is kept
        tap(activity, "big.mp4");
        tap(activity, "a.jpg");
        // The download button is pressed without idling, so Cancel is tapped before the looper
        // runs anything the download posts.
        activity.findViewById(R.id.app_bottombar_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_download_cancel).performClick();
        waitDialogClosed(dialog);
        // Neither the video nor a.jpg, which comes after it in the batch, may leave a copy behind.
        assertTrue(!copyOf("big.mp4", "202407021000").exists() && !copyOf("a.jpg", "202407011000").exists());

        // The earlier selection (big.mp4 and a.jpg) is still in place: this tap drops big.mp4 and
        // the next adds b.jpg, so the batch is a and b, matching File 2 of 2.
        tap(activity, "big.mp4");
        tap(activity, "b.jpg");
        click(activity, R.id.app_bottombar_share);
        dialog = ShadowDialog.getLatestDialog();
        waitDialogClosed(dialog);
        assertEquals("File 2 of 2", ((TextView) dialog.findViewById(R.id.dialog_download_count)).getText().toString());
        // The copies keep the card files' sizes, and only the downloaded photos lose their
        // download icons; c.jpg keeps its own.
        assertEquals(1000, copyOf("a.jpg", "202407011000").length());
        assertEquals(2000, copyOf("b.jpg", "202407011100").length());
        assertEquals(View.GONE, visibility(cell(activity, "a.jpg"), R.id.camera_data_download));
        assertEquals(View.GONE, visibility(cell(activity, "b.jpg"), R.id.camera_data_download));
        assertEquals(View.VISIBLE, visibility(cell(activity, "c.jpg"), R.id.camera_data_download));

        // one photo through its own icon
        click(activity, R.id.app_topbar_right_text);
        // Edit mode was left on the line before, and the cell's own download icon now copies c.jpg
        // alone.
        cell(activity, "c.jpg").findViewById(R.id.camera_data_download).performClick();
        waitDialogClosed(ShadowDialog.getLatestDialog());
        assertEquals(3000, copyOf("c.jpg", "202407011200").length());
        assertEquals(View.GONE, visibility(cell(activity, "c.jpg"), R.id.camera_data_download));
        assertEquals("Succeeded", ShadowToast.getTextOfLatestToast());
    }

    /** Cancel while a failed copy is retried stops the batch as well. */
    @Test
    public void cancelDuringARetryStopsTheBatch() throws Exception {
        // Records the card path of each getfile call, in order.
        final List<String> asked = new ArrayList<>();
        // A one-slot array lets the anonymous camera handle reach the runnable, which is only
        // built after the handle exists.
        final DownloadFileRunable[] run = new DownloadFileRunable[1];
        final boolean[] succeeded = {true};
        List<FileNode> nodes = new ArrayList<>();
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            FileNode node = new FileNode();
            // The nodes are built by hand: a card path, name, creation time and size, with no real
            // card behind them.
            node.setmFileDevPath("/" + name);
            node.setmFileName(name);
            node.setmFileCreateTime("20240701100000");
            node.setmFileSizeLong("10");
            nodes.add(node);
        }
        // The global command handle is saved here and put back in finally, so a failed assertion
        // cannot leave the fake camera in place for later tests.
        AOADeviceHandle camera = UStorageDeviceModule.gStorageCommandHandle;
        UStorageDeviceModule.gStorageCommandHandle = new AOADeviceHandle() {
            @Override
            public int wifiCameraGetfile(String devPath, String localPath, int size, UCallProgressBack progress) {
                asked.add(devPath);
                // The first call fails with -2. The second call is the retry of a.jpg: it cancels
                // the runnable first, so the progress callback reports cancel and -100 is
                // returned.
                if (asked.size() == 2) {
                    run[0].cancelDownload(); // the user taps Cancel during the retry
                }
                return progress.isCancel() ? -100 : -2;
            }
        };
        try {
            // run is called directly on the test thread, so every getfile call has happened by the
            // time it returns.
            run[0] = new DownloadFileRunable(new Handler(Looper.getMainLooper()), nodes,
                    ok -> succeeded[0] = ok, percent -> { });
            run[0].run();
        } finally {
            UStorageDeviceModule.gStorageCommandHandle = camera;
        }
        // Only two calls, both for a.jpg: the cancel during the retry keeps b.jpg from ever being
        // requested, and the result callback reports failure.
        assertEquals(Arrays.asList("/a.jpg", "/a.jpg"), asked);
        assertTrue(!succeeded[0]);
    }

    static View videoPage(android.support.v4.view.ViewPager pager) {
        // Returns the first laid-out pager page whose video area is visible; pages not laid out
        // are not searched.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.video_preview_rl).getVisibility() == View.VISIBLE) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no video page");
    }

    /** Legacy graphics have no shadow for decoding a file descriptor: it is decoded as a stream. */
    @Implements(ImageDecoder.class)
    public static class ShadowFileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean animated, ImageDecoder.Source source) {
            // The descriptor is wrapped in a stream and handed to the stream-based creator with an
            // 8 KiB scratch buffer.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
        }
    }

    /** A local photo opens the frame page, a local video its preview page, a card video playback. */
    @Test
    @Config(shadows = ShadowFileImageDecoder.class)
    public void openingFilesStartsTheirPages() throws Exception {
        // The app album gets two photos; the phone album gets four files on 3 May: p0 at 09:00, p1
        // at 10:00, v at 11:00 and p2 at 12:00. This gives the grid order p2, v, p1, p0, which the
        // pager indexes below follow.
        put(appFolder(), "a.jpg", "202405011000", new byte[10]);
        put(appFolder(), "b.jpg", "202405021000", new byte[10]);
        phone("p1.png", "202405031000", png(30, 10));
        File v = phone("v.mp4", "202405031100", new byte[10]);
        phone("p2.png", "202405031200", png(30, 10));
        phone("p0.png", "202405030900", png(30, 10));
        // A duration of 3000 ms gives a length text of 00:00:03 and a seek bar maximum of 3000.
        ShadowMediaMetadataRetriever.addMetadata(v.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        AlbumSelectActivity activity = openAlbums();
        click(activity, R.id.album_list_app_ll);
        tap(activity, "b.jpg");
        // The frame page is built from the intent the tap started, and its title must name the
        // tapped photo.
        PhotoFrameActivity frame = Robolectric.buildActivity(PhotoFrameActivity.class, nextStarted()).setup().get();
        assertEquals("b.jpg", ((TextView) frame.findViewById(R.id.app_topbar_center_text)).getText().toString());

        back(activity);
        click(activity, R.id.album_list_phone_ll);
        assertShown(activity, "2024-05-03", "p2.png", "v.mp4", "p1.png", "p0.png");
        // A video in the phone album opens the preview pager, not the player screen.
        tap(activity, "v.mp4");
        Intent intent = nextStarted();
        assertEquals(PhotoPreviewActivity.class.getName(), intent.getComponent().getClassName());
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        idle();
        android.support.v4.view.ViewPager pager = preview.findViewById(R.id.photo_preview_viewpage);
        final View page = videoPage(pager);
        final SeekBar seekBar = (SeekBar) page.findViewById(R.id.player_overlay_seekbar);
        final View play = page.findViewById(R.id.video_preview_play);
        assertEquals(View.GONE, visibility(page, R.id.photo_preview));
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals("00:00:03", ((TextView) page.findViewById(R.id.player_overlay_length)).getText().toString());
        assertEquals(3000, seekBar.getMax());
        assertEquals(0, seekBar.getProgress());

        // Play hides the button. After 2100 ms of looper time, progress lies between 1000 and 3000
        // and the time text equals VideoUtils.timeToStr of it.
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        int progress = seekBar.getProgress();
        assertTrue(String.valueOf(progress), progress > 1000 && progress < 3000);
        assertEquals(VideoUtils.timeToStr(progress),
                ((TextView) page.findViewById(R.id.player_overlay_time)).getText().toString());
        // Another 1000 ms passes the 3000 ms end, so the button returns and progress rests at the
        // maximum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(3000, seekBar.getProgress());
        // Play after the end plays again from the beginning.
        play.performClick();
        // After Play is pressed again, 2100 ms leave progress below the end, which shows playback
        // restarted from the beginning rather than staying at the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() < 3000);

        // paging on to a photo
        pager.setCurrentItem(2);
        idle();
        // Item 2 is p1.png in the newest-first order, and the top bar's title follows the current
        // page.
        assertEquals("p1.png", ((TextView) preview.findViewById(R.id.app_topbar_center_text)).getText().toString());
        // Counts the laid-out pages whose photo view is visible; each one must already hold a
        // drawable.
        int photos = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView photo = pager.getChildAt(i).findViewById(R.id.photo_preview);
            if (photo.getVisibility() == View.VISIBLE) {
                assertTrue(photo.getDrawable() != null);
                photos++;
            }
        }
        assertTrue(photos > 0);
        // paging on again drops the video's page, and its player stops before the end
        pager.setCurrentItem(3, false);
        idle();
        // The seek bar belongs to the video's page. If it were still playing, 3000 ms more would
        // carry it to the end, so staying below 3000 shows it stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() < 3000);

        // the phone is on the camera's Wi-Fi
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setDhcpInfo(new DhcpInfo());
        // The card is inserted after the Wi-Fi info is set, and tapping the card video must then
        // start VideoPlayActivity.
        File card = insertCard();
        put(card, "c.mp4", "202406011000", new byte[10]);
        AlbumSelectActivity camera = openAlbums();
        openCameraAlbum(camera);
        tap(camera, "c.mp4");
        intent = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // Building the player through setup and destroying it at once is enough to record the
        // playback request, a path relative to the card.
        Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().destroy();
        assertEquals("/c.mp4", StandInCamera.sPlaybackPath);
    }

    static void back(AlbumSelectActivity activity) throws Exception {
        // Only the key-down half of the back key is dispatched, followed by an idle.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** A new card file joins the grid; offline closes only the camera album; back order. */
    @Test
    public void cameraEventsOfflineAndBack() throws Exception {
        File card = insertCard();
        put(card, "a.jpg", "202406011000", new byte[10]);
        AlbumSelectActivity camera = openAlbums();
        openCameraAlbum(camera);
        assertShown(camera, "2024-06-01", "a.jpg");

        File b = put(card, "b.jpg", "202406021000", new byte[10]);
        // A camera event carrying b's card path, name, size and time is broadcast. The open camera
        // grid must add b, and its later day then heads the list.
        MainFrameHandleInstance.getInstance().sendCameraEventBoradcastNotify(new UCallBackInfo(1,
                new VSFileInfoBean(StandInCamera.cardPath(b), b.getName(), b.length(), b.lastModified())));
        assertShown(camera, "2024-06-02", "b.jpg", "2024-06-01", "a.jpg");

        // An app album detail page and a bare list page are opened beside the camera album; the
        // offline notification must finish the camera album alone.
        AlbumSelectActivity app = openAlbums();
        click(app, R.id.album_list_app_ll);
        AlbumSelectActivity list = openAlbums();
        MainFrameHandleInstance.getInstance().sendDeviceOfflineBoradcastNotify();
        idle();
        assertTrue(camera.isFinishing());
        assertTrue(!app.isFinishing() && !list.isFinishing());

        // Back steps out one level at a time: first from edit mode, then from the detail page to
        // the list, and only the third press finishes the screen.
        click(app, R.id.app_topbar_right_text);
        back(app);
        assertEquals("Edit", text(app, R.id.app_topbar_right_text));
        assertEquals(View.GONE, visibility(app, R.id.album_actionbar));
        assertTrue(grid(app) != null);
        back(app);
        assertNull(grid(app));
        assertEquals(View.VISIBLE, visibility(app, R.id.album_list_phone_ll));
        assertEquals(View.GONE, visibility(app, R.id.app_topbar_right_text));
        assertTrue(!app.isFinishing());
        back(app);
        assertTrue(app.isFinishing());
    }
}
