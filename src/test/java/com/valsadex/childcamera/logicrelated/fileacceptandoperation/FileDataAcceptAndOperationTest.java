package com.valsadex.childcamera.logicrelated.fileacceptandoperation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valsadex.childcamera.logicrelated.conversionutil.DataContants;
import com.valsadex.childcamera.logicrelated.conversionutil.LocalConversionUtil;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.datasource.ComparatorFile;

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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import standin.StandInCamera;

@RunWith(RobolectricTestRunner.class)
public class FileDataAcceptAndOperationTest {

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /** Records the callbacks, and whether each came on the main thread. */
    private static class Recorder implements IExplorerManagerDelegate {
        final List<String> events = new ArrayList<>();
        List<FileNode> accepted;
        boolean allOnMain = true;

        private void add(String event) {
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void acceptFileListDataSuccful(List<FileNode> fileNodes) {
            accepted = fileNodes;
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
            add("fail " + operationType + (errorcode < 0 ? " negative" : " " + errorcode));
        }

        /** Runs the main looper until the next callback arrives from the worker thread. */
        String await() throws InterruptedException {
            int count = events.size();
            long end = System.currentTimeMillis() + 5000;
            while (events.size() == count) {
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

    private List<FileNode> listFolder(FileDataAcceptAndOperation operation, Recorder recorder, File folder)
            throws Exception {
        operation.getmFileListDataSourceHandler().queryAcceptFileListForFolderPath(
                folder.getAbsolutePath(), DataContants.SSS_SORT_TIME_DOWN, false);
        assertEquals("accept", recorder.await());
        return recorder.accepted;
    }

    @Test
    public void listingAFolderKeepsPhotosAndVideosNewestFirst() throws Exception {
        File folder = mTemp.newFolder();
        file(folder, "a.jpg", "20240301100000", 3);
        file(folder, "b.PNG", "20240302100000", 1);
        file(folder, "c.mp4", "20240303100000", 2);
        file(folder, "d.mov", "20240304100000", 4);
        file(folder, "e.txt", "20240305100000", 1);
        file(folder, "sub/f.jpg", "20240306100000", 1);
        Recorder recorder = new Recorder();
        FileDataAcceptAndOperation operation = new FileDataAcceptAndOperation(recorder, 3, 5);

        List<FileNode> nodes = listFolder(operation, recorder, folder);
        assertArrayEquals(new String[]{"d.mov", "c.mp4", "b.PNG", "a.jpg"}, names(nodes));
        assertSame(nodes, operation.getmFileNodeArrayManager().getmFileList());
        FileNode photo = nodes.get(3);
        assertEquals(1, photo.getmFileTypeMarked());
        assertEquals(2, nodes.get(0).getmFileTypeMarked());
        assertEquals(1, nodes.get(2).getmFileTypeMarked());
        assertEquals("20240301100000", photo.getmFileCreateTime());
        assertEquals("3", photo.getmFileSizeLong());
        assertEquals(new File(folder, "a.jpg").getAbsolutePath(), photo.getmFileDevPath());
        assertTrue(photo.isLocal());
        assertEquals(1, photo.getSourceType());

        // The newest file of the folder (the phone library has nothing under Robolectric).
        Recorder recent = new Recorder();
        listFolder(new FileDataAcceptAndOperation(recent, 3, DataContants.RECENT_TYPE), recent, folder);
        assertArrayEquals(new String[]{"d.mov"}, names(recent.accepted));
    }

    @Test
    public void sorting() {
        List<FileNode> nodes = new ArrayList<>();
        String[][] data = {{"b.jpg", "20240302000000", "30"}, {"C.jpg", "20240301000000", "100"},
                {"a.jpg", "20240303000000", "20"}};
        for (String[] d : data) {
            FileNode node = new FileNode();
            node.setmFileName(d[0]);
            node.setmFileCreateTime(d[1]);
            node.setmFileSizeLong(d[2]);
            nodes.add(node);
        }
        Collections.sort(nodes, new ComparatorFile());
        assertArrayEquals(new String[]{"a.jpg", "b.jpg", "C.jpg"}, names(nodes));
        Collections.sort(nodes, new ComparatorFile(DataContants.SSS_SORT_TIME_UP));
        assertArrayEquals(new String[]{"C.jpg", "b.jpg", "a.jpg"}, names(nodes));
        Collections.sort(nodes, new ComparatorFile(DataContants.SSS_SORT_NAME_DOWN));
        assertArrayEquals(new String[]{"C.jpg", "b.jpg", "a.jpg"}, names(nodes));
        Collections.sort(nodes, new ComparatorFile(DataContants.SSS_SORT_SIZE_UP));
        assertArrayEquals(new String[]{"a.jpg", "b.jpg", "C.jpg"}, names(nodes));
    }

    @Test
    public void dayTagsAndHeaderIdsAcrossTwoDays() throws Exception {
        File folder = mTemp.newFolder();
        file(folder, "a.jpg", "20240301090000", 1);
        file(folder, "b.jpg", "20240302080000", 1);
        file(folder, "c.jpg", "20240301230000", 1);
        Recorder recorder = new Recorder();
        FileDataAcceptAndOperation operation = new FileDataAcceptAndOperation(recorder, 3, 5);
        List<FileNode> nodes = listFolder(operation, recorder, folder);

        operation.getmFileNodeArrayManager().selectHeadIdDay();
        assertEquals("2024-03-02", nodes.get(0).getTimtTag());
        assertEquals("2024-03-01", nodes.get(1).getTimtTag());
        assertEquals(nodes.get(1).getHeadId(), nodes.get(2).getHeadId());
        assertFalse(nodes.get(0).getHeadId() == nodes.get(1).getHeadId());

        LinkedHashMap<String, LinkedList<FileNode>> days = operation.getmFileNodeArrayManager().getTimeTagArrays();
        assertArrayEquals(new String[]{"2024-03-02", "2024-03-01"}, days.keySet().toArray());
        assertArrayEquals(new String[]{"c.jpg", "a.jpg"}, names(days.get("2024-03-01")));
    }

    @Test
    public void selectAllAndNone() throws Exception {
        File folder = mTemp.newFolder();
        file(folder, "a.jpg", "20240301090000", 1);
        file(folder, "b.mp4", "20240302080000", 1);
        Recorder recorder = new Recorder();
        FileDataAcceptAndOperation operation = new FileDataAcceptAndOperation(recorder, 3, 5);
        listFolder(operation, recorder, folder);

        operation.getmFileListWebDavCommandHandle().trySelectOrUnselectAll(true);
        assertEquals("ok -1", recorder.events.get(recorder.events.size() - 1));
        assertEquals(2, operation.getmFileNodeArrayManager().getAllSelectedFileNode().size());
        operation.getmFileListWebDavCommandHandle().trySelectOrUnselectAll(false);
        assertEquals("ok -1", recorder.events.get(recorder.events.size() - 1));
        assertEquals(0, operation.getmFileNodeArrayManager().getAllSelectedFileNode().size());
    }

    @Test
    public void deletingALocalFileAndACardFile() throws Exception {
        File card = mTemp.newFolder();
        System.setProperty(StandInCamera.PROP_CARD, card.getAbsolutePath());
        File cardPhoto = file(card, "DCIM/a.jpg", "20240301090000", 5);
        File cardVideo = file(card, "DCIM/b.mp4", "20240302090000", 5);
        File local = file(mTemp.newFolder(), "c.jpg", "20240303090000", 1);
        Recorder recorder = new Recorder();
        FileDataAcceptAndOperation operation = new FileDataAcceptAndOperation(recorder, 2, 5);
        operation.getmFileListDataSourceHandler().queryAcceptFileListForFolderPath(
                "", DataContants.CURRENT_SORT_TYPE, false);
        assertEquals("accept", recorder.await());
        List<FileNode> nodes = operation.getmFileNodeArrayManager().getmFileList();
        assertArrayEquals(new String[]{"b.mp4", "a.jpg"}, names(nodes));
        FileNode cardNode = nodes.get(1);
        assertEquals("/DCIM/a.jpg", cardNode.getmFileDevPath());
        assertFalse(cardNode.isLocal());
        assertEquals(2, cardNode.getSourceType());

        FileNode localNode = new FileNode();
        LocalConversionUtil.file2FileNode(local, localNode);
        nodes.add(localNode);
        cardNode.setmFileIsSelected(true);
        localNode.setmFileIsSelected(true);
        operation.getmFileListWebDavCommandHandle().tryDeleteFile();
        assertEquals("ok 2", recorder.await());
        assertFalse(cardPhoto.exists());
        assertFalse(local.exists());
        assertTrue(cardVideo.exists());
        assertArrayEquals(new String[]{"b.mp4"}, names(nodes));

        // A card file that is already gone stays in the list, and the delete fails.
        cardVideo.delete();
        nodes.get(0).setmFileIsSelected(true);
        operation.getmFileListWebDavCommandHandle().tryDeleteFile();
        assertEquals("fail 2 negative", recorder.await());
        assertEquals(1, nodes.size());
    }

    @Test
    public void anUnreadableSourceGivesTheErrorCallback() throws Exception {
        Recorder recorder = new Recorder();
        new FileDataAcceptAndOperation(recorder, 3, 5).getmFileListDataSourceHandler()
                .queryAcceptFileListForFolderPath(new File(mTemp.getRoot(), "missing").getAbsolutePath(),
                        DataContants.CURRENT_SORT_TYPE, false);
        assertEquals("error", recorder.await());

        System.setProperty(StandInCamera.PROP_CARD, new File(mTemp.getRoot(), "nocard").getAbsolutePath());
        new FileDataAcceptAndOperation(recorder, 2, 5).getmFileListDataSourceHandler()
                .queryAcceptFileListForFolderPath("", DataContants.CURRENT_SORT_TYPE, false);
        assertEquals("error", recorder.await());
    }
}
