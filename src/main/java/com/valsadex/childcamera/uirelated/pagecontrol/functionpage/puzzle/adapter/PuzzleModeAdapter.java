/*
 * Supplies nine collage templates to an Android list or grid and fills the photo slots of each
 * template with the selected bitmaps. getView reuses or inflates a shell view. Its ViewHolder
 * inflates the template for that position into the shell, sizes parts of it in pixels (some of
 * them from half the display width) and disables touch on the template's eight slots. A new thread
 * per getView call then runs setData2Image, which hands each bitmap back to the UI thread to show
 * in the slot with the same index. Those hand-offs need the Context given to the constructor to be
 * an Activity.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView;

import java.util.LinkedList;
import java.util.List;

/**
 * 此适配器是拼图模版页面适配器
 *
 */
public class PuzzleModeAdapter extends BaseAdapter {
	// 9个拼图模版
	private final int MODE_NUM = 9;
	/**
	 * Used to inflate layouts, to read the display width and, cast to Activity, to call
	 * runOnUiThread in setData2Image, so any non-Activity context makes that cast throw.
	 */
	private Context mContext;
	private View mConvertView0, mConvertView1, mConvertView2, mConvertView3,
			mConvertView4, mConvertView5, mConvertView6, mConvertView7;
	// 被选中的照片的集合
	protected LinkedList<Bitmap> mSelectBitmapList = new LinkedList<Bitmap>();

	/***
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param srcSelectPicList
	 *            被选中的照片的FileNode
	 * @param selectBitmapList
	 *            被选中的照片的Bitmap
	 */
	public PuzzleModeAdapter(Context context, List<FileNode> srcSelectPicList,
			LinkedList<Bitmap> selectBitmapList) {
		this.mContext = context;
		// The list is copied into the adapter's own LinkedList, so later adds or removes on the
		// caller's list are not seen here, while the Bitmap objects themselves are shared with the
		// caller.
		mSelectBitmapList.addAll(selectBitmapList);
	}

