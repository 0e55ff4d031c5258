package com.valsadex.childcamera.uirelated.pagecontrol.functionpage;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;

import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.uirelated.pagecontrol.initframe.HomePageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import standin.StandInCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photos in the phone library and the app's folders, the home page's screens and waiting on the
 * app's threads, for the puzzle and notepad tests.
 */
public final class PhotoTestKit {

    private PhotoTestKit() {
    }

    /** What a test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Writes a 40 x 30 JPEG into folder, made at time (yyyyMMddHHmmss). */
    public static File photo(File folder, String name, String time) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time).getTime());
        return file;
    }

    /** Puts the files in the phone's media library: .mp4 files as videos, the others as photos. */
    public static void phoneLibrary(final File... files) {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                boolean videos = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                MatrixCursor cursor = new MatrixCursor(columns);
                for (File file : files) {
                    if (file.getName().endsWith(".mp4") == videos) {
                        Object[] row = new Object[columns.length];
                        for (int i = 0; i < columns.length; i++) {
                            row[i] = columns[i].equals(MediaStore.MediaColumns.DATA) ? file.getAbsolutePath()
                                    : columns[i].equals(MediaStore.MediaColumns.DISPLAY_NAME) ? file.getName()
                                    : columns[i].equals(MediaStore.MediaColumns.SIZE) ? file.length()
                                    : file.lastModified() / 1000;
                        }
                        cursor.addRow(row);
                    }
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * The file of the picture that Glide has finished showing in the view (the full picture of a
     * load with a thumbnail), or null.
     */
    public static String shownPicture(ImageView view) throws Exception {
        Object request = view.getTag();
        if (request instanceof ThumbnailRequestCoordinator) {
            Field full = ThumbnailRequestCoordinator.class.getDeclaredField("full");
            full.setAccessible(true);
            request = full.get(request);
        }
        if (!(request instanceof SingleRequest) || !((SingleRequest<?>) request).isComplete()
                || view.getDrawable() == null) {
            return null;
        }
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(request);
    }

    /**
     * FileProvider keeps the roots it read (external storage) in a static cache, but each test
     * has its own external storage folder.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens the home page (camera away, storage allowed) and taps one of its buttons. */
    public static <T extends Activity> T fromHome(int buttonId, Class<T> type) throws Exception {
        forgetFileProviderRoots();
        StandInCamera.sConnected = false;
        StandInCamera.sStreaming = false;
        DataContants.CURRENT_SORT_TYPE = DataContants.SSS_SORT_TIME_DOWN;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(buttonId).performClick();
        return next(home, type);
    }

    /** Builds the screen that the activity started last, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper in steps of 10 ms (so screens are also laid out) until the condition
     * holds, at most five seconds.
     */
    public static void waitFor(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        while (!condition.holds()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Runs the main looper for a third of a second, giving the app's threads time to act. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 300;
        waitFor("a third of a second", () -> System.currentTimeMillis() > end);
    }
}
