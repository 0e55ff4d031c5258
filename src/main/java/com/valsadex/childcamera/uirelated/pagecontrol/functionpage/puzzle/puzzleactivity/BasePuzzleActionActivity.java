/*
 * Backs the puzzle editing screens with shared state and helpers for up to eight image views.
 * acceptShowViewLocation records the on-screen rectangle of each visible view into the mViwe
 * fields, and does so only once. The changeXToYData methods rebuild mSelectPicList from
 * mSrcSelectPicList, which they leave unchanged. The static swap method moves one list element to
 * another index. calculateSize sizes the window to a fraction of the screen, chosen from the
 * screen's density-independent size. puzzleSaveAction renders mPuzzleRl to a JPG on a worker
 * thread; that thread records the path in mPuzzlePath and posts PUZZLE_ACTION_FINISH to mHandler,
 * so the result is handled on the main thread. The views, mPuzzleRl and mSrcSelectPicList are read
 * here but never assigned, so they must be set before the methods that use them run.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsadex.childcamera.logicrelated.conversionutil.LocalConversionUtil;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.AppPathInfo;
import com.valsadex.childcamera.uirelated.otherabout.util.FileUtil;
import com.valsadex.childcamera.uirelated.otherabout.util.OperateLocalMedia;
import com.valsadex.childcamera.uirelated.otherabout.util.UtilTools;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼图处理基类
 *  功能包含以下变量和方法：
 *  普通变量、消息处理
 *  图片顺序交换、拼图保存
 */
public class BasePuzzleActionActivity extends AppCompatActivity  {

	/**
	 * Shorter-side size in dp at or above which getScaledSize uses MIN_SCALE_FACTOR. Between
	 * NO_PADDING_SCREEN_WIDTH and this value the factor falls linearly from 1 to 0.5.
	 */
	private static final int MAX_PADDING_SCREEN_WIDTH = 800;
	/**
	 * Matching upper threshold for the longer screen side, in dp. A long side of 1280 dp or more
	 * is scaled to half its pixel length.
	 */
	private static final int MAX_PADDING_SCREEN_HEIGHT = 1280;
	/**
	 * Shorter-side size in dp at or below which getScaledSize returns the full pixel size (factor
	 * 1).
	 */
	private static final int NO_PADDING_SCREEN_WIDTH = 480;
	private static final int NO_PADDING_SCREEN_HEIGHT = 800;	
	/**
	 * Smallest factor getScaledSize uses, so it never returns less than half (after truncation) of
	 * the side it is given.
	 */
	private static final double MIN_SCALE_FACTOR = 0.5;

	/**
	 * Stays true only until the first acceptShowViewLocation call, so the view rectangles are
	 * captured once for the life of this activity instance.
	 */
	private boolean isAccept = true;

	/**
	 * Screen coordinates of view 0's top-left corner (x1, y1), paired with the bottom-right values
	 * below. All eight groups stay 0 until acceptShowViewLocation runs. Any view that was not
	 * VISIBLE at that moment keeps its earlier values.
	 */
	protected int mViwe0x1;
	protected int mViwe0x2;// 右下角
	protected int mViwe0y1;
	protected int mViwe0y2;// 右下角

	protected int mViwe1x1;
	protected int mViwe1x2;// 右下角
	protected int mViwe1y1;
	protected int mViwe1y2;// 右下角

	protected int mViwe2x1;
	protected int mViwe2x2;// 右下角
	protected int mViwe2y1;
	protected int mViwe2y2;// 右下角

	protected int mViwe3x1;
	protected int mViwe3x2;// 右下角
	protected int mViwe3y1;
	protected int mViwe3y2;// 右下角

	protected int mViwe4x1;
	protected int mViwe4x2;// 右下角
	protected int mViwe4y1;
	protected int mViwe4y2;// 右下角

	protected int mViwe5x1;
	protected int mViwe5x2;// 右下角
	protected int mViwe5y1;
	protected int mViwe5y2;// 右下角

	protected int mViwe6x1;
	protected int mViwe6x2;// 右下角
	protected int mViwe6y1;
	protected int mViwe6y2;// 右下角

