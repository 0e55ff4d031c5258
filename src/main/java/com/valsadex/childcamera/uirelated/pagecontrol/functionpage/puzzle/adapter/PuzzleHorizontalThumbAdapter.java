/*
 * Shows the pictures picked for a puzzle as a RecyclerView strip, each loaded with rounded corners
 * from its device path. Tapping an item's remove button first reports the bound position to the
 * registered listener. It then removes the node from the list, redraws the strip and posts
 * REFLASH_ADD_SELECT_PIC to the caller's handler. The list is held by reference, so a removal also
 * changes the caller's list.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.function.AdapterType;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.PuzzleSelectActivity;

import java.util.List;

public class PuzzleHorizontalThumbAdapter extends RecyclerView.Adapter<ThumbViewHolder> {

    private Handler mHandler;
    private Context mContext;
    private List<FileNode> mFileNodeArray;
    /**
     * Must be set before any remove button is pressed, since the click calls it directly.
     */
    private onThumbViewClickListener listener;

    public PuzzleHorizontalThumbAdapter(Context context, List<FileNode> fileNodeArray, Handler handler) {
        mContext = context;
        mFileNodeArray = fileNodeArray;
        mHandler = handler;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.puzzle_thumb_item, null);
        return new ThumbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, final int position) {
        final FileNode fileNode = mFileNodeArray.get(position);
        setThumb(fileNode, holder.iv);
        holder.ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before removal, so it still sees the node at this position;
                // the full redraw afterwards rebinds every item, so captured positions stay
                // current.
                listener.onThumbViewClick(position);
                mFileNodeArray.remove(fileNode);
                notifyDataSetChanged();
                mHandler.sendEmptyMessage(PuzzleSelectActivity.REFLASH_ADD_SELECT_PIC);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no items.
        return (mFileNodeArray == null || mFileNodeArray.size() == 0) ? 0 : mFileNodeArray.size();
    }

    private void setThumb(FileNode fileNode, ImageView imageView) {
        String fileDevPath = fileNode.getmFileDevPath();
        // The radius is 30 here, there is no placeholder, and the drawable for the file type is
        // used as the error image.
        Glide.with(mContext).load(fileDevPath)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .error(AdapterType.getPicID(fileNode.getmFileTypeMarked()))
                .into(imageView);
    }

    public interface onThumbViewClickListener {
        void onThumbViewClick(int position);
    }

    public void setOnThumbViewClickListener(onThumbViewClickListener listener) {
        this.listener = listener;
    }


    public List<FileNode> getFileNodeArray() {
        return mFileNodeArray;
    }

    public void setFileNodeArray(List<FileNode> fileNodeArray) {
        mFileNodeArray = fileNodeArray;
    }
}
