/*
 * Feeds a list of frame choices: each row shows a small preview drawable, while getFrameList
 * supplies the full-size drawables for the same positions. The two arrays are index-aligned with
 * 16 entries each, and position 0 is ic_frame_none in both. A chosen position p therefore maps to
 * mFrameSamllList[p] on screen and mFrameList[p] when applied; for example, position 3 shows
 * ic_frame3_small and pairs with ic_frame3. Rows reuse recycled views through a ViewHolder stored
 * in the view's tag.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.camera.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.camera.xiaoyi.R;

public class FrameListAdapter extends BaseAdapter {

    /**
     * Full-size frames, indexed the same as the small list below; keep both arrays the same length
     * and order when adding a frame.
     */
    private int[] mFrameList = {
            R.drawable.ic_frame_none,
            R.drawable.ic_frame1,
            R.drawable.ic_frame2,
            R.drawable.ic_frame3,
            R.drawable.ic_frame4,
            R.drawable.ic_frame5,
            R.drawable.ic_frame6,
            R.drawable.ic_frame7,
            R.drawable.ic_frame8,
            R.drawable.ic_frame9,
            R.drawable.ic_frame10,
            R.drawable.ic_frame11,
            R.drawable.ic_frame12,
            R.drawable.ic_frame13,
            R.drawable.ic_frame14,
            R.drawable.ic_frame15,
    };

    private int[] mFrameSamllList = {
            R.drawable.ic_frame_none,
            R.drawable.ic_frame1_small,
            R.drawable.ic_frame2_small,
            R.drawable.ic_frame3_small,
            R.drawable.ic_frame4_small,
            R.drawable.ic_frame5_small,
            R.drawable.ic_frame6_small,
            R.drawable.ic_frame7_small,
            R.drawable.ic_frame8_small,
            R.drawable.ic_frame9_small,
            R.drawable.ic_frame10_small,
            R.drawable.ic_frame11_small,
            R.drawable.ic_frame12_small,
            R.drawable.ic_frame13_small,
            R.drawable.ic_frame14_small,
            R.drawable.ic_frame15_small,
    };

    private Context mContext;

    public FrameListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // The count comes from the small list, 16 as written, so mFrameList must have at least as
        // many entries for every position to pair up.
        if (mFrameSamllList == null || mFrameSamllList.length == 0) {
            return 0;
        } else {
            return mFrameSamllList.length;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the preview's drawable resource id, boxed as an Integer, not a view or bitmap.
        return mFrameSamllList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder attached as the tag; otherwise that saved tag is reused to skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.frame_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.iv.setImageResource(mFrameSamllList[position]);
        return convertView;
    }

    public int[] getFrameList() {
        // The array itself is returned, so writes by a caller change what this adapter holds.
        return mFrameList;
    }

    private class ViewHolder {
        public ImageView iv;

        public ViewHolder(View itemView) {
            iv = (ImageView) itemView.findViewById(R.id.frame_list_des);
        }
    }
}
