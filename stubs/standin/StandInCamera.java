/*
 * Stand-in, not part of any SDK: the state and settings shared by the stand-ins for the
 * camera's JNI SDK (com.jni) and the Jieli DV SDK (com.jieli). The camera's memory card is a
 * folder, its lens a folder of JPEG pictures, its speaker a file; all three are system
 * properties, read each time they are needed.
 */
package standin;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class StandInCamera {

    /** System property: the folder that is the camera's memory card. */
    public static final String PROP_CARD = "childcamera.card";
    /** System property: the folder of JPEG pictures that is the camera's lens. */
    public static final String PROP_LENS = "childcamera.lens";
    /** System property: the file the intercom appends to (the camera's speaker). */
    public static final String PROP_SPEAKER = "childcamera.speaker";

    /** True once cameraWifiStart has run. */
    public static volatile boolean sConnected;
    /** The address cameraWifiStart was given (the device client's address). */
    public static volatile String sAddress;
    /** True between wifiCameraStreamStart and wifiCameraStreamStop. */
    public static volatile boolean sStreaming;
    /** Card path of the file wifiCameraVideoPlayback opened last. */
    public static volatile String sPlaybackPath;

    private static File folder(String property, String name) {
        String value = System.getProperty(property);
        if (value != null) {
            return new File(value);
        }
        return new File(new File(Environment.getExternalStorageDirectory(), "ChildCameraStandIn"), name);
    }

    /** The card folder (default: external storage/ChildCameraStandIn/card). */
    public static File cardFolder() {
        return folder(PROP_CARD, "card");
    }

    /** The lens folder (default: external storage/ChildCameraStandIn/lens). */
    public static File lensFolder() {
        return folder(PROP_LENS, "lens");
    }

    /** The speaker file (default: external storage/ChildCameraStandIn/speaker.pcm). */
    public static File speakerFile() {
        return folder(PROP_SPEAKER, "speaker.pcm");
    }

    /** The file on this machine behind a card path such as "/DCIM/a.jpg". */
    public static File cardFile(String devPath) {
        return new File(cardFolder(), devPath == null ? "" : devPath);
    }

    /** The card path of a file inside the card folder. */
    public static String cardPath(File file) {
        String root = cardFolder().getAbsolutePath();
        return file.getAbsolutePath().substring(root.length()).replace(File.separatorChar, '/');
    }

    /** Lower-case suffix of a name, without the dot ("" when none). */
    public static String suffix(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean isPhoto(String name) {
        String s = suffix(name);
        return s.equals("jpg") || s.equals("jpeg") || s.equals("png");
    }

    public static boolean isVideo(String name) {
        String s = suffix(name);
        return s.equals("mp4") || s.equals("3gp") || s.equals("avi") || s.equals("mov");
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The JPEG kept beside a video (same base name), or null. */
    public static File thumbOf(File video) {
        File[] files = video.getParentFile() == null ? null : video.getParentFile().listFiles();
        if (files == null) {
            return null;
        }
        String base = baseName(video.getName());
        for (File f : files) {
            String s = suffix(f.getName());
            if (f.isFile() && (s.equals("jpg") || s.equals("jpeg")) && baseName(f.getName()).equals(base)) {
                return f;
            }
        }
        return null;
    }

    /**
     * The card's photos and videos, its folders included, in path order; a video's thumbnail
     * JPEG is not a photo. Null when the card folder cannot be read.
     */
    public static ArrayList<File> cardFiles() {
        File card = cardFolder();
        if (!card.isDirectory() || card.listFiles() == null) {
            return null;
        }
        ArrayList<File> result = new ArrayList<>();
        collect(card, result);
        return result;
    }

    private static void collect(File dir, ArrayList<File> result) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, result);
            } else if (isVideo(f.getName())) {
                result.add(f);
            } else if (isPhoto(f.getName()) && !isVideoThumb(f, files)) {
                result.add(f);
            }
        }
    }

    private static boolean isVideoThumb(File photo, File[] siblings) {
        String s = suffix(photo.getName());
        if (!s.equals("jpg") && !s.equals("jpeg")) {
            return false;
        }
        String base = baseName(photo.getName());
        for (File f : siblings) {
            if (f.isFile() && isVideo(f.getName()) && baseName(f.getName()).equals(base)) {
                return true;
            }
        }
        return false;
    }
}
