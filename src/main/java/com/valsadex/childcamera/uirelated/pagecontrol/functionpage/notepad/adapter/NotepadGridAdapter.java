/*
 * Feeds a grid with one rounded thumbnail per file node from the list given at construction.
 * getView reuses recycled item views through a ViewHolder kept in each view's tag, then hands the
 * node to setThumb, which has Glide load the node's device path into the cell.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.function.AdapterType;

import java.util.LinkedList;

public class NotepadGridAdapter extends BaseAdapter {

	private Context						mContext;
	private LinkedList<FileNode>		mFileNodes;

	public NotepadGridAdapter(Context context, LinkedList<FileNode> fileNodes) {
		this.mContext = context;
		this.mFileNodes = fileNodes;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report zero cells, so the grid shows nothing and
		// never reads the list.
		if (mFileNodes != null && mFileNodes.size() > 0) {
			return mFileNodes.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return mFileNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			// A view is inflated only when none is offered for recycling, and its holder is cached
			// in the tag, so scrolling skips repeated findViewById lookups.
			convertView = View.inflate(mContext, R.layout.notepad_grid_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 获取数据
		FileNode fileNode = mFileNodes.get(position);
		setThumb(fileNode, holder.thumbImage);

		return convertView;
	}

	private class ViewHolder {

		private ImageView	thumbImage;

		public ViewHolder(View convertView) {
			thumbImage = (ImageView) convertView.findViewById(R.id.camera_data_thumb);
		}
	}


	private void setThumb(FileNode fileNode, ImageView thumbImage) {
		// 设置缩略图
		int defalutPic = AdapterType.getPicID(fileNode.getmFileTypeMarked());
		String filePath = fileNode.getmFileDevPath();
		// thumbnail(0.2f) shows a copy at a fifth of full size first, and RoundedCorners(20)
		// rounds each corner with a radius of 20 pixels.
		Glide.with(mContext).load(filePath)
			 .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
			 .placeholder(defalutPic).error(defalutPic).thumbnail(0.2f).into(thumbImage);
	}

}
