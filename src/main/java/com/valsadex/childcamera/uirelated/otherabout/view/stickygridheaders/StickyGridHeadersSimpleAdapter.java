/*
 * Declares an adapter for a grid with sticky headers, where items sharing a header id returned for
 * their position fall under one header.
 */
package com.valsadex.childcamera.uirelated.otherabout.view.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * decription: 一个接口，方便的间单sticky gridview adapter
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

	long getHeaderId(int position);
	
	View getHeaderView(int position, View convertView, ViewGroup parent);
}
