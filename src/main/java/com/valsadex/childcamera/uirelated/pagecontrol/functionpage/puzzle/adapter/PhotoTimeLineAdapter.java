/*
 * Backs a sticky-header grid of camera files grouped by time tag, where each cell shows a rounded
 * thumbnail and, when they apply, a download badge, selection marks and a video duration. Video
 * durations and device video thumbnails are computed on background threads. Their results reach
 * the UI through the private handler or runOnUiThread, and view tags tell whether a recycled cell
 * still shows the same node. Headers show the group tag and, in edit mode, a toggle that selects
 * or clears every node of that group in timeGroupMap. The toggle then posts UPDATA_SELECT_DATAS to
 * the caller's handler and redraws the grid. Downloads run through DownLoadFileDialog, whose
 * callback comes back through downloadFinish into the same private handler.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.dialog.DownLoadFileDialog;
import com.valsadex.childcamera.uirelated.otherabout.function.AdapterType;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.Constant;
import com.valsadex.childcamera.uirelated.otherabout.util.FileUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.otherabout.util.VideoUtils;
import com.valsadex.childcamera.uirelated.otherabout.view.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.jieli.media.codec.FrameCodec;
import com.jieli.media.codec.bean.MediaMeta;
import com.jni.UStorageDeviceModule;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class PhotoTimeLineAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter, DownLoadFileDialog.IDownloadResultDelefate {
    private List<FileNode> sortFileList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Message codes for the private handler below; UPDATA_SELECT_DATAS instead goes to the handler
     * passed in by the caller.
     */
    public static final int GET_VIDEO_TIME_LENGTH = 0;
    public static final int DOWNLOAD_FILE_SUCCESDFUL = 1;
    public static final int DOWNLOAD_FILE_ERROR = 2;
    public static final int GET_VIDEO_THUMB = 3;
    public static final int UPDATA_SELECT_DATAS = 120;

    /**
     * Cell whose download badge was pressed last; downloadFinish hands it to the handler, so if
     * downloads overlap, the badge hidden belongs to the later cell.
     */
    private ViewHolder mViewHolder;

    private GridView mGridView;

    /**
     * Read only while a cell or header is bound, so a change shows only after the caller triggers
     * a redraw.
     */
    private boolean isEditMode;


    //分组的集合
    private LinkedHashMap<String, LinkedList<FileNode>> timeGroupMap;

    /**
     * Created without a looper argument, so it runs on the thread that builds the adapter;
     * background threads post here to touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case GET_VIDEO_TIME_LENGTH:
                    TextView textView = (TextView) msg.obj;
                    // The view's tag is the node it shows now (see getView), so a view recycled
                    // meanwhile gets its current item's duration.
                    FileNode fileNode = (FileNode) textView.getTag();
                    textView.setText(fileNode.getTimgLength());
                    break;
                case DOWNLOAD_FILE_SUCCESDFUL:
                    MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
                    // downloadFinish sets arg1 to 0 for success and 1 for failure, so both
                    // outcomes arrive under this one code.
                    boolean isSucc = (msg.arg1 == 0);
                    UtilTools.showResultToast(mContext, isSucc);
                    ViewHolder viewHolder = (ViewHolder) msg.obj;
                    if (viewHolder != null && isSucc == true) {
                        viewHolder.downloadImage.setVisibility(View.GONE);
                    }
                    break;
                case DOWNLOAD_FILE_ERROR:
                    MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
                    UtilTools.showResultToast(mContext, false);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * When true, the mask follows the selection flag even outside edit mode, because this check
     * runs after the edit-mode branch.
     */
    private boolean isPuzzle;
    /**
     * Caller's handler, told through UPDATA_SELECT_DATAS whenever a header toggle changes
     * selections.
     */
    private Handler mHandler;

    public PhotoTimeLineAdapter(Context context, List<FileNode> sortFileList, GridView mGridView, Handler mHandler, LinkedHashMap<String, LinkedList<FileNode>> timeGroupMap, boolean isEditMode) {
        this.sortFileList = sortFileList;
        mContext = context;
        this.mHandler = mHandler;
        mInflater = LayoutInflater.from(context);
        this.mGridView = mGridView;
        this.isEditMode = isEditMode;
        this.timeGroupMap = timeGroupMap;

    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells.
        return (sortFileList == null || sortFileList.size() == 0) ? 0 : sortFileList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // A new cell is inflated only when no recycled view is offered; otherwise its ViewHolder
        // comes back from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.file_list_chirld_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        String downoadPath = AppPathInfo.getTransferDownloadPath();
        final FileNode fileNode = sortFileList.get(position);
        // The expected local copy is the download directory, creation time and file name joined
        // with no separator, for example creation time "120000" and name "a.jpg" give "<download
        // dir>120000a.jpg".
        downoadPath += fileNode.getmFileCreateTime() + fileNode.getmFileName();

        // file type 2 is video
        if ((fileNode.isLocal() == false) && fileNode.getmFileTypeMarked() != 2) {
            File file = new File(downoadPath);
            // The badge hides only when a file exists at that path with exactly the node's byte
            // size, so a partial copy shows the badge again; parseLong throws if the size string
            // is not a number.
            if (file.exists() && file.length() == Long.parseLong(fileNode.getmFileSizeLong())) {
                mHolder.downloadImage.setVisibility(View.GONE);
            } else {
                mHolder.downloadImage.setVisibility(View.VISIBLE);
            }
        } else {
            mHolder.downloadImage.setVisibility(View.GONE);
        }
        setThumb(fileNode, mHolder.thumbImage);

        // Outside edit mode, both the mask and the select icon are hidden; in edit mode the icon
        // is always shown, with the mask only on selected nodes.
        if (!isEditMode) {
            mHolder.maskImage.setVisibility(View.GONE);
            mHolder.selectImage.setVisibility(View.GONE);
        } else {
            mHolder.selectImage.setVisibility(View.VISIBLE);
            if (fileNode.ismFileIsSelected()) {
                mHolder.selectImage.setImageResource(R.drawable.ic_file_select);
                mHolder.maskImage.setVisibility(View.VISIBLE);
            } else {
                mHolder.selectImage.setImageResource(R.drawable.ic_file_unselect);
                mHolder.maskImage.setVisibility(View.GONE);
            }
        }
        if (isPuzzle) {
            if (fileNode.ismFileIsSelected()) {
                mHolder.maskImage.setVisibility(View.VISIBLE);
            } else {
                mHolder.maskImage.setVisibility(View.GONE);
            }
        }

        // The tag is set before any duration thread starts, so the handler reads whichever node
        // the recycled TextView shows when the message arrives.
        mHolder.videoTime.setTag(fileNode);
        if (fileNode.getmFileTypeMarked() == 2) {
            mHolder.videoTime.setVisibility(View.VISIBLE);
            // An empty length means it was never read; getVideoTime stores the text on the node,
            // so later binds show it without a new thread.
            if (TextUtils.isEmpty(fileNode.getTimgLength())) {
                getVideoTime(mHolder.videoTime, fileNode);
            } else {
                mHolder.videoTime.setText(fileNode.getTimgLength());
            }
        } else {
            mHolder.videoTime.setVisibility(View.GONE);
        }

        final String finalDownoadPath = downoadPath;
        final ViewHolder finalViewHolder = mHolder;
        // The listener is rebound on every bind, so a recycled cell downloads the node it
        // currently shows.
        mHolder.downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downoadFile2Device(fileNode, finalDownoadPath, finalViewHolder);
            }
        });

        return convertView;
    }

    /**
     * Shows the progress dialog and records the holder before opening a one-file download dialog;
     * that dialog reports back through downloadFinish, which closes the progress dialog through
     * the handler.
     */
    private void downoadFile2Device(FileNode fileNode, final String downoadPath, ViewHolder viewHolder) {
        MainFrameHandleInstance.getInstance().showCenterProgressDialog(true);
        this.mViewHolder = viewHolder;
        List<FileNode> fileNodes = new ArrayList<FileNode>();
        fileNodes.add(fileNode);
        DownLoadFileDialog downLoadFileDialog = new DownLoadFileDialog(mContext, fileNodes, this);
        downLoadFileDialog.setCanceledOnTouchOutside(false);
        downLoadFileDialog.show();
    }

    @Override
    public void downloadFinish(boolean isSuccessful) {
        // Only posts a message; the progress dialog, toast and badge are then changed on the
        // handler's thread.
        Message msg = Message.obtain();
        msg.what = DOWNLOAD_FILE_SUCCESDFUL;
        msg.obj = mViewHolder;
        msg.arg1 = isSuccessful ? 0 : 1;
        handler.sendMessage(msg);
    }

    /**
     * Reads the duration on a new thread and stores it on the node. The handler then writes the
     * duration of the node the given TextView shows by then into it.
     */
    private void getVideoTime(final TextView textView, final FileNode fileNode) {
        new Thread() {
            @Override
            public void run() {
                int videoTime = FileUtil.getVideoTime(fileNode.getmFileDevPath());
                // Zero or a negative result is stored as "00:00:00", so the text is no longer
                // empty and later binds do not read the file again.
                if (videoTime <= 0) {
                    fileNode.setTimgLength("00:00:00");
                } else {
                    String timeToStr = VideoUtils.timeToStr(videoTime);
                    fileNode.setTimgLength(timeToStr);
                }
                Message msg = Message.obtain();
                msg.what = GET_VIDEO_TIME_LENGTH;
                msg.obj = textView;
                handler.sendMessage(msg);
            }
        }.start();
    }


    /**
     * Picks one of three sources. Local files load from their device path, and remote videos load
     * from a cached thumbnail file or have one extracted. Other remote files load from their file
     * path.
     */
    private void setThumb(FileNode fileNode, ImageView imageView) {
        // Glide keeps its request in the plain tag, so the node shown is kept under a key.
        imageView.setTag(R.id.camera_data_thumb, fileNode);
        // The drawable for the file type serves as placeholder and error image in each branch.
        int id = AdapterType.getPicID(fileNode.getmFileTypeMarked());
        if (fileNode.isLocal()) {
            String fileDevPath = fileNode.getmFileDevPath();
            Glide.with(mContext).load(fileDevPath)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .placeholder(id)
                    .error(id)
                    .thumbnail(0.2f)
                    .into(imageView);
        } else if (fileNode.getmFileTypeMarked() == 2) {
            // The type icon shows until a cached or newly extracted thumbnail is loaded.
            imageView.setImageResource(id);
            String name = UtilTools.getFilePrefix(fileNode.getmFileName());
            String thumbPath = AppPathInfo.getThumbCachePath();
            // Cache name is the name prefix, creation time and the photo suffix;
            // conversionDataThumb saves under the same name, so the next bind finds the file.
            thumbPath = thumbPath + name + fileNode.getmFileCreateTime();
            thumbPath += Constant.SAVE_PHOTO_SUFFIX;
            File file = new File(thumbPath);
            if (file.exists()) {
                Glide.with(mContext).load(thumbPath)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                        .placeholder(id)
                        .error(id)
                        .thumbnail(0.2f)
                        .into(imageView);
            } else {
                getDeviceVideoThumb(fileNode, imageView);
            }
        } else {
            String filePath = fileNode.getmFilePath();
            // Disk caching is turned off for these paths, so Glide fetches them again on each
            // bind.
            Glide.with(mContext).load(filePath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .placeholder(id)
                    .error(id)
                    .thumbnail(0.2f)
                    .into(imageView);

        }
    }

    /**
     * Performs a blocking HTTP read, so it has to run off the main thread; synchronized lets one
     * call at a time run on this adapter. A failed or undecodable read leaves the image unchanged,
     * and the context has to be an Activity for the cast to succeed.
     */
    public void getImageBitmap(String url, final ImageView imageView) {
        synchronized (this) {
            Bitmap bitmap = null;
            try {
                URL imgUrl = new URL(url);
                //打开文件输入流
                HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            final Bitmap finalBitmap = bitmap;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalBitmap != null) {
                        imageView.setImageBitmap(finalBitmap);
                    }
                }
            });
        }
    }


    private void getDeviceVideoThumb(final FileNode fileNode, final ImageView imageView) {
        // Each call starts its own thread, so cells bound at the same time extract their
        // thumbnails in parallel.
        Thread thread = new Thread() {
            @Override
            public void run() {
                conversionDataThumb(fileNode, imageView);
            }
        };
        thread.start();
    }

    private void conversionDataThumb(final FileNode fileNode, final ImageView imageView) {
        // The buffer holds 256 × 1024 = 262144 bytes; only a positive return code leads to
        // conversion, otherwise the cell keeps its type icon.
        byte[] data = new byte[256 * 1024];
        int errCode = UStorageDeviceModule.gStorageCommandHandle.wifiCameraGetVedioThumbs(fileNode.getmFileDevPath(), data, data.length);
        if (errCode > 0) {
            FrameCodec frameCodec = new FrameCodec();
            frameCodec.setOnFrameCodecListener(new FrameCodec.OnFrameCodecListener() {
                @Override
                public void onCompleted(byte[] bytes, MediaMeta mediaMeta) {
                    String name = UtilTools.getFilePrefix(fileNode.getmFileName());
                    String savePath = AppPathInfo.getThumbCachePath();
                    // The same path scheme as setThumb, so the saved file becomes the cache that
                    // later binds load directly.
                    savePath = savePath + name + fileNode.getmFileCreateTime();
                    savePath += Constant.SAVE_PHOTO_SUFFIX;
                    UtilTools.createFileInfSdcard(savePath);
                    boolean saveIsSuccful = FileUtil.bytesToImageFile(bytes, savePath);
                    if (saveIsSuccful) {
                        final int id = AdapterType.getPicID(fileNode.getmFileTypeMarked());
                        final String finalSavePath = savePath;
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A cell recycled for another item meanwhile keeps that item's
                                // thumbnail.
                                if (imageView.getTag(R.id.camera_data_thumb) != fileNode) {
                                    return;
                                }
                                Glide.with(mContext).load(finalSavePath)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                                        .placeholder(id)
                                        .error(id)
                                        .thumbnail(0.2f)
                                        .into(imageView);
                            }
                        });
                    }
                }

                @Override
                public void onError(String s) {
                    // Conversion errors are only logged, and the cell keeps its type icon.
                    LogWD.writeMsg(this, 2, "s: " + s);
                }
            });
            // Frame width and height come from the current stream resolution level, as the first
            // and second array entries.
            int currentLevel = UtilTools.getStreamResolutionLevel();
            int[] rtsResolution = UtilTools.getRtsResolution(currentLevel);
            frameCodec.convertToJPG(data, rtsResolution[0], rtsResolution[1], null);
        }
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        // Header views are recycled like cells, with their holder stored in the view tag.
        final HeaderViewHolder mHeaderHolder;
        if (convertView == null) {
            mHeaderHolder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.file_list_header_item, parent, false);
            mHeaderHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_header);
            mHeaderHolder.mImageView = (ImageView) convertView.findViewById(R.id.group_all_select);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (HeaderViewHolder) convertView.getTag();
        }
        if (position > sortFileList.size()) {
            convertView = null;
        } else {
            // The header shows the tag of the node at this position, and the same tag selects the
            // group; a tag missing from the map gives null, and selectAll then does nothing.
            String timtTag = sortFileList.get(position).getTimtTag();
            mHeaderHolder.mTextView.setText(timtTag);
            LinkedList<FileNode> sortFiles = timeGroupMap.get(timtTag);
            if (isEditMode) {
                selectAll(mHeaderHolder, sortFiles);
            } else {
                mHeaderHolder.mImageView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with the same head id share one header, so nodes of one time group have to carry
        // equal ids.
        return sortFileList.get(position).getHeadId();
    }

    // 为分组全选按钮添加事件
    private void selectAll(final HeaderViewHolder mHeaderHolder, final LinkedList<FileNode> sortFiles) {
        if (sortFiles != null) {
            boolean groupIsSelect = true;
            for (FileNode sortFile : sortFiles) {
                if (!sortFile.ismFileIsSelected()) {
                    groupIsSelect = false;
                    break;
                }
            }
            if (groupIsSelect) {
                mHeaderHolder.mImageView.setImageResource(R.drawable.ic_file_select);
            } else {
                mHeaderHolder.mImageView.setImageResource(R.drawable.ic_file_unselect);
            }
            mHeaderHolder.mImageView.setVisibility(View.VISIBLE);
            // The state is captured when the header is bound; groupSelectAll redraws the grid,
            // which binds the header again with the new state.
            final boolean finalGroupIsSelect = groupIsSelect;
            mHeaderHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    groupSelectAll(sortFiles, finalGroupIsSelect);
                }
            });
        }
    }

    /**
     * A fully selected group is cleared; any other group is fully selected.
     */
    private void groupSelectAll(LinkedList<FileNode> sortFiles, boolean groupIsSelect) {
        for (FileNode fileNode : sortFiles) {
            if (groupIsSelect) {
                fileNode.setmFileIsSelected(false);
            } else {
                fileNode.setmFileIsSelected(true);
            }
        }
        // The caller is told first, then the grid redraws so cells and the header show the new
        // flags.
        mHandler.sendEmptyMessage(UPDATA_SELECT_DATAS);
        PhotoTimeLineAdapter.this.notifyDataSetChanged();
    }

    /**
     * Views of one header, kept in its view tag.
     */
    public class HeaderViewHolder {
        public TextView mTextView;
        public ImageView mImageView;
    }


    /**
     * Views of one cell, looked up once and kept in the cell's view tag.
     */
    private class ViewHolder {
        ImageView thumbImage;
        ImageView maskImage;
        ImageView selectImage;
        ImageView downloadImage;
        TextView videoTime;

        public ViewHolder(View view) {
            thumbImage = (ImageView) view.findViewById(R.id.camera_data_thumb);
            maskImage = (ImageView) view.findViewById(R.id.camera_data_mask);
            selectImage = (ImageView) view.findViewById(R.id.camera_data_select);
            downloadImage = (ImageView) view.findViewById(R.id.camera_data_download);
            videoTime = (TextView) view.findViewById(R.id.camera_video_data_time);
        }
    }

    /**
     * Only swaps the reference; the grid changes after the caller calls notifyDataSetChanged.
     */
    public void setSortFileList(List<FileNode> mNewSortFileList) {
        this.sortFileList = mNewSortFileList;
    }

    public List<FileNode> getSortFileList() {
        return this.sortFileList;
    }

    /**
     * Should be replaced together with the list, since headers look up groups by the tags of the
     * list's nodes.
     */
    public void setStringLinkedListLinkedHashMap(LinkedHashMap<String, LinkedList<FileNode>> timeGroupMap) {
        this.timeGroupMap = timeGroupMap;
    }

    /**
     * true turns edit mode on.
     */
    public void setIsEditMode(boolean editMode){
        isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isPuzzle() {
        return isPuzzle;
    }

    /**
     * Like edit mode, the new value applies only to cells bound after the change.
     */
    public void setPuzzle(boolean puzzle) {
        isPuzzle = puzzle;
    }
}
