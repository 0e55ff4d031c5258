/*
 * Holds the two image views of one thumbnail item, looked up once from the item layout so a
 * RecyclerView adapter can bind them without repeated lookups.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.filenodeopen.photopreview.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.camera.xiaoyi.R;

public class ThumbViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv;
    public ImageView ivBig;

    public ThumbViewHolder(View itemView) {
        super(itemView);
        iv = (ImageView) itemView.findViewById(R.id.photo_preview_thumb);
        ivBig = (ImageView) itemView.findViewById(R.id.photo_preview_thumb_big);
    }
}
