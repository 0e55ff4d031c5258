/*
 * Robolectric tests here open the notepad page from home through PhotoTestKit.fromHome. They check
 * that the page lists the pictures of the puzzle save folder as one list row per day, with the
 * newest day first, and that its browse page shares and deletes a picture. rows turns the list's
 * laid-out children back into strings of year, month/day and the file names in each row's grid, so
 * whole screens compare as lists; waitForRows polls until the loading has finished. tap opens a
 * picture's browse page, and returnTo passes the result of the closed page back through
 * receiveResult, after which the notepad either keeps or reloads its adapter.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.fromHome;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.next;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.photo;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.settle;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.shownPicture;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed 360x640 dp screen is used because rows reads only laid-out children, and the rows and
 * grid cells the tests expect must fit on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NotepadTest {

    /** A framed camera photo of 2 May, and a framed picture and a puzzle of 1 March, all 2024. */
    private static File[] notepadFiles() throws Exception {
        // The stamp given to photo sets each file's time, which places it in a day row; two Puzzle
        // naming styles and one Photo name are mixed on purpose.
        File folder = new File(AppPathInfo.getSavePuzzleDataPath());
        return new File[] {photo(folder, "Photo_20240502090000.JPG", "20240502090000"),
                photo(folder, "Puzzle_2024-03-01 18_00_00.JPG", "20240301180000"),
                photo(folder, "Puzzle_2024-03-01 10_00_00_000.JPG", "20240301100000")};
    }

    /** The notepad's rows as shown: "year month/day:" and the names of the pictures in its grid. */
    private static List<String> rows(NotepadActivity notepad) throws Exception {
        // Only the children that are laid out are read, so a row scrolled off screen is missing
        // from the result.
        ListView list = notepad.findViewById(R.id.notepad_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder text = new StringBuilder(((TextView) row.findViewById(R.id.notepad_item_year)).getText()
                    + " " + ((TextView) row.findViewById(R.id.notepad_item_mouth)).getText() + ":");
            GridView grid = row.findViewById(R.id.notepad_item_grid);
            for (int j = 0; j < grid.getChildCount(); j++) {
                // A thumbnail that has not loaded appears as ?, so a partial load never matches
                // and waitForRows keeps polling.
                String shown = shownPicture((ImageView) grid.getChildAt(j).findViewById(R.id.camera_data_thumb));
                text.append(' ').append(shown == null ? "?" : new File(shown).getName());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Waits until the notepad shows these rows. */
    private static void waitForRows(NotepadActivity notepad, String... rows) throws Exception {
        // The rows are read again on each poll, and the match is exact, including the order of
        // rows and of the names within a row.
        waitFor("rows " + Arrays.toString(rows), () -> rows(notepad).equals(Arrays.asList(rows)));
    }

    /** Taps a picture of a day's grid: the browse page opens for it. */
    private static NotepadBrowseActivity tap(NotepadActivity notepad, int row, int picture) {
        ListView list = notepad.findViewById(R.id.notepad_list);
        GridView grid = list.getChildAt(row).findViewById(R.id.notepad_item_grid);
        // Both the position and the id are the picture's index within that row's grid.
        grid.performItemClick(grid.getChildAt(picture), picture, picture);
        return next(notepad, NotepadBrowseActivity.class);
    }

    /** Hands the closed browse page's result back to the notepad. */
    private static void returnTo(NotepadActivity notepad, NotepadBrowseActivity browse) {
        // The browse page must already have finished itself, as on a device, before its result
        // code and intent are handed to the notepad.
        assertTrue(browse.isFinishing());
        shadowOf(notepad).receiveResult(browse.getIntent(), shadowOf(browse).getResultCode(),
                shadowOf(browse).getResultIntent());
    }

    @Test
    public void notepadShowsTheSavedPicturesByDayOrTheEmptyPicture() throws Exception {
        // The first visit runs with an empty save folder, so the empty picture shows and the list
        // is hidden.
        NotepadActivity empty = fromHome(R.id.app_action_notepad, NotepadActivity.class);
        waitFor("empty picture", () -> empty.findViewById(R.id.notepad_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.notepad_list).getVisibility());

        // The files are made after the first visit, so the second visit from home must read the
        // folder again.
        notepadFiles();
        NotepadActivity notepad = fromHome(R.id.app_action_notepad, NotepadActivity.class);
        // Days come newest first, and within a day the 18:00 puzzle comes before the 10:00 one.
        waitForRows(notepad, "2024 05/02: Photo_20240502090000.JPG",
                "2024 03/01: Puzzle_2024-03-01 18_00_00.JPG Puzzle_2024-03-01 10_00_00_000.JPG");
        assertEquals(View.GONE, notepad.findViewById(R.id.notepad_empty).getVisibility());
    }

    @Test
    public void browsingAPictureSharesItAndDeletingItAsksAndReloadsTheList() throws Exception {
        File[] files = notepadFiles();
        NotepadActivity notepad = fromHome(R.id.app_action_notepad, NotepadActivity.class);
        String day1 = "2024 05/02: Photo_20240502090000.JPG";
        waitForRows(notepad, day1, "2024 03/01: Puzzle_2024-03-01 18_00_00.JPG Puzzle_2024-03-01 10_00_00_000.JPG");

        // Row 1, picture 0 is the later puzzle of the earlier day, which is files[1].
        NotepadBrowseActivity browse = tap(notepad, 1, 0);
        assertEquals(files[1].getName(),
                ((TextView) browse.findViewById(R.id.app_topbar_center_text)).getText().toString());
        browse.findViewById(R.id.notepad_share).performClick();
        // Share goes through a chooser: the SEND intent is the chooser's EXTRA_INTENT, and the
        // last segment of the stream Uri is the file's name.
        Intent share = shadowOf(browse).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(files[1].getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // back: the list stays as it is
        ListAdapter shown = ((ListView) notepad.findViewById(R.id.notepad_list)).getAdapter();
        browse.findViewById(R.id.app_topbar_left_image).performClick();
        returnTo(notepad, browse);
        settle();
        // The same adapter instance proves that leaving without deleting does not reload the list.
        assertSame(shown, ((ListView) notepad.findViewById(R.id.notepad_list)).getAdapter());
        assertTrue(files[1].exists());
        // the system back the same
        browse = tap(notepad, 1, 0);
        browse.onBackPressed();
        returnTo(notepad, browse);
        settle();
        assertSame(shown, ((ListView) notepad.findViewById(R.id.notepad_list)).getAdapter());

        // delete: only after the confirm dialog, then the list comes back without the picture
        browse = tap(notepad, 1, 0);
        browse.findViewById(R.id.notepad_delete).performClick();
        assertTrue(files[1].exists());
        // The delete button alone keeps the file, and only the dialog's positive button removes
        // it; the idle runs the work that button posts.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(files[1].exists());
        returnTo(notepad, browse);
        // A delete changes the result, so the notepad reloads and the earlier day keeps only its
        // other puzzle.
        waitForRows(notepad, day1, "2024 03/01: Puzzle_2024-03-01 10_00_00_000.JPG");
    }
}
