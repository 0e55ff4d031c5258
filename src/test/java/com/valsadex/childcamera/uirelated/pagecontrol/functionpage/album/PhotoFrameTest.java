/*
 * Drives the photo frame page end to end under Robolectric: it opens the page with the intent the
 * album starts on a photo tap, then picks frames through the grid, saves, shares, deletes and
 * finishes. The helpers wrap view lookups, and save treats the top bar's right text turning into
 * "Finish" as the sign that the save has finished. The test reuses the same opening intent for
 * three pages, and their saved pictures share one folder. So each save and its file count depend
 * on the delete and saves before it.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album.adapter.FramePreviewAdapter;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo frame page, opened on a photo of the app album.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFrameTest {

    @Before
    public void setUp() throws Exception {
        PhotoTestKit.forgetFileProviderRoots();
    }

    private static String text(PhotoFrameActivity activity, int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the frame at a position of the frame list. */
    private static void pickFrame(PhotoFrameActivity activity, int position) {
        GridView frames = (GridView) activity.findViewById(R.id.frame_list);
        // The grid child index is used as the adapter position, which holds only while the grid's
        // first visible item is item 0; the row id passed is the position as well.
        frames.performItemClick(frames.getChildAt(position), position, position);
    }

    /** Presses Save and waits for the saved picture; returns it. */
    private static File save(final PhotoFrameActivity activity) throws Exception {
        activity.findViewById(R.id.app_topbar_right_text).performClick();
        // Saving finishes asynchronously, so this polls until the right top bar text changes from
        // "Save" to "Finish".
        AlbumTest.waitFor("saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Finish".equals(text(activity, R.id.app_topbar_right_text));
            }
        });
        File[] saved = new File(AppPathInfo.getSavePuzzleDataPath()).listFiles();
        // The folder must hold only the new picture, so the caller must have removed or never made
        // earlier ones.
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void frameIsPickedSavedSharedDeletedAndFinished() throws Exception {
        // The two photos differ only in timestamp; b is newer, so the album lists it first under
        // its own date header.
        AlbumTest.put(AlbumTest.appFolder(), "a.png", "202405011000", AlbumTest.png(40, 30));
        AlbumTest.put(AlbumTest.appFolder(), "b.png", "202405021000", AlbumTest.png(40, 30));
        AlbumSelectActivity album = AlbumTest.openAlbums();
        AlbumTest.click(album, R.id.album_list_app_ll);
        AlbumTest.assertShown(album, "2024-05-02", "b.png", "2024-05-01", "a.png");
        AlbumTest.tap(album, "b.png");
        // The same intent is used again below to open two more pages on b.png.
        Intent open = AlbumTest.nextStarted();
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class, open).setup().get();
        AlbumTest.idle();

        assertEquals("b.png", text(activity, R.id.app_topbar_center_text));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.photo_preview_viewpage);
        // A -1 stays in place if the listener never fires, so the next assertion shows that the
        // click on the first page reached it with position 0.
        final int[] tapped = {-1};
        ((FramePreviewAdapter) pager.getAdapter()).setOnPhotoViewClickListener(position -> tapped[0] = position);
        pager.getChildAt(0).findViewById(R.id.frame_preview).performClick();
        assertEquals(0, tapped[0]);
        pager.setCurrentItem(1);
        // Pager pages follow the album order, so page 1 is a.png and the title follows the current
        // page.
        assertEquals("a.png", text(activity, R.id.app_topbar_center_text));

        // a frame shows over the photo, with Save; "none" takes both away
        ImageView frame = (ImageView) activity.findViewById(R.id.frame_show);
        View saveButton = activity.findViewById(R.id.app_topbar_right_text);
        // Position 3 shows ic_frame3, and position 0 is the "none" choice that hides both the
        // frame and Save.
        pickFrame(activity, 3);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(R.drawable.ic_frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, saveButton.getVisibility());
        assertEquals("Save", text(activity, R.id.app_topbar_right_text));
        pickFrame(activity, 0);
        assertTrue(frame.getVisibility() == View.GONE && saveButton.getVisibility() == View.GONE);

        pickFrame(activity, 3);
        File saved = save(activity);
        // The file name is the failure message, so a wrongly named file shows up in the report.
        assertTrue(saved.getName(), saved.getName().startsWith("Puzzle_") && saved.length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save_photo_show).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.album_content_rl).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_actionbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.app_topbar_left_image).getVisibility());

        activity.findViewById(R.id.app_bottombar_share).performClick();
        Intent chooser = AlbumTest.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The shared stream is a content URI whose path ends in the Notepad folder and the saved
        // file's name.
        assertTrue(uri.toString(), uri.getPath().endsWith("/ChildCamera/Notepad/" + saved.getName()));

        activity.findViewById(R.id.app_bottombar_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Delete the selected file?",
                ((TextView) dialog.findViewById(R.id.dialog_message_text)).getText().toString());
        dialog.findViewById(R.id.dialog_message_positive).performClick();
        // Idling lets the delete and finish run before the file and the page state are checked.
        AlbumTest.idle();
        assertFalse(saved.exists());
        assertTrue(activity.isFinishing());

        // Finish closes the page and keeps the picture
        PhotoFrameActivity again = Robolectric.buildActivity(PhotoFrameActivity.class, open).setup().get();
        AlbumTest.idle();
        pickFrame(again, 1);
        // After the delete the folder is empty, so save's count of one holds, and this picture is
        // kept.
        File kept = save(again);
        again.findViewById(R.id.app_topbar_right_text).performClick();
        assertTrue(again.isFinishing());
        assertTrue(kept.exists());

        // Back before the save is done closes the page; the picture is still saved
        ActivityController<PhotoFrameActivity> left = Robolectric.buildActivity(PhotoFrameActivity.class, open).setup();
        pickFrame(left.get(), 1);
        // The toast count is taken before Save is pressed, so the wait below ends only on a toast
        // shown after this save.
        int toasts = ShadowToast.shownToastCount();
        left.get().findViewById(R.id.app_topbar_right_text).performClick();
        left.get().findViewById(R.id.app_topbar_left_image).performClick();
        // The page is paused, stopped and destroyed while its save may still be running.
        left.pause().stop().destroy();
        AlbumTest.waitFor("the save", () -> ShadowToast.shownToastCount() > toasts);
        // Two files are expected: the one kept by the second page and this one. The first page's
        // picture was deleted, so it does not count.
        assertEquals(2, new File(AppPathInfo.getSavePuzzleDataPath()).listFiles().length);
    }
}
