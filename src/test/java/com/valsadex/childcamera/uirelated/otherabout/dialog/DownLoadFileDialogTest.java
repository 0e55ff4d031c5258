package com.valsadex.childcamera.uirelated.otherabout.dialog;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownLoadFileDialogTest {

    /** Puts a file of the given size on the stand-in camera's card. */
    private static FileNode cardFile(String name, int size) throws IOException {
        File file = new File(StandInCamera.cardFolder(), name);
        file.getParentFile().mkdirs();
        // sparse, so a big file costs nothing to make
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        FileNode node = new FileNode();
        node.setmFileName(name);
        node.setmFileDevPath("/" + name);
        node.setmFileCreateTime("20240101");
        node.setmFileSizeLong(String.valueOf(size));
        return node;
    }

    private static File localCopy(FileNode node) {
        return new File(AppPathInfo.getTransferDownloadPath() + node.getmFileCreateTime() + node.getmFileName());
    }

    /** Shows a dialog for the files, presses Cancel at once if asked, returns the outcome. */
    private static boolean run(List<FileNode> files, boolean cancel, DownLoadFileDialog[] dialog)
            throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] result = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        dialog[0] = new DownLoadFileDialog(activity, files, new DownLoadFileDialog.IDownloadResultDelefate() {
            @Override
            public void downloadFinish(boolean isSuccessful) {
                result[0] = isSuccessful;
                done.countDown();
            }
        });
        dialog[0].show();
        if (cancel) {
            dialog[0].findViewById(R.id.dialog_download_cancel).performClick();
        }
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void copiesEveryFileThenCloses() throws Exception {
        List<FileNode> files = Arrays.asList(cardFile("a.jpg", 1000), cardFile("b.jpg", 200000));
        DownLoadFileDialog[] dialog = new DownLoadFileDialog[1];

        assertTrue(run(files, false, dialog));
        assertEquals(200000, localCopy(files.get(1)).length());
        assertEquals("File 2 of 2", ((TextView) dialog[0].findViewById(R.id.dialog_download_count)).getText().toString());
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void cancelStopsTheRun() throws Exception {
        List<FileNode> files = Arrays.asList(cardFile("big.mp4", 64 << 20), cardFile("c.jpg", 1000));
        DownLoadFileDialog[] dialog = new DownLoadFileDialog[1];

        assertFalse(run(files, true, dialog));
        assertFalse(localCopy(files.get(0)).exists());
        assertFalse(localCopy(files.get(1)).exists());
        assertFalse(dialog[0].isShowing());
    }
}
