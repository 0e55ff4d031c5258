/*
 * Runs FileDataAcceptAndOperation under Robolectric on files in a temporary folder, pointing
 * StandInCamera's card at it through a system property that tearDown clears. Recorder takes the
 * delegate callbacks, and await idles the main looper until a new one arrives, so each step waits
 * for the worker's answer before the next call. The cases cover a delete of a card file removed
 * after listing and a query of a folder that does not exist.
 */
package com.valsadex.childcamera.logicrelated.fileacceptandoperation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.StandInCamera;

@RunWith(RobolectricTestRunner.class)
public class FileDataAcceptAndOperationTest {

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /** Records the callbacks, and whether each came on the main thread. */
    private static class Recorder implements IExplorerManagerDelegate {
        /**
         * Callback names in arrival order; await returns the last one.
         */
        final List<String> events = new ArrayList<>();
        boolean allOnMain = true;

        private void add(String event) {
            // With &=, one callback off the main thread keeps the flag false for good.
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void acceptFileListDataSuccful(List<FileNode> fileNodes) {
            add("accept");
        }

        @Override
        public void acceptFileListDataError(int errcode) {
            add("error");
        }

        @Override
        public void operationSuccful(int operationType) {
            add("ok " + operationType);
        }

        @Override
        public void operationError(int operationType, int errorcode) {
            // Any negative code becomes the word "negative", so a test can match a failure without
            // fixing the code's value.
            add("fail " + operationType + (errorcode < 0 ? " negative" : " " + errorcode));
        }

        /** Runs the main looper until the next callback arrives from the worker thread. */
        String await() throws InterruptedException {
            // The count is taken before polling. Callbacks must come on the main looper, so they
            // only run inside idle() and none can slip in before this line.
            int count = events.size();
            long end = System.currentTimeMillis() + 5000;
            while (events.size() == count) {
                // Gives up after 5000 ms of real time, polling every 2 ms.
                assertTrue("no callback", System.currentTimeMillis() < end);
                Thread.sleep(2);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(allOnMain);
            return events.get(events.size() - 1);
        }
    }

    @After
    public void tearDown() {
        System.clearProperty(StandInCamera.PROP_CARD);
    }

    /**
     * Writes size zero bytes, creating missing parent folders first. It then sets the modified
     * time from a yyyyMMddHHmmss string, parsed in the default time zone.
     */
    private static File file(File folder, String name, String time, int size) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        file.setLastModified(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(time).getTime());
        return file;
    }

    private static String[] names(List<FileNode> fileNodes) {
        String[] names = new String[fileNodes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = fileNodes.get(i).getmFileName();
        }
        return names;
    }

    /** A card file that is already gone stays in the list, and the delete fails. */
    @Test
    public void deletingAGoneCardFileFailsAndKeepsIt() throws Exception {
        File card = mTemp.newFolder();
        System.setProperty(StandInCamera.PROP_CARD, card.getAbsolutePath());
        File cardVideo = file(card, "DCIM/b.mp4", "20240302090000", 5);
        Recorder recorder = new Recorder();
        FileDataAcceptAndOperation operation = new FileDataAcceptAndOperation(recorder, 2, 5);
        // An empty path while the card property is set lists the card, whose only file is b.mp4.
        operation.getmFileListDataSourceHandler().queryAcceptFileListForFolderPath(
                "", DataContants.CURRENT_SORT_TYPE, false);
        assertEquals("accept", recorder.await());
        List<FileNode> nodes = operation.getmFileNodeArrayManager().getmFileList();

        // The file goes after the list is built, so its node is still listed but nothing is left
        // on disk.
        cardVideo.delete();
        // Marks the node selected before tryDeleteFile runs.
        nodes.get(0).setmFileIsSelected(true);
        operation.getmFileListWebDavCommandHandle().tryDeleteFile();
        // The delete's failure callback carries operation type 2 and a negative code.
        assertEquals("fail 2 negative", recorder.await());
        // Checks the list taken after the query still names the removed file.
        assertArrayEquals(new String[]{"b.mp4"}, names(nodes));
    }

    @Test
    public void anUnreadableFolderGivesTheErrorCallback() throws Exception {
        Recorder recorder = new Recorder();
        // The folder "missing" is never created under the temporary root.
        new FileDataAcceptAndOperation(recorder, 3, 5).getmFileListDataSourceHandler()
                .queryAcceptFileListForFolderPath(new File(mTemp.getRoot(), "missing").getAbsolutePath(),
                        DataContants.CURRENT_SORT_TYPE, false);
        assertEquals("error", recorder.await());
    }
}