	protected int mViwe7x1;
	protected int mViwe7x2;// 右下角
	protected int mViwe7y1;
	protected int mViwe7y2;// 右下角

	/** the images in current view show **/
	protected TransformativeImageView mImageShow0;
	/**
	 * Views 0 to 7 map by digit to the mViwe0 to mViwe7 coordinate groups. acceptShowViewLocation
	 * dereferences all eight, so each must be non-null when it runs, even if hidden.
	 */
	protected TransformativeImageView mImageShow1;
	protected TransformativeImageView mImageShow2;
	protected TransformativeImageView mImageShow3;
	protected TransformativeImageView mImageShow4;
	protected TransformativeImageView mImageShow5;
	protected TransformativeImageView mImageShow6;
	protected TransformativeImageView mImageShow7;

	/** 拼图后图片所在的RelativeLayout **/
	protected RelativeLayout mPuzzleRl;

	/** the select image data **/
	protected List<FileNode> mSelectPicList = new ArrayList<FileNode>();
	/** the source of select image data 数据源 **/
	protected List<FileNode> mSrcSelectPicList;


	protected TextView mSave;
	protected TextView mTitle;
	protected ImageView mBack;

	/**
	 * Message code posted by savePuzzlePic once a save attempt ends; msg.obj then carries a
	 * Boolean success flag.
	 */
	public static final int PUZZLE_ACTION_FINISH = 40;

	/**
	 * Path of the latest save attempt. It is set on the worker thread before the finish message is
	 * sent, so puzzleFinishHandler reads the new value when the message arrives.
	 */
	protected String mPuzzlePath;

