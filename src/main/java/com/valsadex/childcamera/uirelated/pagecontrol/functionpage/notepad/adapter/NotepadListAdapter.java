/*
 * Shows one row per date tag, each row holding a date header and a nested grid of the files filed
 * under that tag. The tag list sets the row count and order, and each tag also keys the map to its
 * file list, so the two collections given at construction must agree. Tapping a grid cell opens
 * the browse screen for that file through the shared frame handler.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.notepad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.view.ValsadexGridView;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class NotepadListAdapter extends BaseAdapter {

	private Context									mContext;
	private LinkedHashMap<String, LinkedList<FileNode>>	mTimeTagArrays;
	private List<String>									mTimeTags;

	public NotepadListAdapter(Context context, LinkedHashMap<String, LinkedList<FileNode>> lists, List<String> timtTags) {
		this.mContext = context;
		this.mTimeTagArrays = lists;
		this.mTimeTags = timtTags;
	}

	@Override
	public int getCount() {
		// A null or empty tag list gives zero rows, so getItem and getView are never called.
		if (mTimeTags != null && mTimeTags.size() > 0) {
			return mTimeTags.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return mTimeTags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_notepad_time_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 获取数据
		String time = mTimeTags.get(position);
		// Tags must have at least three dash-separated parts: for tag "A-B-C" the year view gets
		// "A" and the other view gets "B/C". A tag with fewer than two dashes throws
		// ArrayIndexOutOfBoundsException.
		String[] times = time.split("-");
		holder.year.setText(times[0]);
		holder.mouth.setText(times[1] + "/" + times[2]);

		// The list is final so the anonymous listener can capture it, which ties each click to
		// this row's own files.
		final LinkedList<FileNode> fileNodes = mTimeTagArrays.get(time);

		// A new grid adapter and listener are built on every getView call, replacing whatever a
		// recycled row showed before.
		NotepadGridAdapter gridAdapter = new NotepadGridAdapter(mContext, fileNodes);
		holder.gridView.setAdapter(gridAdapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Here position is the cell index inside the nested grid, and it shadows the row
				// position of getView.
				FileNode fileNode = fileNodes.get(position);
				MainFrameHandleInstance.getInstance().showNotepadBrowseActivity(mContext, fileNode); 
			}

		});

		return convertView;
	}

	private class ViewHolder {

		TextView			mouth;
		TextView			year;
		ValsadexGridView	gridView;

		public ViewHolder(View convertView) {
			mouth = (TextView) convertView.findViewById(R.id.notepad_item_mouth);
			year = (TextView) convertView.findViewById(R.id.notepad_item_year);
			gridView = (ValsadexGridView) convertView.findViewById(R.id.notepad_item_grid);
		}
	}
}
