package com.valsadex.childcamera.uirelated.otherabout.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.WDApplication;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Files and bitmaps of the app's photos, and sharing them with other apps.
 */
public class FileUtil {

    /** The FileProvider the manifest declares. */
    private static final String FILE_PROVIDER = "com.camera.xiaoyi.fileprovider";

    /** Deletes the file; true when it was deleted. */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** Writes the bytes (a JPEG) to path; true when written. */
    public static boolean bytesToImageFile(byte[] data, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the bitmap to path as a JPEG; true when written. */
    public static boolean bytesToImageBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The view as it is drawn now, at its laid-out size. */
    public static Bitmap screenView2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Decodes a picture held in bytes; null when it cannot be decoded. */
    public static Bitmap getPicFromBytes(byte[] data) {
        return ImgUtil.byteToBitmap(data);
    }

    /** Decodes a drawable resource (a PNG or JPEG) of the app. */
    public static Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(WDApplication.getInstance().getResources(), resId);
    }

    /** The photo with the frame drawn over it, stretched to the photo's size. */
    public static Bitmap toConformBitmap(Bitmap background, Bitmap frame) {
        int width = background.getWidth();
        int height = background.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(frame, null, new Rect(0, 0, width, height), null);
        return result;
    }

    /** The video's length in milliseconds, 0 when it cannot be read. */
    public static int getVideoTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Shares one picture of the phone's storage. */
    public static void shareFile2LocalPath(String path, Context context) {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(FileProvider.getUriForFile(context, FILE_PROVIDER, new File(path)));
        share(context, uris, "image/*");
    }

    /** Shares the videos. */
    public static void shareVideoFile(List<FileNode> fileNodes, Context context) {
        share(context, toUris(fileNodes, context), "video/*");
    }

    /** Shares several pictures at once. */
    public static void shareMultipleFile(List<FileNode> fileNodes, Context context) {
        share(context, toUris(fileNodes, context), "image/*");
    }

    private static ArrayList<Uri> toUris(List<FileNode> fileNodes, Context context) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (FileNode fileNode : fileNodes) {
            uris.add(FileProvider.getUriForFile(context, FILE_PROVIDER, new File(fileNode.getmFileDevPath())));
        }
        return uris;
    }

    /** Offers the files to other apps through the system chooser. */
    private static void share(Context context, ArrayList<Uri> uris, String type) {
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent,
                Strings.getString(R.string.File_Bottombar_Label_Share, context)));
    }
}