	/**
	 * Built while the activity instance is constructed, so the no-argument Handler binds to that
	 * thread's Looper, the main thread. This lets the worker in savePuzzlePic hand its result back
	 * for UI work.
	 */
	protected Handler mHandler = new Handler() {
		// Overrides dispatchMessage rather than handleMessage, so every message, including one
		// posted with a Runnable, goes straight into this switch. Any code other than
		// PUZZLE_ACTION_FINISH is ignored.
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case PUZZLE_ACTION_FINISH:
				puzzleFinishHandler( msg);
				break;
			default:
				break;
			}
		};
		
		
	};

	/**
	 * Runs on the main thread after a save attempt. It either turns the saved file into a FileNode
	 * and hands it to the next screen, or shows a failure toast.
	 */
	private void puzzleFinishHandler(Message msg) {
		// Unboxes the Boolean set in savePuzzlePic. A message whose obj is null or not a Boolean
		// would throw here.
		boolean isSuccessful = (boolean) msg.obj;
		if (isSuccessful) {
			File file = new File(mPuzzlePath);
			// If the save reported success but no file exists at mPuzzlePath, neither branch shows
			// anything and this activity stays open.
			if (file.exists()) {
				FileNode fileNode = new FileNode(); 
				LocalConversionUtil.file2FileNode(file, fileNode);
				MainFrameHandleInstance.getInstance().showPazzleSaveActivity(this, fileNode);
				// Finishing after launching the save screen removes this activity from the back
				// stack, so Back from that screen does not return to the editor.
				finish();
			}

		} else {
			// Reached when the target file could not be created or the bitmap write returned
			// false.
			UtilTools.showResultToast(this, false);
		}
	}

	/**
	 * 取得显示区域2个对角线坐标
	 */
	protected void acceptShowViewLocation() {
		// One-shot guard, cleared before measuring, so later calls do nothing even if the layout
		// changes. Call this only after layout has run: before that, bounds and screen location
		// read as zeros and no second capture is possible.
		if (isAccept) {
			isAccept = false;
			int left, top, right, bottom;
			// Views that are INVISIBLE or GONE are skipped, and their mViwe fields keep whatever
			// they held before.
			if (mImageShow0.getVisibility() == View.VISIBLE) {
				left = mImageShow0.getLeft();
				right = mImageShow0.getRight();
				top = mImageShow0.getTop();
				bottom = mImageShow0.getBottom();

				int[] location = new int[2];
				mImageShow0.getLocationOnScreen(location);

				// The top-left corner comes from getLocationOnScreen, and the size from the layout
				// bounds. Example: a view at screen (100, 200) with left 0, right 300, top 0,
				// bottom 400 gives x1 100, y1 200, x2 400, y2 600.
				mViwe0x1 = location[0];
				mViwe0y1 = location[1];
				mViwe0x2 = location[0] + (right - left);
				mViwe0y2 = location[1] + (bottom - top);

			}

			// The same capture repeats for views 1 to 7, each writing only its own numbered field
			// group.
			if (mImageShow1.getVisibility() == View.VISIBLE) {
				left = mImageShow1.getLeft();
				right = mImageShow1.getRight();
				top = mImageShow1.getTop();
				bottom = mImageShow1.getBottom();

				int[] location = new int[2];
				mImageShow1.getLocationOnScreen(location);

				mViwe1x1 = location[0];
				mViwe1y1 = location[1];
				mViwe1x2 = location[0] + (right - left);
				mViwe1y2 = location[1] + (bottom - top);
			}

			if (mImageShow2.getVisibility() == View.VISIBLE) {
				left = mImageShow2.getLeft();
				right = mImageShow2.getRight();
				top = mImageShow2.getTop();
				bottom = mImageShow2.getBottom();

				int[] location = new int[2];
				mImageShow2.getLocationOnScreen(location);

				mViwe2x1 = location[0];
				mViwe2y1 = location[1];
				mViwe2x2 = location[0] + (right - left);
				mViwe2y2 = location[1] + (bottom - top);
			}

			if (mImageShow3.getVisibility() == View.VISIBLE) {
				left = mImageShow3.getLeft();
				right = mImageShow3.getRight();
				top = mImageShow3.getTop();
				bottom = mImageShow3.getBottom();

				int[] location = new int[2];
				mImageShow3.getLocationOnScreen(location);

				mViwe3x1 = location[0];
				mViwe3y1 = location[1];
				mViwe3x2 = location[0] + (right - left);
				mViwe3y2 = location[1] + (bottom - top);
			}

			if (mImageShow4.getVisibility() == View.VISIBLE) {
				left = mImageShow4.getLeft();
				right = mImageShow4.getRight();
				top = mImageShow4.getTop();
				bottom = mImageShow4.getBottom();

				int[] location = new int[2];
				mImageShow4.getLocationOnScreen(location);

				mViwe4x1 = location[0];
				mViwe4y1 = location[1];
				mViwe4x2 = location[0] + (right - left);
				mViwe4y2 = location[1] + (bottom - top);
			}

			if (mImageShow5.getVisibility() == View.VISIBLE) {
				left = mImageShow5.getLeft();
				right = mImageShow5.getRight();
				top = mImageShow5.getTop();
				bottom = mImageShow5.getBottom();

				int[] location = new int[2];
				mImageShow5.getLocationOnScreen(location);

				mViwe5x1 = location[0];
				mViwe5y1 = location[1];
				mViwe5x2 = location[0] + (right - left);
				mViwe5y2 = location[1] + (bottom - top);
			}

			if (mImageShow6.getVisibility() == View.VISIBLE) {
				left = mImageShow6.getLeft();
				right = mImageShow6.getRight();
				top = mImageShow6.getTop();
				bottom = mImageShow6.getBottom();

				int[] location = new int[2];
				mImageShow6.getLocationOnScreen(location);

				mViwe6x1 = location[0];
				mViwe6y1 = location[1];
				mViwe6x2 = location[0] + (right - left);
				mViwe6y2 = location[1] + (bottom - top);
			}

			if (mImageShow7.getVisibility() == View.VISIBLE) {
				left = mImageShow7.getLeft();
				right = mImageShow7.getRight();
				top = mImageShow7.getTop();
				bottom = mImageShow7.getBottom();

				int[] location = new int[2];
				mImageShow7.getLocationOnScreen(location);

				mViwe7x1 = location[0];
				mViwe7y1 = location[1];
				mViwe7x2 = location[0] + (right - left);
				mViwe7y2 = location[1] + (bottom - top);
			}
		}
	}

	/**
	 * 以下changeXToYData方法：按mSrcSelectPicList的顺序重建mSelectPicList，
	 * 并交换其中第X个和第Y个元素（不存在的元素跳过）
	 */
	protected void change0To1Data() {
		// Clearing first discards the previous order even when the source is empty.
		// mSrcSelectPicList must be non-null before any changeXToYData call.
		mSelectPicList.clear();
		// Source [A, B, C] gives [B, A, C], and [A] alone gives [A]. Source entries past index 7
		// are never copied. The source list is not changed, so calling this twice yields the same
		// list rather than undoing the exchange.
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));

	}

	/**
	 * Steps run in target order, each adding the element for the next position: source [A, B, C,
	 * D] gives [C, B, A, D].
	 */
	protected void change0To2Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * When the second index is missing, the result is a rotation, not an exchange. Source [A, B,
	 * C] skips index 3 and yields [B, C, A], moving A to the end.
	 */
	protected void change0To3Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E] gives [E, B, C, D, A]. With four elements [A, B, C, D] it gives [B,
	 * C, D, A], because index 4 is absent.
	 */
	protected void change0To4Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E, F] gives [F, B, C, D, E, A]; three elements [A, B, C] give [B, C, A].
	 */
	protected void change0To5Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Seven elements [A, B, C, D, E, F, G] give [G, B, C, D, E, F, A].
	 */
	protected void change0To6Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Only with eight or more source elements are first and last exchanged: [A, B, C, D, E, F, G,
	 * H] gives [H, B, C, D, E, F, G, A].
	 */
	protected void change0To7Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
	}

	/**
	 * Index 0 stays in place. Source [A, B] gives [A, B] unchanged, because index 2 is missing and
	 * B is then added at its own position.
	 */
	protected void change1To2Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D] gives [A, D, C, B]; with [A, B, C] it gives [A, C, B].
	 */
	protected void change1To3Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E] gives [A, E, C, D, B]; with four elements the result is [A, C, D, B].
	 */
	protected void change1To4Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E, F] gives [A, F, C, D, E, B].
	 */
	protected void change1To5Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E, F, G] gives [A, G, C, D, E, F, B].
	 */
	protected void change1To6Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Eight elements [A, B, C, D, E, F, G, H] give [A, H, C, D, E, F, G, B].
	 */
	protected void change1To7Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
	}

	/**
	 * Source [A, B, C, D, E] gives [A, B, D, C, E].
	 */
	protected void change2To3Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E] gives [A, B, E, D, C].
	 */
	protected void change2To4Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E, F] gives [A, B, F, D, E, C]; with only five elements it gives [A, B,
	 * D, E, C].
	 */
	protected void change2To5Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));

	}

	/**
	 * Source [A, B, C, D, E, F, G] gives [A, B, G, D, E, F, C].
	 */
	protected void change2To6Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));

	}

	/**
	 * Eight elements [A, B, C, D, E, F, G, H] give [A, B, H, D, E, F, G, C].
	 */
	protected void change2To7Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
	}

	/**
	 * Source [A, B, C, D, E] gives [A, B, C, E, D]. An empty source leaves mSelectPicList empty,
	 * since every step is skipped.
	 */
	protected void change3To4Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E, F] gives [A, B, C, F, E, D].
	 */
	protected void change3To5Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E, F, G] gives [A, B, C, G, E, F, D].
	 */
	protected void change3To6Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Eight elements give [A, B, C, H, E, F, G, D]; five elements [A, B, C, D, E] give [A, B, C,
	 * E, D].
	 */
	protected void change3To7Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
	}

	/**
	 * Source [A, B, C, D, E, F] gives [A, B, C, D, F, E].
	 */
	protected void change4To5Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Source [A, B, C, D, E, F, G] gives [A, B, C, D, G, F, E].
	 */
	protected void change4To6Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
	}

	/**
	 * Six elements [A, B, C, D, E, F] give [A, B, C, D, F, E], since index 7 and index 6 are both
	 * absent.
	 */
	protected void change4To7Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
	}

	/**
	 * Source [A, B, C, D, E, F, G] gives [A, B, C, D, E, G, F].
	 */
	protected void change5To6Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));

	}

	/**
	 * Eight elements [A, B, C, D, E, F, G, H] give [A, B, C, D, E, H, G, F].
	 */
	protected void change5To7Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
	}

	/**
	 * Eight elements give [A, B, C, D, E, F, H, G]. With seven elements the result equals the
	 * source order.
	 */
	protected void change6To7Data() {
		mSelectPicList.clear();
		if (mSrcSelectPicList.size() > 0)
			mSelectPicList.add(mSrcSelectPicList.get(0));
		if (mSrcSelectPicList.size() > 1)
			mSelectPicList.add(mSrcSelectPicList.get(1));
		if (mSrcSelectPicList.size() > 2)
			mSelectPicList.add(mSrcSelectPicList.get(2));
		if (mSrcSelectPicList.size() > 3)
			mSelectPicList.add(mSrcSelectPicList.get(3));
		if (mSrcSelectPicList.size() > 4)
			mSelectPicList.add(mSrcSelectPicList.get(4));
		if (mSrcSelectPicList.size() > 5)
			mSelectPicList.add(mSrcSelectPicList.get(5));
		if (mSrcSelectPicList.size() > 7)
			mSelectPicList.add(mSrcSelectPicList.get(7));
		if (mSrcSelectPicList.size() > 6)
			mSelectPicList.add(mSrcSelectPicList.get(6));
	}

	/**
	 * 数据交换：将oldPosition的元素移到newPosition，中间元素依次顺移
	 * 
	 * @param <T>
	 * @param list
	 * @param oldPosition
	 * @param newPosition
	 */
	public static <T> void swap(List<T> list, int oldPosition, int newPosition) {
		// Only null is rejected here. An empty list or an index outside 0 to size minus 1 fails
		// instead in list.get or list.set with an IndexOutOfBoundsException.
		if (list == null) {
			throw new IllegalStateException("The list can not be empty...");
		}

		int i = 0 ;
		// The moved element is saved first because the loop overwrites the slot at oldPosition.
		T temp = list.get(oldPosition);
		// Moving forward shifts the elements between the two positions one step toward the front:
		// swap([A, B, C, D], 1, 3) gives [A, C, D, B].
		if (oldPosition < newPosition) {
			for (i = oldPosition; i < newPosition; i++) {
				list.set(i, list.get(i + 1));
			}
			list.set(newPosition, temp);
		}
		// Moving backward shifts them one step toward the end: swap([A, B, C, D], 3, 1) gives [A,
		// D, B, C]. Only adjacent positions act as a plain two-element exchange. Equal positions
		// match neither branch and leave the list unchanged.
		if (oldPosition > newPosition) {
			for (i = oldPosition; i > newPosition; i--) {
				list.set(i, list.get(i - 1));
			}
			list.set(newPosition, temp);
		}
	}

	/**
	 * Sizes this activity's window from the default display. The width is scaled from the shorter
	 * screen side and the height from the longer side via getScaledSize. Each is then capped at
	 * the current pixel size in that direction.
	 */
	protected void calculateSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		// compute the dialog size dynamically, base on the screen size
		int width = metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels
				: metrics.heightPixels;
		// Choosing sides by length makes the scaled values independent of orientation, but the
		// caps are not. In landscape 1920x1080 at density 3, the height scales to 1920 and is then
		// capped to 1080.
		int height = metrics.widthPixels < metrics.heightPixels ? metrics.heightPixels
				: metrics.widthPixels;
		// Example: 1200x1920 at density 2 is 600 dp on the short side, factor 0.8125, so 975 px
		// wide. A 1080x1920 screen at density 3 is 360 dp, at most 480, and keeps the full 1080.
		int dialogWidth = Math.min(
				getScaledSize(width, metrics.density, NO_PADDING_SCREEN_WIDTH,
						MAX_PADDING_SCREEN_WIDTH), metrics.widthPixels);
		int dialogHeight = Math.min(
				getScaledSize(height, metrics.density, NO_PADDING_SCREEN_HEIGHT,
						MAX_PADDING_SCREEN_HEIGHT), metrics.heightPixels);
		// setLayout takes the two values as pixel sizes.
		getWindow().setLayout(dialogWidth, dialogHeight);

	}


	/**
	 * Converts the pixel size to dp by dividing by density, truncated to an int. It then picks a
	 * factor from the two thresholds and applies it to the original pixel size.
	 */
	private int getScaledSize(int screenSize, float density,
			int noPaddingSize, int maxPaddingSize) {
		int size = (int) (screenSize / density);
		double scaleFactor;
		if (size <= noPaddingSize) {
			scaleFactor = 1;
		} else if (size >= maxPaddingSize) {
			scaleFactor = MIN_SCALE_FACTOR;
		} else {
			// Linear between the thresholds: the factor is 1 at noPaddingSize and 0.5 at
			// maxPaddingSize. For a 600 dp short side: 0.5 + 200 / 320 * 0.5 = 0.8125. The * 1.0
			// makes the division floating point, since the other operands are ints.
			scaleFactor = MIN_SCALE_FACTOR
					+ (maxPaddingSize - size) * 1.0
					/ (maxPaddingSize - noPaddingSize)
					* (1 - MIN_SCALE_FACTOR);
		}
		// The cast truncates toward zero, dropping any fractional pixel.
		return (int) (screenSize * scaleFactor);	
	}

	/**
	 * Each call starts a new thread that runs savePuzzlePic. This method returns at once; the
	 * outcome arrives later through mHandler.
	 */
	protected void puzzleSaveAction() {

		Thread thread = new Thread() {
			public void run() {
				savePuzzlePic();
			};
		};
		thread.start();
	}

	/**
	 * 具体保存拼图文件的操作
	 */
	protected void savePuzzlePic() {
		// The name is built from the current time in milliseconds by UtilTools, so two saves in
		// the same millisecond get the same path.
		String fileName = UtilTools.getMsecTimeFromLong(System
				.currentTimeMillis());
		// Replaces every ':' with '_', since ':' is not allowed in file names on FAT-formatted
		// storage.
		fileName = fileName.replace(":", "_");

		File pathFile = new File(AppPathInfo.getSavePuzzleDataPath());
		// The folder is created only when absent; an existing one is reused for every save.
		if (!pathFile.exists()) {// 判断文件(夹)是否存在
			// 不存在则创建
			UtilTools.createFolderInSdcard(AppPathInfo.getSavePuzzleDataPath());
		}
		// Result looks like the puzzle folder followed by Puzzle_<time>.JPG.
		String savePath = AppPathInfo.getSavePuzzleDataPath() + File.separator
				+ "Puzzle_" + fileName + ".JPG";
		LogWD.writeMsg(this, 16, "puzzle savePath: "
				+ savePath);
		// The target file is created first, and the layout is rendered only if this succeeds.
		boolean resultFile = UtilTools.createFileInfSdcard(savePath);
		// Set before the message is sent, on failure as well, so mPuzzlePath names the latest
		// attempt.
		mPuzzlePath = savePath;
		LogWD.writeMsg(this, 16,
				"puzzle creat savePath: " + resultFile);

		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = PUZZLE_ACTION_FINISH;
		if (resultFile) {
			// Renders the current contents of mPuzzleRl, which must be non-null. resultFile is
			// reused to hold whether the bitmap write succeeded.
			Bitmap bitmap = FileUtil.screenView2Bitmap(mPuzzleRl);
			resultFile = FileUtil.bytesToImageBitmap(bitmap, savePath);
			// The media store update runs after the write regardless of its outcome.
			OperateLocalMedia.getInstance().updateMediaSqlite(this, savePath);
			msg.obj = resultFile;
		} else {
			msg.obj = false;
		}
		// Posting to mHandler moves the result to the main thread, where puzzleFinishHandler opens
		// the next screen or shows a toast.
		mHandler.sendMessage(msg);
	}

}
