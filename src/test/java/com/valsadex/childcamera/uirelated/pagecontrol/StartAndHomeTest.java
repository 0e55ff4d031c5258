/*
 * Drives InitFrameActivity and HomePageActivity under Robolectric with ShadowSleepingClock, so the
 * home page's status thread sleeps between looks instead of spinning. setUp gives StandInCamera a
 * fresh card folder and resets its connection fields and Constant.CAMERA_STATUS, because these are
 * static and outlive a test. Tests that wait on background threads poll with short real sleeps and
 * idle the main looper between polls. Each poll has a fixed limit, and anything a thread posts to
 * the main looper runs before the asserts.
 */
package com.valsadex.childcamera.uirelated.pagecontrol;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.jni.UStorageDeviceModule;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.dialog.AppExitDialog;
import com.valsadex.childcamera.uirelated.otherabout.dialog.PermissionsResultDialog;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album.AlbumSelectActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad.NotepadActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.PuzzleSelectActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.homepage.InitFrameActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start (start screen, permissions, camera SDK) and its home page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSleepingClock.class)
public class StartAndHomeTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        System.setProperty(StandInCamera.PROP_CARD, mFolder.newFolder("card").getPath());
        // Static camera state from an earlier test would change what the start screen and status
        // thread see.
        StandInCamera.sConnected = false;
        StandInCamera.sAddress = null;
        // A status of 0 is the baseline; the camera-down test sets -1 first so that reaching 0
        // shows the thread ran.
        Constant.CAMERA_STATUS = 0;
    }

    /** Ends the stand-in camera's event threads the home pages started, so later tests don't get their events. */
    @After
    public void tearDown() {
        // getAllStackTraces lists every live thread, and each one matching the event threads' name
        // is interrupted.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("StandInCameraEvents")) {
                thread.interrupt();
            }
        }
    }

    /** Opens the start screen, answers its permission request (the last one refused or not), waits 2 s. */
    private InitFrameActivity start(boolean refuseLast) {
        // setup() runs create, start and resume, so the start screen's permission request is
        // recorded; with no request, the next line would throw.
        InitFrameActivity activity = Robolectric.buildActivity(InitFrameActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // For three permissions with refuseLast, the results are GRANTED, GRANTED, DENIED, and
            // only the first two are granted on the app.
            boolean refused = refuseLast && i == asked.length - 1;
            results[i] = refused ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            if (!refused) {
                // Grants on the app too, so later permission checks agree with the answer given.
                shadowOf(mApp).grantPermissions(asked[i]);
            }
        }
        // Delivers the answers as the system would after the dialog.
        activity.onRequestPermissionsResult(request.requestCode, asked, results);
        // Moves the test clock past the start screen's 2000 ms wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return activity;
    }

    @Test
    public void startWithPermissionsStartsCameraOnWifiRouteAndOpensHomePage() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f;
        shadowOf((WifiManager) mApp.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);

        InitFrameActivity activity = start(false);

        assertEquals("127.0.0.1", StandInCamera.sAddress);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithPermissionRefusedShowsDialogAndStays() {
        // No DHCP info is set here; the refusal alone must stop the start.
        InitFrameActivity activity = start(true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionsResultDialog);
        assertTrue(dialog.isShowing());
        // The last screen started is still the system's permission request: no home page.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    /** The home page as the start screen opens it, storage allowed. */
    private HomePageActivity home() {
        // Granted before the page is built, so its storage check passes on creation.
        shadowOf(mApp).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    private int wifiIcon(HomePageActivity home) {
        ImageView icon = (ImageView) home.findViewById(R.id.connect_wifi_status);
        // Compares the icon by the resource id it was made from rather than by pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homePageShowsActionsFollowsCameraAndExitsOnBack() throws Exception {
        // Starting at -1 means the wait below only ends once the thread has written its first
        // status.
        Constant.CAMERA_STATUS = -1;
        HomePageActivity home = home();
        // The status thread's first look (camera down) writes 0.
        for (int i = 0; i < 200 && Constant.CAMERA_STATUS != 0; i++) {
            Thread.sleep(10);
        }
        // Runs the UI updates the status thread posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.app_homepage_name, R.id.app_action_takephoto, R.id.app_action_album,
                R.id.app_action_puzzle, R.id.app_action_notepad};
        int[] texts = {R.string.app_name, R.string.App_Action_TakePhoto, R.string.App_Action_Album,
                R.string.App_Action_Puzzle, R.string.App_Action_Notepad};
        // Each of the five views must be visible and show its string resource.
        for (int i = 0; i < ids.length; i++) {
            TextView view = (TextView) home.findViewById(ids[i]);
            assertTrue(view.isShown());
            assertEquals(mApp.getString(texts[i]), view.getText().toString());
        }
        assertEquals(R.drawable.ic_nitice_noconntect_wifi_en, wifiIcon(home));

        UStorageDeviceModule.gStorageCommandHandle.cameraWifiStart("127.0.0.1",
                Constant.WIFI_CAMERA_PORT, "", 0);
        // The status thread looks again 3 s (of the test's clock) later.
        for (int i = 0; i < 100 && wifiIcon(home) != R.drawable.ic_nitice_conntect_wifi_en; i++) {
            // Each turn moves the test clock 100 ms; up to 100 turns is 10 s, well past the 3 s
            // between looks. The real sleep lets the thread run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(R.drawable.ic_nitice_conntect_wifi_en, wifiIcon(home));

        // Back does not finish at once; it first opens the exit dialog.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppExitDialog);
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        // The positive button is what finishes the page.
        dialog.findViewById(R.id.dialog_message_positive).performClick();
        assertTrue(home.isFinishing());
    }

    /** Threads of home pages asleep between two looks at the camera. */
    private static Set<Thread> statusThreads() {
        // A thread counts only while its stack is inside one of HomePageActivity's inner classes
        // and inside a sleep.
        Set<Thread> threads = new HashSet<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String stack = Arrays.toString(thread.getValue());
            if (stack.contains(HomePageActivity.class.getName() + "$") && stack.contains("sleep")) {
                threads.add(thread.getKey());
            }
        }
        return threads;
    }

    @Test
    public void homePageStatusThreadEndsWithThePage() throws Exception {
        // Threads already present from earlier tests are removed from the set below, so only this
        // page's thread is counted.
        Set<Thread> before = statusThreads();
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        Set<Thread> started = new HashSet<>();
        for (int i = 0; i < 200 && started.isEmpty(); i++) {
            Thread.sleep(10);
            started = statusThreads();
            started.removeAll(before);
        }
        // Exactly one new sleeping thread means one status thread per page.
        assertEquals(1, started.size());

        controller.pause().stop().destroy();
        // Moves the test clock 3000 ms so the thread's current sleep can end and it can see the
        // page is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Thread thread = started.iterator().next();
        // Waits up to 2 s of real time for the thread to end.
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    /** A second show before the hide leaves no loading dialog open. */
    @Test
    public void loadingDialogShownTwiceIsClosedByOneHide() {
        // A plain Activity is enough as the dialog's host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainFrameHandleInstance.getInstance().showLoadingDialog(activity, true);
        Dialog first = ShadowDialog.getLatestDialog();
        MainFrameHandleInstance.getInstance().showLoadingDialog(activity, true);
        MainFrameHandleInstance.getInstance().showLoadingDialog(activity, false);
        // The hide must close the first dialog even though a second show came before it.
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A screen edits the selection it got and hands it back. */
    @Test
    public void selectionHandedBackIsKept() {
        // Edits the list as a screen would before handing it back.
        List<FileNode> selection = MainFrameHandleInstance.getInstance().getSelectPicList();
        selection.add(new FileNode());
        int size = selection.size();
        MainFrameHandleInstance.getInstance().setSelectPicList(selection);
        assertEquals(size, MainFrameHandleInstance.getInstance().getSelectPicList().size());
    }

    @Test
    public void homePageActionsOpenAlbumPuzzleAndNotepad() {
        HomePageActivity home = home();
        int[] ids = {R.id.app_action_album, R.id.app_action_puzzle, R.id.app_action_notepad};
        Class<?>[] screens = {AlbumSelectActivity.class, PuzzleSelectActivity.class, NotepadActivity.class};
        // Each click should start one screen, whose top bar title must equal the action's text.
        for (int i = 0; i < ids.length; i++) {
            TextView action = (TextView) home.findViewById(ids[i]);
            action.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Builds the started screen from the intent it was given.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            TextView title = (TextView) screen.findViewById(R.id.app_topbar_center_text);
            assertEquals(action.getText().toString(), title.getText().toString());
        }
    }
}
