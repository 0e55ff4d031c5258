/*
 * Declares an adapter for a grid with sticky section headers: it reports the header count, how
 * many items each header covers, and a view for each header.
 */
package com.valsadex.childcamera.uirelated.otherabout.view.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * decription: 一个接口，允许实现一个sticky gridview adapter
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {

	int getNumHeaders();

	int getCountForHeader(int header);

	View getHeaderView(int position, View convertView, ViewGroup parent);
	
}
