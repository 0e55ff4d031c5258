/*
 * Robolectric tests here walk through the puzzle feature. It covers picking pictures from the
 * phone and app albums on PuzzleSelectActivity, the template grid on PuzzleModeSelectActivity, the
 * nine puzzle pages, Puzzle10ActionActivity and the save page. Photos are made with
 * PhotoTestKit.photo, either in DCIM and registered through phoneLibrary or in the app's folders.
 * templates goes from the home page through picking to the template page, and puzzlePage continues
 * from there to one puzzle page. Slots are found by the resource name puzzle<template>_image<k>,
 * and Glide's asynchronous loading is waited for by comparing the picture path each slot shows.
 * The chosen list lives in MainFrameHandleInstance.getSelectPicList, which the drag test reads to
 * see the new order.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.SingleRequest;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter.PhotoTimeLineAdapter;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter.PuzzleHorizontalThumbAdapter;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter.ThumbViewHolder;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle10ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle1ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle2ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle3ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle4ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle5ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle6ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle7ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle8ActionActivity;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity.Puzzle9ActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInCamera;

import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.fromHome;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.next;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.phoneLibrary;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.photo;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.settle;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.shownPicture;
import static com.valsadex.childcamera.uirelated.pagecontrol.functionpage.PhotoTestKit.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 360x640 dp xxhdpi screen fixes the pixel sizes of the slots and areas that inside compares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PuzzleTest {

    /** The puzzle pages of the nine templates, in the template page's order. */
    private static final Class<?>[] PAGES = {Puzzle1ActionActivity.class, Puzzle2ActionActivity.class,
            Puzzle3ActionActivity.class, Puzzle4ActionActivity.class, Puzzle5ActionActivity.class,
            Puzzle6ActionActivity.class, Puzzle7ActionActivity.class, Puzzle8ActionActivity.class,
            Puzzle9ActionActivity.class};

    /** The phone's camera folder. */
    private static File dcim() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM");
    }

    /** Photos p0.jpg, p1.jpg... of the phone's camera folder, made on successive days. */
    private static File[] photos(int count) throws Exception {
        File[] photos = new File[count];
        for (int i = 0; i < count; i++) {
            // Each file gets the name p<i>.jpg and a stamp one day later than the previous one, so
            // i = 2 gives p2.jpg dated on the third day. The day field has room for a single digit
            // only, so count must stay at most 9 for the stamp to keep its 14 digits.
            photos[i] = photo(dcim(), "p" + i + ".jpg", "2024030" + (i + 1) + "100000");
        }
        return photos;
    }

    /** Opens an album of the puzzle screen (its entry on the album list) and waits for its grid. */
    private static GridView openAlbum(PuzzleSelectActivity select, int entryId) throws Exception {
        select.findViewById(entryId).performClick();
        // The album grid is created after the click, so both the view and its adapter are polled
        // before use.
        waitFor("album grid", () -> select.findViewById(R.id.album_select_gridlist) != null
                && ((GridView) select.findViewById(R.id.album_select_gridlist)).getAdapter() != null);
        return select.findViewById(R.id.album_select_gridlist);
    }

    /** Taps the grid cell that shows the file. */
    private static void tap(GridView grid, File file) {
        ListAdapter cells = grid.getAdapter();
        for (int p = 0; p < cells.getCount(); p++) {
            Object item = cells.getItem(p);
            if (item instanceof FileNode && ((FileNode) item).getmFileDevPath().equals(file.getPath())) {
                // A null view is enough for the grid's item listener here because cells are
                // matched by position; the idle runs the strip updates that the listener posts.
                grid.performItemClick(null, p, p);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails if no cell shows the file, for example a file that the album did not list.
        fail("not shown: " + file);
    }

    /** The paths in the strip of chosen pictures, checked against the count shown above it. */
    private static List<String> strip(PuzzleSelectActivity select) {
        RecyclerView strip = select.findViewById(R.id.puzzle_select_show);
        List<String> paths = new ArrayList<>();
        // The adapter's node array, its item count and the number at the end of the size label
        // must all agree, so a strip that drops a node or repeats one fails here.
        for (FileNode node : ((PuzzleHorizontalThumbAdapter) strip.getAdapter()).getFileNodeArray()) {
            paths.add(node.getmFileDevPath());
        }
        assertEquals(paths.size(), strip.getAdapter().getItemCount());
        String count = ((TextView) select.findViewById(R.id.puzzle_select_size)).getText().toString();
        assertTrue(count, count.endsWith(" " + paths.size()));
        return paths;
    }

    private static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    /** Puts the photos in the phone library, picks them in order and taps Puzzle. */
    private static PuzzleModeSelectActivity templates(File... photos) throws Exception {
        phoneLibrary(photos);
        PuzzleSelectActivity select = fromHome(R.id.app_action_puzzle, PuzzleSelectActivity.class);
        GridView grid = openAlbum(select, R.id.album_list_phone_ll);
        for (File photo : photos) {
            tap(grid, photo);
        }
        select.findViewById(R.id.puzzle_select_puzzle).performClick();
        // The template page starts after posted work, so the wait polls the select page's started
        // activities before next takes the template page.
        waitFor("template page", () -> shadowOf(select).peekNextStartedActivity() != null);
        return next(select, PuzzleModeSelectActivity.class);
    }

    /** Slot k of a puzzle template (1 to 9) in the view. */
    private static ImageView slot(View view, int template, int k) {
        // The slot is looked up by its resource name; for example, template 3, slot 1 is
        // puzzle3_image1.
        return view.findViewById(view.getResources().getIdentifier(
                "puzzle" + template + "_image" + k, "id", view.getContext().getPackageName()));
    }

    /** Whether the template's slots in the view show the photos loaded by Glide, in order. */
    private static boolean showsPhotos(View view, int template, File... photos) throws Exception {
        for (int k = 0; k < photos.length; k++) {
            // Only the first photos.length slots are checked, so a template with more slots than
            // photos can still match.
            if (!photos[k].getPath().equals(shownPicture(slot(view, template, k)))) {
                return false;
            }
        }
        return true;
    }

    /** Asserts that the slot and its parents are shown and that it lies inside the area, with a size. */
    private static void inside(View area, View slot) {
        // The slot's bounds are converted into the area's coordinates, and then the slot must be
        // shown, not empty and wholly inside the box from (0, 0) to the area's width and height.
        Rect r = new Rect(0, 0, slot.getWidth(), slot.getHeight());
        ((ViewGroup) area).offsetDescendantRectToMyCoords(slot, r);
        assertTrue(slot.getResources().getResourceEntryName(slot.getId()) + " " + r + " in " + area.getWidth()
                + "x" + area.getHeight(), slot.isShown() && !r.isEmpty()
                && new Rect(0, 0, area.getWidth(), area.getHeight()).contains(r));
    }

    /** Waits for the puzzle page to show the photos in the template's slots, each inside the saved area. */
    private static Activity shows(Activity page, int template, File... photos) throws Exception {
        View root = page.getWindow().getDecorView();
        // Polls until Glide has put every photo into its slot, and only then checks positions,
        // once.
        waitFor(page.getClass().getSimpleName(), () -> showsPhotos(root, template, photos));
        for (int k = 0; k < photos.length; k++) {
            // Every slot is checked against puzzle_tmplate, the same area for every page.
            inside(page.findViewById(R.id.puzzle_tmplate), slot(root, template, k));
        }
        return page;
    }

    /** Taps the template and waits for its puzzle page to show the photos. */
    private static Activity puzzlePage(PuzzleModeSelectActivity mode, int template, File... photos) throws Exception {
        ((GridView) mode.findViewById(R.id.puzzle_mode_gride)).performItemClick(null, template - 1, template - 1);
        // The grid position is template - 1, so template 3 is cell 2 and must open PAGES[2], which
        // is Puzzle3ActionActivity.
        return shows(next(mode, PAGES[template - 1].asSubclass(Activity.class)), template, photos);
    }

    @Test
    public void pickingAddsPhotosOnceUpToEightAndTheStripRemovesThem() throws Exception {
        // Six photos and a video are placed in the phone library, and three photos go into the
        // app's download folder, each with its own stamp.
        File[] phone = photos(6);
        File video = photo(dcim(), "v.mp4", "20240310100000");
        phoneLibrary(phone[0], phone[1], phone[2], phone[3], phone[4], phone[5], video);
        File appFolder = new File(AppPathInfo.getTransferDownloadPath());
        File[] own = {photo(appFolder, "a0.jpg", "20240401100000"),
                photo(appFolder, "a1.jpg", "20240402100000"),
                photo(appFolder, "a2.jpg", "20240403100000")};

        PuzzleSelectActivity select = fromHome(R.id.app_action_puzzle, PuzzleSelectActivity.class);
        // the phone and app albums are listed by name, each with a picture of its own
        assertEquals(Strings.getString(R.string.App_Action_Album_Phone, select),
                ((TextView) select.findViewById(R.id.album_list_phone_text)).getText().toString());
        assertEquals(Strings.getString(R.string.App_Action_Album_AppSave, select),
                ((TextView) select.findViewById(R.id.album_list_app_text)).getText().toString());
        final ImageView phoneThumb = select.findViewById(R.id.album_list_phone_image);
        final ImageView appThumb = select.findViewById(R.id.album_list_app_image);
        // Both album pictures start as ic_file_photo, and each is replaced once a picture of its
        // own album has loaded.
        waitFor("album pictures", () -> shadowOf(phoneThumb.getDrawable()).getCreatedFromResId()
                != R.drawable.ic_file_photo && shadowOf(appThumb.getDrawable()).getCreatedFromResId()
                != R.drawable.ic_file_photo);

        GridView grid = openAlbum(select, R.id.album_list_phone_ll);
        for (File file : phone) {
            tap(grid, file);
        }
        // Tapping the video and tapping phone[2] again add nothing, so the strip keeps the six
        // photos once each, in the order they were tapped.
        tap(grid, video);
        tap(grid, phone[2]);
        assertEquals(paths(phone), strip(select));

        // Going back to the album list keeps the strip as it is.
        select.findViewById(R.id.app_topbar_left_image).performClick();
        grid = openAlbum(select, R.id.album_list_app_ll);
        for (File file : own) {
            tap(grid, file);
        }
        // Only own[0] and own[1] fit, because eight is the limit, so the tap on own[2] adds
        // nothing.
        assertEquals(paths(phone[0], phone[1], phone[2], phone[3], phone[4], phone[5], own[0], own[1]), strip(select));

        // the remove button of the strip's seventh item (the strip shows its end)
        RecyclerView stripView = select.findViewById(R.id.puzzle_select_show);
        // The strip has scrolled to its end, and item 6 may have no holder until layout runs, so
        // it is polled.
        waitFor("strip items", () -> stripView.findViewHolderForAdapterPosition(6) != null);
        ((ThumbViewHolder) stripView.findViewHolderForAdapterPosition(6)).ivRemove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing own[0] frees a place, so a tap on own[2] in the app album, which is still open,
        // now adds it at the end.
        assertEquals(paths(phone[0], phone[1], phone[2], phone[3], phone[4], phone[5], own[1]), strip(select));
        tap(grid, own[2]);
        assertEquals(paths(phone[0], phone[1], phone[2], phone[3], phone[4], phone[5], own[1], own[2]), strip(select));
    }

    @Test
    public void puzzleWithFewerThanTwoPicturesOnlySaysSo() throws Exception {
        File[] photos = photos(1);
        phoneLibrary(photos);
        PuzzleSelectActivity select = fromHome(R.id.app_action_puzzle, PuzzleSelectActivity.class);

        // Tapping Puzzle with nothing picked, and again with one picture, shows the less-than-two
        // toast each time, two toasts in all, and starts nothing.
        select.findViewById(R.id.puzzle_select_puzzle).performClick();
        tap(openAlbum(select, R.id.album_list_phone_ll), photos[0]);
        select.findViewById(R.id.puzzle_select_puzzle).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Strings.getString(R.string.App_Action_Puzzle_LessTwo_Message, select),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    @Test
    public void everyTemplateShowsEachPictureInsideItsCell() throws Exception {
        File[] photos = photos(8);
        // Each run uses all eight photos once and two photos once, so slots beyond the pictures
        // must hide when there are fewer pictures than slots.
        for (File[] chosen : new File[][] {photos, Arrays.copyOf(photos, 2)}) {
            GridView grid = templates(chosen).findViewById(R.id.puzzle_mode_gride);
            assertEquals(9, grid.getAdapter().getCount());
            for (int t = 1; t <= 9; t++) {
                final int template = t;
                // setSelection brings cell template - 1 into view, and its child index is counted
                // from the first visible position.
                grid.setSelection(template - 1);
                waitFor("template " + template, () -> {
                    View cell = grid.getChildAt(template - 1 - grid.getFirstVisiblePosition());
                    // k runs from 0 to 7 for every template. A slot below the photo count must be
                    // visible and show a BitmapDrawable made from that photo's path, and a slot at
                    // or past the count must not be visible; for example, with two photos, slots 2
                    // to 7 must be hidden.
                    for (int k = 0; cell != null && k < 8; k++) {
                        ImageView slot = slot(cell, template, k);
                        if (k >= chosen.length ? slot.getVisibility() == View.VISIBLE
                                : slot.getVisibility() != View.VISIBLE || !(slot.getDrawable() instanceof BitmapDrawable)
                                || !chosen[k].getPath().equals(shadowOf(((BitmapDrawable) slot.getDrawable())
                                .getBitmap()).getCreatedFromPath())) {
                            return false;
                        }
                    }
                    // The cell must also have finished its layout, so that inside measures final
                    // sizes.
                    return cell != null && !cell.isLayoutRequested();
                });
                View cell = grid.getChildAt(template - 1 - grid.getFirstVisiblePosition());
                for (int k = 0; k < chosen.length; k++) {
                    inside(cell, slot(cell, template, k));
                }
            }
        }
    }

    @Test
    public void eachTemplateOpensItsPuzzlePageWithThePictures() throws Exception {
        File[] photos = photos(8);
        PuzzleModeSelectActivity mode = templates(photos);

        for (int template = 1; template <= 9; template++) {
            puzzlePage(mode, template, photos);
        }
        // Puzzle10ActionActivity has no cell in the template grid, so it is opened through
        // MainFrameHandleInstance with the current chosen list, and it uses template 9's slot
        // names.
        MainFrameHandleInstance.getInstance().showPuzzle10ActionActivity(mode,
                MainFrameHandleInstance.getInstance().getSelectPicList());
        shows(next(mode, Puzzle10ActionActivity.class), 9, photos);
    }

    /** The middle of the view on the screen. */
    private static float[] middle(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The centre of the view in screen coordinates; for example, a 300x200 view at (30, 100)
        // gives (180, 200).
        return new float[] {location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f};
    }

    /** Drags the picture of one slot onto another. */
    private static void drag(View from, View to) {
        float[] start = middle(from);
        float[] end = middle(to);
        // All three events go to the source slot with screen positions, at 0, 50 and 100 ms; the
        // move and the release land on the target's centre.
        from.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, start[0], start[1], 0));
        from.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, end[0], end[1], 0));
        from.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, end[0], end[1], 0));
    }

    @Test
    public void draggingOneSlotOntoAnotherSwapsTheirPictures() throws Exception {
        File[] photos = photos(3);
        Activity page = puzzlePage(templates(photos), 2, photos);
        View root = page.getWindow().getDecorView();

        // Dragging slot 0 onto slot 2 must swap the first and third photos both on screen and in
        // the shared chosen list, while the middle photo stays in place.
        drag(slot(root, 2, 0), slot(root, 2, 2));

        waitFor("swapped pictures", () -> showsPhotos(root, 2, photos[2], photos[1], photos[0]));
        List<String> order = new ArrayList<>();
        for (FileNode node : MainFrameHandleInstance.getInstance().getSelectPicList()) {
            order.add(node.getmFileDevPath());
        }
        assertEquals(paths(photos[2], photos[1], photos[0]), order);
    }

    /** The transformations of the picture Glide shows in the slot, by kind. */
    private static String drawing(ImageView slot) throws Exception {
        // Glide's SingleRequest is kept as the slot's tag, and its private requestOptions field is
        // read by reflection; the field name must match Glide's code.
        Field options = SingleRequest.class.getDeclaredField("requestOptions");
        options.setAccessible(true);
        List<String> kinds = new ArrayList<>();
        for (Object t : ((BaseRequestOptions<?>) options.get(slot.getTag())).getTransformations().values()) {
            kinds.add(t.getClass().getSimpleName());
        }
        // Sorting the names makes the string independent of map order, so two slots compare equal
        // whenever they use the same kinds.
        Collections.sort(kinds);
        return kinds.toString();
    }

    @Test
    public void puzzle8DrawsSlotsFiveAndSevenAlikeBeforeAndAfterASwap() throws Exception {
        File[] photos = photos(8);
        Activity page = puzzlePage(templates(photos), 8, photos);
        View root = page.getWindow().getDecorView();
        // The pair is recorded before the swap and must read the same afterwards, so each slot
        // keeps its own transformations and does not take them over with the picture it receives.
        String before = drawing(slot(root, 8, 5)) + drawing(slot(root, 8, 7));

        drag(slot(root, 8, 5), slot(root, 8, 7));
        waitFor("swapped pictures", () -> showsPhotos(root, 8, photos[0], photos[1], photos[2], photos[3],
                photos[4], photos[7], photos[6], photos[5]));
        assertEquals(before, drawing(slot(root, 8, 5)) + drawing(slot(root, 8, 7)));
    }

    /** A card video of the stand-in camera, made at 10:00 on 1 March 2024. */
    private static FileNode cardVideo(String name) {
        // The path sits at the card root with type mark 2. The thumbnail cache name is the name
        // without .mp4 followed by the create time and SAVE_PHOTO_SUFFIX, as aThumb and bThumb
        // show.
        FileNode node = new FileNode();
        node.setmFileName(name);
        node.setmFileDevPath("/" + name);
        node.setmFileCreateTime("20240301100000");
        node.setmFileTypeMarked(2);
        return node;
    }

    @Test
    public void aCellBoundAgainShowsItsNewVideosDurationAndThumbnail() throws Exception {
        PuzzleSelectActivity select = fromHome(R.id.app_action_puzzle, PuzzleSelectActivity.class);
        // a.mp4 on the card, with its thumbnail beside it; b.mp4 read before
        File card = StandInCamera.cardFolder();
        // a.jpg beside a.mp4 on the card is the picture that reading a.mp4 turns into its cached
        // thumbnail; a.mp4 itself is ten zero bytes.
        photo(card, "a.jpg", "20240301100000");
        Files.write(new File(card, "a.mp4").toPath(), new byte[10]);
        final FileNode a = cardVideo("a.mp4");
        FileNode b = cardVideo("b.mp4");
        // b already has a length and a cached thumbnail, so binding b needs nothing to be read.
        b.setTimgLength("00:01:00");
        File bThumb = photo(new File(AppPathInfo.getThumbCachePath()), "b20240301100000" + Constant.SAVE_PHOTO_SUFFIX,
                "20240301100000");
        final File aThumb = new File(AppPathInfo.getThumbCachePath(), "a20240301100000" + Constant.SAVE_PHOTO_SUFFIX);

        // the cell shows a.mp4, then (while a.mp4 is still read) b.mp4
        PhotoTimeLineAdapter adapter = new PhotoTimeLineAdapter(select, Arrays.asList(a, b), null, null, null, false);
        // The cell is bound to a and added to the content view, then bound again to b while a is
        // still being read.
        View cell = adapter.getView(0, null, null);
        ((ViewGroup) select.findViewById(android.R.id.content)).addView(cell);
        adapter.getView(1, cell, null);
        final ImageView thumb = cell.findViewById(R.id.camera_data_thumb);
        // The wait lasts until reading a has finished completely: its length is set, its thumbnail
        // is cached and a picture is shown. settle then runs any work still posted.
        waitFor("a.mp4 read", () -> a.getTimgLength() != null && aThumb.length() > 0 && shownPicture(thumb) != null);
        settle();

        // The late result for a must not overwrite the cell, so it shows b's length and b's cached
        // thumbnail.
        assertEquals("00:01:00", ((TextView) cell.findViewById(R.id.camera_video_data_time)).getText().toString());
        assertEquals(bThumb.getPath(), shownPicture(thumb));
    }

    @Test
    public void finishSavesTheJpegAndTheSavePageSharesRotatesAndDeletesIt() throws Exception {
        File[] photos = photos(2);
        Activity page = puzzlePage(templates(photos), 3, photos);

        // Finish saves the puzzle and finishes the page, and the test polls until the page is
        // finishing.
        page.findViewById(R.id.app_topbar_right_text).performClick();
        waitFor("saved puzzle", page::isFinishing);
        File[] saved = new File(AppPathInfo.getSavePuzzleDataPath()).listFiles();
        // Exactly one file is saved, named Puzzle_*.JPG and starting with the JPEG start marker FF
        // D8.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("Puzzle_.*\\.JPG"));
        byte[] head = Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 2);
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);

        PuzzleSaveActivity save = next(page, PuzzleSaveActivity.class);
        assertEquals(saved[0].getName(),
                ((TextView) save.findViewById(R.id.app_topbar_center_text)).getText().toString());

        save.findViewById(R.id.app_bottombar_share).performClick();
        Intent share = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(saved[0].getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        View shown = save.findViewById(R.id.puzzle_save_show);
        // Each rotate tap adds 90 degrees to the shown view, and the fourth tap wraps from 270
        // back to 0.
        for (float degrees : new float[] {90, 180, 270, 0}) {
            save.findViewById(R.id.app_bottombar_select).performClick();
            assertEquals(degrees, shown.getRotation(), 0);
        }

        // Delete keeps the file until the dialog's positive button is pressed; then the file is
        // gone and the save page finishes.
        save.findViewById(R.id.app_bottombar_delete).performClick();
        assertTrue(saved[0].exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved[0].exists());
        assertTrue(save.isFinishing());
    }
}
