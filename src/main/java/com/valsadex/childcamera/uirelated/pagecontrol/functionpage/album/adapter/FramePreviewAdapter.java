/*
 * Pages through a list of FileNode images, one zoomable TransformativeImageView2 per page, each
 * loaded by Glide from the node's device path. The ViewPager asks getCount for the page total,
 * instantiateItem builds and attaches a page, and destroyItem removes the same view object
 * returned earlier, which isViewFromObject recognises by identity. A tap on a page is passed, with
 * that page's position, to the listener set through setOnPhotoViewClickListener, if one is set.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.album.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView2;

import java.util.List;

public class FramePreviewAdapter extends PagerAdapter {

    private Context mContext;
    private List<FileNode> fileNodeArray;
    private onPhotoViewClickListener listener;

    public FramePreviewAdapter(Context mContext, List<FileNode> fileNodeArray) {
        this.mContext = mContext;
        this.fileNodeArray = fileNodeArray;
    }

    @Override
    public int getCount() {
        // A null list is treated like an empty one, so the pager shows zero pages instead of
        // failing.
        if (fileNodeArray == null || fileNodeArray.size() == 0) {
            return 0;
        } else {
            return fileNodeArray.size();
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent; addView below attaches it to the pager's container.
        View view = View.inflate(mContext, R.layout.frame_preview_detail_item, null);
        TransformativeImageView2 photoView = (TransformativeImageView2) view.findViewById(R.id.frame_preview);
        FileNode fileNode = fileNodeArray.get(position);
        setThumb(fileNode, photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener field is read at click time, so a listener set after this page
                    // was built still receives the tap.
                    listener.onPhotoViewClick(position);
                }
            }
        });
        container.addView(view);
        // Returning the view itself makes it the page key that isViewFromObject and destroyItem
        // rely on.
        return view;
    }

    private void setThumb(FileNode fileNode, ImageView imageView) {
        // thumbnail(0.2f) makes Glide first show a copy at 20% of the full size, then replace it
        // with the full image.
        Glide.with(mContext)
                .load(fileNode.getmFileDevPath())
                .thumbnail(0.2f)
                .into(imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnPhotoViewClickListener(onPhotoViewClickListener listener) {
        this.listener = listener;
    }

    public List<FileNode> getFileNodeArray() {
        return fileNodeArray;
    }

    public void setFileNodeArray(List<FileNode> fileNodeArray) {
        // Replacing the list does not notify the pager; the pager asks getCount again only after
        // notifyDataSetChanged.
        this.fileNodeArray = fileNodeArray;
    }

    public interface onPhotoViewClickListener {
        void onPhotoViewClick(int position);
    }
}
