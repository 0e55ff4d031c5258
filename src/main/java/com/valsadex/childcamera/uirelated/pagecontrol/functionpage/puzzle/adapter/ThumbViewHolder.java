/*
 * Holds one puzzle strip item's thumbnail view and remove button, looked up once when the holder
 * is created and then reused across binds.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.camera.xiaoyi.R;

public class ThumbViewHolder extends RecyclerView.ViewHolder{

        public ImageView iv;
        public ImageView ivRemove;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.puzzle_thumb_select);
            ivRemove = (ImageView) itemView.findViewById(R.id.puzzle_remove_select);
        }
    }
