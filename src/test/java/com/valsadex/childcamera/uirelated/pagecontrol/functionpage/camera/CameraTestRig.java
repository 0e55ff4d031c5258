package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.jni.UStorageDeviceModule;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;

import standin.StandInCamera;

/**
 * The stand-in camera and the waits shared by the camera tests.
 */
public final class CameraTestRig {

    private CameraTestRig() {
    }

    /**
     * Points the stand-in camera at fresh card and lens folders and a speaker file under root,
     * connects it (not streaming yet) and gives the lens folder.
     */
    public static File standInCamera(File root) {
        File card = new File(root, "card");
        File lens = new File(root, "lens");
        card.mkdirs();
        lens.mkdirs();
        System.setProperty(StandInCamera.PROP_CARD, card.getPath());
        System.setProperty(StandInCamera.PROP_LENS, lens.getPath());
        System.setProperty(StandInCamera.PROP_SPEAKER, new File(root, "speaker.pcm").getPath());
        StandInCamera.sStreaming = false;
        UStorageDeviceModule.gStorageCommandHandle.cameraWifiStart("127.0.0.1", Constant.WIFI_CAMERA_PORT, root.getPath(), 0);
        Constant.CAMERA_STATUS = 2;
        return lens;
    }

    /** A small real JPEG picture of one colour. */
    public static byte[] jpeg(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Something to wait for. */
    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper in small steps until the condition holds, at most 5 s. */
    public static void waitFor(String what, Condition condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The drawable resource the view shows; 0 when it shows nothing or no resource. */
    public static int shownRes(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }
}