	@Override
	public int getCount() {
		// The count is fixed at nine no matter how many photos were picked, so every template is
		// offered even with fewer than eight bitmaps; each position from 0 to 8 matches exactly
		// one branch of addModeView.
		return MODE_NUM;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, autoboxed to an Integer, since a template item carries no
		// data beyond its index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// The id equals the position, which stays stable because the nine templates never change
		// order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		// A recycled view already carries its ViewHolder as its tag; a new shell is inflated and
		// gets a holder that looks up the puzzle_mode_rl container once.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.puzzle_mode_select_item,
					null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// An OutOfMemoryError while building the template or starting the thread is printed and
		// swallowed, and the shell is still returned, possibly with a template only partly built.
		try {

			// The template is rebuilt on every call, even for a recycled shell, because that shell
			// may last have shown a different position; this reassigns every slot field of the
			// holder before any bitmap is posted.
			viewHolder.addModeView(position);

			// A final local copy, so the anonymous Thread can capture the holder.
			final ViewHolder finalViewHolder = viewHolder;
			// The thread only loops over the list and posts runnables, so every view change still
			// happens on the UI thread. Each runnable reads the holder's slot fields when it runs.
			// If the shell is recycled for another position before then, the bitmap lands in the
			// slot of that newer template.
			Thread thread = new Thread() {
				@Override
				public void run() {
					setData2Image(finalViewHolder, position);
				}
			};
			thread.start();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * 根据位置获取拼图模版，并且填充图片到相应位置
	 * 
	 * @param viewHolder
	 *            ViewHold对象
	 * @param position
	 *            拼图模版的索引位置
	 */
	private void setData2Image(final ViewHolder viewHolder,
			final int position) {
		// List index i goes to slot i. For example, three bitmaps fill slots 0, 1 and 2 and leave
		// slots 3 to 7 as the template set them. An empty list posts nothing, and bitmaps past
		// index 7 match no branch and are skipped.
		for (int i = 0; i < mSelectBitmapList.size(); i++) {
			// Each branch compares this final copy of the counter, while its runnable reads the
			// list with a fixed literal index.
			final int index = i;
			// runOnUiThread is needed because views may only be changed on the UI thread; if
			// mContext is not an Activity, the cast throws ClassCastException in this worker
			// thread.
			if (index == 0) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Slots become visible only here, so a slot that gets no bitmap keeps the
						// visibility its template layout gives it.
						viewHolder.mImageShow0.setVisibility(View.VISIBLE);
						// The bitmap is fetched from the list when the runnable runs on the UI
						// thread, not when it is posted.
						viewHolder.mImageShow0.setImageBitmap(mSelectBitmapList
								.get(0));
					}
				});

			} else if (index == 1) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						viewHolder.mImageShow1.setVisibility(View.VISIBLE);
						viewHolder.mImageShow1.setImageBitmap(mSelectBitmapList
								.get(1));
					}
				});

			} else if (index == 2) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						viewHolder.mImageShow2.setVisibility(View.VISIBLE);
						viewHolder.mImageShow2.setImageBitmap(mSelectBitmapList
								.get(2));
					}
				});

			} else if (index == 3) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						viewHolder.mImageShow3.setVisibility(View.VISIBLE);
						viewHolder.mImageShow3.setImageBitmap(mSelectBitmapList
								.get(3));
						// Only templates 7 and 8 assign mImageShow3Rl, the container around slot
						// 3, so only they reveal it. The position check skips it for the other
						// seven templates, where the field is either null or left over from an
						// earlier template of a recycled holder.
						if (position == 7 || position == 8) {
							// Guards a holder whose slot-3 container field was never assigned.
							if (viewHolder.mImageShow3Rl != null) {
								viewHolder.mImageShow3Rl
										.setVisibility(View.VISIBLE);
							}
						}
					}
				});

			} else if (index == 4) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						viewHolder.mImageShow4.setVisibility(View.VISIBLE);
						viewHolder.mImageShow4.setImageBitmap(mSelectBitmapList
								.get(4));
					}
				});

			} else if (index == 5) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						viewHolder.mImageShow5.setVisibility(View.VISIBLE);
						viewHolder.mImageShow5.setImageBitmap(mSelectBitmapList
								.get(5));
					}
				});

			} else if (index == 6) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						viewHolder.mImageShow6.setVisibility(View.VISIBLE);
						viewHolder.mImageShow6.setImageBitmap(mSelectBitmapList
								.get(6));
					}
				});

			} else if (index == 7) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						viewHolder.mImageShow7.setVisibility(View.VISIBLE);
						viewHolder.mImageShow7.setImageBitmap(mSelectBitmapList
								.get(7));
					}
				});

			}
		}
	}

	/**
	 * One holder lives per shell view, through the view tag. It keeps the shell's container plus,
	 * for whichever template was last built into it, the template root, its eight photo slots and,
	 * for templates 7 and 8, the container of slot 3.
	 */
	private class ViewHolder {
		protected TransformativeImageView mImageShow0, mImageShow1,
				mImageShow2, mImageShow3, mImageShow4, mImageShow5,
				mImageShow6, mImageShow7;
		/**
		 * Set only by templates 7 and 8 and never cleared, so after any other template it may be
		 * null or point at a view that was removed.
		 */
		protected RelativeLayout mImageShow3Rl;
		/**
		 * puzzleModeRl is the fixed container from the shell; modeRl is the root of the template
		 * currently placed inside it.
		 */
		RelativeLayout puzzleModeRl, modeRl;

		public ViewHolder(View view) {
			// Only the container is found here; the slot fields stay null until addModeView runs,
			// which getView always does before posting bitmaps.
			puzzleModeRl = (RelativeLayout) view
					.findViewById(R.id.puzzle_mode_rl);
		}

		/***
		 * 根据位置添加拼图模版，部分尺寸按屏幕宽度计算
		 * 
		 * @param position
		 *            拼图模版的索引位置
		 */
		public void addModeView(int position) {
			/* 获取手机屏幕的相关参数 */
			WindowManager wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			// Half the display width in pixels is the base size: a 1080-pixel-wide display gives
			// 540, and integer division makes a 1081 width give 540 too.
			int widthScreen = wm.getDefaultDisplay().getWidth() / 2;
			// Dividing before multiplying truncates first, so 540 / 2 * 3 = 810 and 541 / 2 * 3 =
			// 810 as well; only template 1 uses this value.
			int heightScreen = widthScreen / 2 * 3;

			// Each branch inflates one template layout, binds the eight slots from its ids and
			// overrides sizes and margins, all in pixels. Every template must contain all eight
			// slot ids, or the calls after this chain fail on a null slot. Each getLayoutParams
			// cast must match the type of that view's parent in the layout, or ClassCastException
			// is thrown.
			if (position == 0) {
				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page1, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle1_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle1_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle1_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle1_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle1_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle1_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle1_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle1_image7);

				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mImageShow1
						.getLayoutParams();
				// Slot 1 becomes a square a third of the base width, e.g. 540 / 3 = 180 pixels
				// each way.
				layoutParams1.width = widthScreen / 3;
				layoutParams1.height = widthScreen / 3;
				layoutParams1.setMargins(35, 80, 0, 0);
				mImageShow1.setLayoutParams(layoutParams1);

				LinearLayout ll1 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle1_ll1);
				// New params replace the ones from the layout and drop any rules it set, so only
				// this size and these margins apply: base width by a fixed 1000 pixels.
				RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
						widthScreen, 1000);
				layoutParams2.setMargins(20, 330, 20, 100);
				ll1.setLayoutParams(layoutParams2);

				LinearLayout ll2 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle1_ll2);
				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ll2
						.getLayoutParams();
				layoutParams3.height = 70;
				layoutParams3.width = 200;
				layoutParams3.setMargins(0, 160, 35, 0);
				ll2.setLayoutParams(layoutParams3);
			} else if (position == 1) {
				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page2, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle2_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle2_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle2_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle2_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle2_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle2_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle2_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle2_image7);

				LinearLayout ll1 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle_tmplate_ll_top);
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll1
						.getLayoutParams();
				// Half of heightScreen, e.g. 810 / 2 = 405 pixels on a 1080-pixel display, with
				// the full base width of 540.
				layoutParams1.height = heightScreen / 2;
				layoutParams1.width = widthScreen;
				layoutParams1.setMargins(20, 120, 20, 0);
				ll1.setLayoutParams(layoutParams1);

				LinearLayout ll2 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle_tmplate_ll2);
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ll2
						.getLayoutParams();
				// A quarter of the base width, e.g. 540 / 4 = 135 pixels tall.
				layoutParams2.height = widthScreen / 4;
				layoutParams2.width = widthScreen;
				layoutParams2.leftMargin = 20;
				ll2.setLayoutParams(layoutParams2);

				LinearLayout ll3 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle_tmplate_ll3);
				// ll3 and the two containers after it sit inside a LinearLayout, hence the
				// LinearLayout.LayoutParams casts.
				LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) ll3
						.getLayoutParams();
				layoutParams3.height = 80;
				layoutParams3.width = 180;
				layoutParams3.leftMargin = 20;
				ll3.setLayoutParams(layoutParams3);

				RelativeLayout ll4 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle_tmplate_rl4);
				LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ll4
						.getLayoutParams();
				layoutParams4.height = 130;
				layoutParams4.width = 130;
				layoutParams4.leftMargin = 10;
				ll4.setLayoutParams(layoutParams4);

				RelativeLayout ll5 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle_tmplate_rl5);
				LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll5
						.getLayoutParams();
				layoutParams5.height = 130;
				layoutParams5.width = 130;
				layoutParams5.leftMargin = 10;
				ll5.setLayoutParams(layoutParams5);

			} else if (position == 2) {
				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page3, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle3_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle3_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle3_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle3_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle3_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle3_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle3_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle3_image7);

				LinearLayout ll1 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle3_ll1);
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll1
						.getLayoutParams();
				// Two thirds of the base width: (540 / 3) * 2 = 360 pixels, and because the
				// division comes first, 541 also gives 360.
				layoutParams1.width = (widthScreen / 3) * 2;
				layoutParams1.height = 160;
				layoutParams1.setMargins(20, 120, 20, 0);
				ll1.setLayoutParams(layoutParams1);

				// Slot 4's container, slots 5 and 6 and slot 6's container all get the same 80 by
				// 60 pixel size.
				RelativeLayout ll2 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle3_image4_rl);
				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) ll2
						.getLayoutParams();
				layoutParams2.width = 80;
				layoutParams2.height = 60;
				ll2.setLayoutParams(layoutParams2);

				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mImageShow5
						.getLayoutParams();
				layoutParams3.width = 80;
				layoutParams3.height = 60;
				mImageShow5.setLayoutParams(layoutParams3);
				RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) mImageShow6
						.getLayoutParams();
				layoutParams4.width = 80;
				layoutParams4.height = 60;
				mImageShow6.setLayoutParams(layoutParams4);

				RelativeLayout ll5 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle3_image6_rl);
				RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) ll5
						.getLayoutParams();
				layoutParams5.width = 80;
				layoutParams5.height = 60;
				ll5.setLayoutParams(layoutParams5);
			} else if (position == 3) {
				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page4, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle4_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle4_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle4_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle4_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle4_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle4_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle4_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle4_image7);

				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mImageShow0
						.getLayoutParams();
				// Three fifths of the base width, computed as 540 / 5 * 3 = 108 * 3 = 324 pixels,
				// with a fixed height of 270.
				layoutParams1.width = widthScreen / 5 * 3;
				layoutParams1.height = 270;
				layoutParams1.setMargins(20, 40, 20, 0);
				mImageShow0.setLayoutParams(layoutParams1);

				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mImageShow1
						.getLayoutParams();
				layoutParams2.width = 100;
				layoutParams2.height = 100;
				layoutParams2.leftMargin = 20;
				mImageShow1.setLayoutParams(layoutParams2);

				// Only the height and margins of this container change; the width from the layout
				// is kept.
				RelativeLayout ll1 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle4_rl1);
				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ll1
						.getLayoutParams();
				layoutParams3.height = 290;
				layoutParams3.setMargins(20, 55, 20, 0);
				ll1.setLayoutParams(layoutParams3);

				LinearLayout ll2 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle4_ll1);
				RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) ll2
						.getLayoutParams();
				layoutParams4.width = widthScreen;
				layoutParams4.height = 220;
				ll2.setLayoutParams(layoutParams4);

			} else if (position == 4) {
				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page5, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle5_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle5_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle5_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle5_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle5_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle5_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle5_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle5_image7);

				LinearLayout ll1 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle5_ll1);
				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ll1
						.getLayoutParams();
				// Half the base width, a quarter of the display: 540 / 2 = 270 pixels, with a
				// fixed 550-pixel height.
				layoutParams3.width = widthScreen / 2;
				layoutParams3.height = 550;
				layoutParams3.setMargins(40, 110, 0, 0);
				ll1.setLayoutParams(layoutParams3);

				LinearLayout ll2 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle5_ll2);
				// Fresh params drop the layout's rules, so right alignment is added back here and
				// a 420-pixel top margin places the container.
				RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
						200, 300);
				layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams4.topMargin = 420;
				layoutParams4.rightMargin = 4;
				ll2.setLayoutParams(layoutParams4);

				RelativeLayout ll3 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle5_rl3);
				// The two 200 by 150 containers are children of a LinearLayout. Slots 6 and 7
				// inside them use RelativeLayout params at 170 by 110, leaving 30 and 40 pixels of
				// each container free.
				LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) ll3
						.getLayoutParams();
				layoutParams5.width = 200;
				layoutParams5.height = 150;
				ll3.setLayoutParams(layoutParams5);

				RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) mImageShow6
						.getLayoutParams();
				layoutParams6.width = 170;
				layoutParams6.height = 110;
				mImageShow6.setLayoutParams(layoutParams6);

				RelativeLayout ll7 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle5_rl4);
				LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) ll7
						.getLayoutParams();
				layoutParams7.width = 200;
				layoutParams7.height = 150;
				ll7.setLayoutParams(layoutParams7);

				RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) mImageShow7
						.getLayoutParams();
				layoutParams8.width = 170;
				layoutParams8.height = 110;
				mImageShow7.setLayoutParams(layoutParams8);

			} else if (position == 5) {

				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page6, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle6_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle6_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle6_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle6_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle6_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle6_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle6_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle6_image7);

				// Template 5 uses only fixed pixel sizes, none taken from the display width, so
				// the same numbers apply on every display.
				RelativeLayout ll1 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle6_rl1);
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll1
						.getLayoutParams();
				layoutParams1.width = 200;
				layoutParams1.height = 180;
				layoutParams1.rightMargin = 100;
				ll1.setLayoutParams(layoutParams1);

				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mImageShow0
						.getLayoutParams();
				layoutParams2.width = 180;
				layoutParams2.height = 180;
				mImageShow0.setLayoutParams(layoutParams2);

				RelativeLayout ll2 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle6_rl2);
				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) ll2
						.getLayoutParams();
				layoutParams3.width = 160;
				layoutParams3.height = 160;
				// A negative left margin of -50 pixels moves the container's left edge outward
				// past where the margin would otherwise put it.
				layoutParams3.leftMargin = -50;
				ll2.setLayoutParams(layoutParams3);

				RelativeLayout ll3 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle6_rl3);
				RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) ll3
						.getLayoutParams();
				layoutParams4.width = 140;
				layoutParams4.height = 140;
				layoutParams4.rightMargin = 150;
				layoutParams4.topMargin = 200;
				ll3.setLayoutParams(layoutParams4);

				RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) mImageShow2
						.getLayoutParams();
				layoutParams5.width = 130;
				layoutParams5.height = 130;
				mImageShow2.setLayoutParams(layoutParams5);

				RelativeLayout ll4 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle6_rl4);
				// New params with ALIGN_PARENT_RIGHT and a -40 right margin push this 150-pixel
				// square 40 pixels beyond the parent's right edge, 200 pixels down.
				RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
						150, 150);
				layoutParams6.rightMargin = -40;
				layoutParams6.topMargin = 200;
				layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				ll4.setLayoutParams(layoutParams6);

				RelativeLayout.LayoutParams layoutParams12 = (RelativeLayout.LayoutParams) mImageShow7
						.getLayoutParams();
				layoutParams12.width = 150;
				layoutParams12.height = 150;
				layoutParams12.rightMargin = 20;
				mImageShow7.setLayoutParams(layoutParams12);

				RelativeLayout ll5 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle6_rl5);
				RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) ll5
						.getLayoutParams();
				layoutParams7.width = 150;
				layoutParams7.height = 150;
				layoutParams7.leftMargin = 80;
				layoutParams7.topMargin = 320;
				ll5.setLayoutParams(layoutParams7);

				RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) mImageShow1
						.getLayoutParams();
				layoutParams8.width = 140;
				layoutParams8.height = 140;
				mImageShow1.setLayoutParams(layoutParams8);

				RelativeLayout ll6 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle6_rl6);
				RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) ll6
						.getLayoutParams();
				layoutParams9.width = 100;
				layoutParams9.height = 100;
				layoutParams9.topMargin = 450;
				ll6.setLayoutParams(layoutParams9);

				RelativeLayout ll7 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle6_rl7);
				RelativeLayout.LayoutParams layoutParams10 = (RelativeLayout.LayoutParams) ll7
						.getLayoutParams();
				layoutParams10.width = 70;
				layoutParams10.height = 70;
				layoutParams10.topMargin = 370;
				layoutParams10.leftMargin = 290;
				ll7.setLayoutParams(layoutParams10);

				RelativeLayout ll8 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle6_rl8);
				RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) ll8
						.getLayoutParams();
				layoutParams11.width = 85;
				layoutParams11.height = 85;
				layoutParams11.topMargin = 420;
				layoutParams11.rightMargin = 100;
				ll8.setLayoutParams(layoutParams11);

			} else if (position == 6) {
				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page7, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle7_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle7_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle7_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle7_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle7_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle7_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle7_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle7_image7);

				RelativeLayout ll1 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle7_rl1);
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll1
						.getLayoutParams();
				// Both containers, this one and ll2 below, are half the base width (270 pixels for
				// a 1080 display) and 200 pixels tall.
				layoutParams1.width = widthScreen / 2;
				layoutParams1.height = 200;
				layoutParams1.topMargin = 90;
				layoutParams1.rightMargin = 30;
				ll1.setLayoutParams(layoutParams1);

				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mImageShow3
						.getLayoutParams();
				layoutParams2.width = 120;
				layoutParams2.height = 80;
				layoutParams2.topMargin = 180;
				layoutParams2.leftMargin = 30;
				mImageShow3.setLayoutParams(layoutParams2);
				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mImageShow2
						.getLayoutParams();
				layoutParams3.width = 120;
				layoutParams3.height = 80;
				layoutParams3.topMargin = 280;
				layoutParams3.leftMargin = 15;
				mImageShow2.setLayoutParams(layoutParams3);

				RelativeLayout ll2 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle7_rl2);
				RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) ll2
						.getLayoutParams();
				layoutParams4.width = widthScreen / 2;
				layoutParams4.height = 200;
				layoutParams4.topMargin = 400;
				layoutParams4.leftMargin = 30;
				ll2.setLayoutParams(layoutParams4);

				// The cast is to LinearLayout, the type this id has in the template.
				LinearLayout ll3 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle7_rl3);
				RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) ll3
						.getLayoutParams();
				layoutParams5.width = 200;
				layoutParams5.height = 200;
				layoutParams5.topMargin = 380;
				layoutParams5.rightMargin = 10;
				ll3.setLayoutParams(layoutParams5);

			} else if (position == 7) {
				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page8, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle8_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle8_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle8_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle8_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle8_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle8_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle8_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle8_image7);
				// Template 7 records slot 3's container so setData2Image can show it when a fourth
				// bitmap arrives.
				mImageShow3Rl = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle8_image3_Rl);

				RelativeLayout ll1 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle8_rl1);
				RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll1
						.getLayoutParams();
				// A square of half the base width, e.g. 270 by 270 pixels.
				layoutParams1.width = widthScreen / 2;
				layoutParams1.height = widthScreen / 2;
				layoutParams1.topMargin = 90;
				layoutParams1.rightMargin = 20;
				ll1.setLayoutParams(layoutParams1);

				RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mImageShow4
						.getLayoutParams();
				layoutParams2.width = 140;
				layoutParams2.height = 110;
				layoutParams2.topMargin = 90;
				layoutParams2.rightMargin = 20;
				mImageShow4.setLayoutParams(layoutParams2);
				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mImageShow2
						.getLayoutParams();
				layoutParams3.width = 140;
				layoutParams3.height = 110;
				layoutParams3.topMargin = 220;
				layoutParams3.rightMargin = 20;
				mImageShow2.setLayoutParams(layoutParams3);

				// Slots 1 and 6 get new params, so their layout rules are replaced by
				// ALIGN_PARENT_RIGHT plus fixed margins.
				RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
						220, 180);
				layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams4.topMargin = 450;
				layoutParams4.rightMargin = 100;
				mImageShow1.setLayoutParams(layoutParams4);

				RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
						60, 150);
				layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams5.topMargin = 480;
				layoutParams5.rightMargin = 20;
				mImageShow6.setLayoutParams(layoutParams5);

				// This is the same id bound to mImageShow3Rl above, so both names refer to one
				// container, sized 130 by 120 pixels with slot 3 inside it at 120 by 110.
				RelativeLayout ll2 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle8_image3_Rl);
				RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) ll2
						.getLayoutParams();
				layoutParams6.width = 130;
				layoutParams6.height = 120;
				layoutParams6.topMargin = 350;
				layoutParams6.rightMargin = 30;
				ll2.setLayoutParams(layoutParams6);

				RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) mImageShow3
						.getLayoutParams();
				layoutParams7.width = 120;
				layoutParams7.height = 110;
				mImageShow3.setLayoutParams(layoutParams7);

				RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) mImageShow5
						.getLayoutParams();
				layoutParams8.width = 90;
				layoutParams8.height = 90;
				layoutParams8.topMargin = 400;
				layoutParams8.leftMargin = 10;
				mImageShow5.setLayoutParams(layoutParams8);

				RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) mImageShow7
						.getLayoutParams();
				layoutParams9.width = 60;
				layoutParams9.height = 60;
				layoutParams9.topMargin = 410;
				layoutParams9.leftMargin = 120;
				mImageShow7.setLayoutParams(layoutParams9);
			} else if (position == 8) {
				modeRl = (RelativeLayout) View.inflate(mContext,
						R.layout.puzzle_tmplate_page9, null);
				mImageShow0 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle9_image0);
				mImageShow1 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle9_image1);
				mImageShow2 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle9_image2);
				mImageShow3 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle9_image3);
				mImageShow4 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle9_image4);
				mImageShow5 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle9_image5);
				mImageShow6 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle9_image6);
				mImageShow7 = (TransformativeImageView) modeRl
						.findViewById(R.id.puzzle9_image7);
				// Template 8's slot-3 container is bound here for the same reveal in
				// setData2Image.
				mImageShow3Rl = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle9_image3_rl);

				LinearLayout ll1 = (LinearLayout) modeRl
						.findViewById(R.id.puzzle9_ll1);
				LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll1
						.getLayoutParams();
				// The full base width (e.g. 540 pixels) by 150, with LinearLayout params because
				// ll1's parent is a LinearLayout.
				layoutParams1.width = widthScreen;
				layoutParams1.height = 150;
				layoutParams1.topMargin = 140;
				ll1.setLayoutParams(layoutParams1);

				LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mImageShow2
						.getLayoutParams();
				layoutParams2.width = 150;
				layoutParams2.height = 150;
				mImageShow2.setLayoutParams(layoutParams2);

				// Slot 1 gets new LinearLayout params, 280 by 150 with 30-pixel side margins, so
				// any weight or gravity it had in the layout is dropped.
				LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
						280, 150);
				layoutParams3.leftMargin = 30;
				layoutParams3.rightMargin = 30;
				mImageShow1.setLayoutParams(layoutParams3);

				RelativeLayout ll2 = (RelativeLayout) modeRl
						.findViewById(R.id.puzzle9_rl2);
				// Only the width of this container changes; its height stays as the layout gives
				// it.
				LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) ll2
						.getLayoutParams();
				layoutParams4.width = 140;
				ll2.setLayoutParams(layoutParams4);

				RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) mImageShow4
						.getLayoutParams();
				layoutParams5.width = 120;
				layoutParams5.height = 90;
				mImageShow4.setLayoutParams(layoutParams5);
				RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) mImageShow5
						.getLayoutParams();
				layoutParams6.width = 120;
				layoutParams6.height = 90;
				mImageShow5.setLayoutParams(layoutParams6);

				RelativeLayout.LayoutParams layoutParams7 = (RelativeLayout.LayoutParams) mImageShow7
						.getLayoutParams();
				layoutParams7.width = 100;
				layoutParams7.height = 80;
				mImageShow7.setLayoutParams(layoutParams7);

				LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) mImageShow0
						.getLayoutParams();
				layoutParams8.width = 180;
				layoutParams8.height = 260;
				mImageShow0.setLayoutParams(layoutParams8);
				LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) mImageShow6
						.getLayoutParams();
				layoutParams9.width = 80;
				layoutParams9.height = 80;
				layoutParams9.rightMargin = 20;
				layoutParams9.leftMargin = 0;
				layoutParams9.topMargin = 80;
				mImageShow6.setLayoutParams(layoutParams9);

				// Fresh params right-align slot 3's container 40 pixels in from the right edge and
				// 550 pixels down. The field is used directly, so the puzzle9_image3_rl id must
				// exist in the template or this throws NullPointerException.
				RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(
						140, 140);
				layoutParams10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layoutParams10.rightMargin = 40;
				layoutParams10.topMargin = 550;
				mImageShow3Rl.setLayoutParams(layoutParams10);

				RelativeLayout.LayoutParams layoutParams11 = (RelativeLayout.LayoutParams) mImageShow3
						.getLayoutParams();
				layoutParams11.width = 130;
				layoutParams11.height = 130;
				mImageShow3.setLayoutParams(layoutParams11);
			}

			// Clearing first keeps exactly one template in the shell; without it, a recycled shell
			// would stack the new template over the old one.
			puzzleModeRl.removeAllViews();
			puzzleModeRl.addView(modeRl);

			// Every slot gets setTouchAble(false) and CENTER_CROP, which scales a bitmap to cover
			// the slot at its own aspect ratio and crops the overflow. This runs after the
			// template is attached and before getView starts the bitmap thread.
			mImageShow0.setTouchAble(false);
			mImageShow0.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageShow1.setTouchAble(false);
			mImageShow1.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageShow2.setTouchAble(false);
			mImageShow2.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageShow3.setTouchAble(false);
			mImageShow3.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageShow4.setTouchAble(false);
			mImageShow4.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageShow5.setTouchAble(false);
			mImageShow5.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageShow6.setTouchAble(false);
			mImageShow6.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageShow7.setTouchAble(false);
			mImageShow7.setScaleType(ImageView.ScaleType.CENTER_CROP);

		}
	}

}
