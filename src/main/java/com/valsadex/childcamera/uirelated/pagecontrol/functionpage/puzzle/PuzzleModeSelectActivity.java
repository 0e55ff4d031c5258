/*
 * Lets the user pick one of nine puzzle layouts for pictures chosen elsewhere. On creation it
 * binds the top bar, takes the selected file list and bitmap list from the shared frame-handler
 * singleton, and feeds both to the layout grid. Listeners are attached only after the views and
 * adapter exist. A tap on grid position 0 to 8 opens the matching layout screen with the same file
 * list, and the back image finishes the activity.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.xiaoyi.R;
import com.valsadex.childcamera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;
import com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.adapter.PuzzleModeAdapter;

import java.util.LinkedList;
import java.util.List;

public class PuzzleModeSelectActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected TextView mTitle;
    protected ImageView mBack;
    protected GridView mGridView;
    /**
     * Both lists come from the singleton, not from the intent, so they hold whatever selection the
     * singleton has when this screen is created.
     */
    protected List<FileNode> mSrcSelectPicList;
    protected LinkedList<Bitmap> mSelectBitmapList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_puzzle_mode);
    	SystemUtil.setStatusBarColor(this);
    	// This order matters: initData and initListener use the fields that initView fills, so
    	// calling either one first would hit null views.
    	initView();
    	initData();
    	initListener();
    }

    private void initView() {
    	mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
    	mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
    	mGridView = (GridView) findViewById(R.id.puzzle_mode_gride);
    }

    private void initData() {
    	mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, this));
    	mBack.setImageResource(R.drawable.ic_app_back);
    	mBack.setVisibility(View.VISIBLE);

    	mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
    	mSelectBitmapList = MainFrameHandleInstance.getInstance().getSelectBitmapList();

    	PuzzleModeAdapter puzzleModeAdapter = new PuzzleModeAdapter(this, mSrcSelectPicList, mSelectBitmapList);
    	mGridView.setAdapter(puzzleModeAdapter);
    }


    @Override
    public void onClick(View v) {
    	// Only the back image is registered with this click listener, so every other id falls
    	// through to default.
    	switch (v.getId()) {
    		case R.id.app_topbar_left_image:
    			finish();
    			break;

    		default:
    			break;
    	}
    }


    private void initListener() {
    	mBack.setOnClickListener(this);
    	mGridView.setOnItemClickListener(this);
    }



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position N opens showPuzzle(N+1)ActionActivity, so tapping position 2 opens
		// showPuzzle3ActionActivity. Positions above 8 do nothing.
		if (position == 0) {
			MainFrameHandleInstance.getInstance().showPuzzle1ActionActivity(this, mSrcSelectPicList);
		} else if (position == 1) {
			MainFrameHandleInstance.getInstance().showPuzzle2ActionActivity(this, mSrcSelectPicList);
		} else if (position == 2) {
			MainFrameHandleInstance.getInstance().showPuzzle3ActionActivity(this, mSrcSelectPicList);
		} else if (position == 3) {
			MainFrameHandleInstance.getInstance().showPuzzle4ActionActivity(this, mSrcSelectPicList);
		} else if (position == 4) {
			MainFrameHandleInstance.getInstance().showPuzzle5ActionActivity(this, mSrcSelectPicList);
		} else if (position == 5) {
			MainFrameHandleInstance.getInstance().showPuzzle6ActionActivity(this, mSrcSelectPicList);
		} else if (position == 6) {
			MainFrameHandleInstance.getInstance().showPuzzle7ActionActivity(this, mSrcSelectPicList);
		} else if (position == 7) {
			MainFrameHandleInstance.getInstance().showPuzzle8ActionActivity(this, mSrcSelectPicList);
		} else if (position == 8) {
			MainFrameHandleInstance.getInstance().showPuzzle9ActionActivity(this, mSrcSelectPicList);
		}
	}

}
