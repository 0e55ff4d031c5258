/*
 * Shows up to eight picked pictures in a fixed puzzle layout and lets the user swap any two by
 * dragging one picture and releasing it over another. onCreate builds the screen in a set order:
 * initView binds the views, initData loads the picture list and fills the slots, and initListener
 * wires clicks and touches. A finger lift reaches onTouchEventListener, which hands the screen
 * position to checkPointerOnView. That method finds which slot's bounds hold the point and calls
 * the matching changeXToY method. Each changeXToY reloads both images and calls its data
 * counterpart, and the working list is then copied back into the shared source list.
 */
package com.valsadex.childcamera.uirelated.pagecontrol.functionpage.puzzle.puzzleactivity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.camera.xiaoyi.R;
import com.valsadex.childcamera.uirelated.otherabout.language.Strings;
import com.valsadex.childcamera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.childcamera.uirelated.otherabout.util.SystemUtil;
import com.valsadex.childcamera.uirelated.otherabout.view.TransformativeImageView;
import com.valsadex.childcamera.uirelated.pagecontrol.MainFrameHandleInstance;

/**
 * Fills the slot views, title, button and picture-list fields of its base class and handles both
 * top-bar clicks and touch callbacks from the eight TransformativeImageView slots.
 */
public class Puzzle3ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener,TransformativeImageView.ITouchEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because findViewById searches the content view
        // set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle3_action);
        SystemUtil.setStatusBarColor(this);
        // initView runs first because initData and initListener both dereference the fields it
        // assigns.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mSave = (TextView) findViewById(R.id.app_topbar_right_text);
        // The eight slots map one-to-one onto indexes 0 to 7 of mSelectPicList, and every swap
        // method below relies on that mapping.
        mImageShow0 = (TransformativeImageView) findViewById(R.id.puzzle3_image0);
        mImageShow1 = (TransformativeImageView) findViewById(R.id.puzzle3_image1);
        mImageShow2 = (TransformativeImageView) findViewById(R.id.puzzle3_image2);
        mImageShow3 = (TransformativeImageView) findViewById(R.id.puzzle3_image3);
        mImageShow4 = (TransformativeImageView) findViewById(R.id.puzzle3_image4);
        mImageShow5 = (TransformativeImageView) findViewById(R.id.puzzle3_image5);
        mImageShow6 = (TransformativeImageView) findViewById(R.id.puzzle3_image6);
        mImageShow7 = (TransformativeImageView) findViewById(R.id.puzzle3_image7);
        mPuzzleRl = (RelativeLayout) findViewById(R.id.puzzle_tmplate);
    }

    private void initData() {
        // Both top-bar texts come from Strings.getString with this activity as context.
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mSave.setText(Strings.getString(R.string.App_Button_Finish, this));
        mSave.setVisibility(View.VISIBLE);
        // The source list comes from the shared MainFrameHandleInstance singleton and is refilled
        // from the working list after every drop, so other screens reading it see the current
        // order.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
        // Working copy that the swap methods index into by slot number.
        mSelectPicList.addAll(mSrcSelectPicList);
        // Only the first eight entries get a slot: an index past 7 matches no branch and is
        // skipped. An empty list leaves every slot untouched, and only slots with a picture are
        // made visible here. With three pictures, slots 0, 1 and 2 are shown and loaded, and slots
        // 3 to 7 are not touched.
        for (int i = 0; i < mSelectPicList.size(); i++) {
            if (i == 0) {
                mImageShow0.setVisibility(View.VISIBLE);
                // Each slot loads the entry whose index equals its slot number, so slot 0 shows
                // entry 0.
                Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow0);
            } else if(i == 1){
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow1);
            } else if(i == 2){
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow2);
            } else if(i == 3){
                mImageShow3.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow3);
            } else if(i == 4){
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow4);
            } else if(i == 5){
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow5);
            } else if(i == 6){
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow6);
            } else if(i == 7){
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow7);
            }
        }
    }

    private void initListener() {
        // Both top-bar views share this activity as click listener, and onClick tells them apart
        // by view id.
        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);
        // Every slot reports to the same callback, which identifies the dragged slot through the
        // view passed in.
        mImageShow0.setOnTouchEventListener(this);
        mImageShow1.setOnTouchEventListener(this);
        mImageShow2.setOnTouchEventListener(this);
        mImageShow3.setOnTouchEventListener(this);
        mImageShow4.setOnTouchEventListener(this);
        mImageShow5.setOnTouchEventListener(this);
        mImageShow6.setOnTouchEventListener(this);
        mImageShow7.setOnTouchEventListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall into the default branch and do nothing.
        switch (v.getId()) {
            case R.id.app_topbar_left_image:
                // Closes the screen without calling puzzleSaveAction.
                finish();
                break;
            case R.id.app_topbar_right_text:
                // The finish text hands off to the inherited puzzleSaveAction.
                puzzleSaveAction();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTouchEventListener(View view, MotionEvent event) {
        // Only ACTION_UP acts: a swap is decided when the finger lifts, and down and move events
        // pass through unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            // Raw coordinates are screen-based rather than relative to the touched view, so a drop
            // point can be compared against the bounds of other slots.
            float up_x = event.getRawX();
            float up_y = event.getRawY();
            // The view passed along is the one the drag started on, not the one under the finger.
            checkPointerOnView(up_x, up_y, view);
            // The position is logged after the swap decision, so it is written whether or not a
            // swap happened.
            LogWD.writeMsg(this, 16, "x: " + up_x + "    y: " + up_y);
            break;
        default:
            break;
        }
    }

    private void checkPointerOnView(float x, float y, View view) {
        // The id of the dragged view decides which partner slot takes part in a swap.
        int currentViewId = view.getId();
        // Called before any bounds test because the mViweN bounds fields are read immediately
        // afterwards.
        acceptShowViewLocation();
        // All bounds tests are strict, so a point exactly on a slot edge matches no slot. The
        // tests run in slot order 0 to 7, and the first matching slot wins.
        if (mViwe0x1 < x && x < mViwe0x2 && mViwe0y1 < y && y < mViwe0y2) {
            // Releasing a slot over its own bounds matches no inner branch, so nothing is swapped.
            // For example, image0 dropped inside slot 0's bounds leaves both lists as they were.
            if (currentViewId == R.id.puzzle3_image1) {
                //0号和1号交换
                change0To1();
            } else if (currentViewId == R.id.puzzle3_image2) {
                //0号和2号交换
                change0To2();
            } else if (currentViewId == R.id.puzzle3_image3) {
                //0号和3号交换
                change0To3();
            } else if (currentViewId == R.id.puzzle3_image4) {
                //0号和4号交换
                change0To4();
            } else if (currentViewId == R.id.puzzle3_image5) {
                //0号和5号交换
                change0To5();
            } else if (currentViewId == R.id.puzzle3_image6) {
                //0号和6号交换
                change0To6();
            } else if (currentViewId == R.id.puzzle3_image7) {
                //0号和7号交换
                change0To7();
            }
        } else if(mViwe1x1 < x && x < mViwe1x2 && mViwe1y1 < y && y < mViwe1y2){
            // Slot 1 is the drop target here. A pair is always handled by the method named with
            // the lower index first, so image0 dropped on slot 1 uses the same change0To1 as
            // image1 dropped on slot 0.
            if (currentViewId == R.id.puzzle3_image0) {
                //0号和1号交换
                change0To1();
            } else if (currentViewId == R.id.puzzle3_image2) {
                //1号和2号交换
                change1To2();
            } else if (currentViewId == R.id.puzzle3_image3) {
                //1号和3号交换
                change1To3();
            } else if (currentViewId == R.id.puzzle3_image4) {
                //1号和4号交换
                change1To4();
            } else if (currentViewId == R.id.puzzle3_image5) {
                //1号和5号交换
                change1To5();
            } else if (currentViewId == R.id.puzzle3_image6) {
                //1号和6号交换
                change1To6();
            } else if (currentViewId == R.id.puzzle3_image7) {
                //1号和7号交换
                change1To7();
            }
        } else if(mViwe2x1 < x && x < mViwe2x2 && mViwe2y1 < y && y < mViwe2y2){
            // Slot 2 is the drop target. Dragged slots 0 and 1 reuse the lower-first methods
            // change0To2 and change1To2.
            if (currentViewId == R.id.puzzle3_image0) {
                //0号和2号交换
                change0To2();
            } else if (currentViewId == R.id.puzzle3_image1) {
                //1号和2号交换
                change1To2();
            } else if (currentViewId == R.id.puzzle3_image3) {
                //2号和3号交换
                change2To3();
            } else if (currentViewId == R.id.puzzle3_image4) {
                //2号和4号交换
                change2To4();
            } else if (currentViewId == R.id.puzzle3_image5) {
                //2号和5号交换
                change2To5();
            } else if (currentViewId == R.id.puzzle3_image6) {
                //2号和6号交换
                change2To6();
            } else if (currentViewId == R.id.puzzle3_image7) {
                //2号和7号交换
                change2To7();
            }
        } else if(mViwe3x1 < x && x < mViwe3x2 && mViwe3y1 < y && y < mViwe3y2){
            // Slot 3 is the drop target. Dragged slots 0 to 2 reuse change0To3, change1To3 and
            // change2To3.
            if (currentViewId == R.id.puzzle3_image0) {
                //0号和3号交换
                change0To3();
            } else if (currentViewId == R.id.puzzle3_image1) {
                //1号和3号交换
                change1To3();
            } else if (currentViewId == R.id.puzzle3_image2) {
                //2号和3号交换
                change2To3();
            } else if (currentViewId == R.id.puzzle3_image4) {
                //3号和4号交换
                change3To4();
            } else if (currentViewId == R.id.puzzle3_image5) {
                //3号和5号交换
                change3To5();
            } else if (currentViewId == R.id.puzzle3_image6) {
                //3号和6号交换
                change3To6();
            } else if (currentViewId == R.id.puzzle3_image7) {
                //3号和7号交换
                change3To7();
            }
        } else if(mViwe4x1 < x && x < mViwe4x2 && mViwe4y1 < y && y < mViwe4y2){
            // Slot 4 is the drop target. Only slots 5 to 7 get a method named with 4 first.
            if (currentViewId == R.id.puzzle3_image0) {
                //0号和4号交换
                change0To4();
            } else if (currentViewId == R.id.puzzle3_image1) {
                //1号和4号交换
                change1To4();
            } else if (currentViewId == R.id.puzzle3_image2) {
                //2号和4号交换
                change2To4();
            } else if (currentViewId == R.id.puzzle3_image3) {
                //3号和4号交换
                change3To4();
            } else if (currentViewId == R.id.puzzle3_image5) {
                //4号和5号交换
                change4To5();
            } else if (currentViewId == R.id.puzzle3_image6) {
                //4号和6号交换
                change4To6();
            } else if (currentViewId == R.id.puzzle3_image7) {
                //4号和7号交换
                change4To7();
            }
        } else if(mViwe5x1 < x && x < mViwe5x2 && mViwe5y1 < y && y < mViwe5y2){
            // Slot 5 is the drop target. Only slots 6 and 7 get a method named with 5 first.
            if (currentViewId == R.id.puzzle3_image0) {
                //0号和5号交换
                change0To5();
            } else if (currentViewId == R.id.puzzle3_image1) {
                //1号和5号交换
                change1To5();
            } else if (currentViewId == R.id.puzzle3_image2) {
                //2号和5号交换
                change2To5();
            } else if (currentViewId == R.id.puzzle3_image3) {
                //3号和5号交换
                change3To5();
            } else if (currentViewId == R.id.puzzle3_image4) {
                //4号和5号交换
                change4To5();
            } else if (currentViewId == R.id.puzzle3_image6) {
                //5号和6号交换
                change5To6();
            } else if (currentViewId == R.id.puzzle3_image7) {
                //5号和7号交换
                change5To7();
            }
        } else if(mViwe6x1 < x && x < mViwe6x2 && mViwe6y1 < y && y < mViwe6y2){
            // Slot 6 is the drop target. Only slot 7 gets a method named with 6 first.
            if (currentViewId == R.id.puzzle3_image0) {
                //0号和6号交换
                change0To6();
            } else if (currentViewId == R.id.puzzle3_image1) {
                //1号和6号交换
                change1To6();
            } else if (currentViewId == R.id.puzzle3_image2) {
                //2号和6号交换
                change2To6();
            } else if (currentViewId == R.id.puzzle3_image3) {
                //3号和6号交换
                change3To6();
            } else if (currentViewId == R.id.puzzle3_image4) {
                //4号和6号交换
                change4To6();
            } else if (currentViewId == R.id.puzzle3_image5) {
                //5号和6号交换
                change5To6();
            } else if (currentViewId == R.id.puzzle3_image7) {
                //6号和7号交换
                change6To7();
            }
        }
        else if(mViwe7x1 < x && x < mViwe7x2 && mViwe7y1 < y && y < mViwe7y2){
            // Slot 7 is the highest slot, so every branch here reuses a method named with the
            // partner's index first.
            if (currentViewId == R.id.puzzle3_image0) {
                //0号和7号交换
                change0To7();
            } else if (currentViewId == R.id.puzzle3_image1) {
                //1号和7号交换
                change1To7();
            } else if (currentViewId == R.id.puzzle3_image2) {
                //2号和7号交换
                change2To7();
            } else if (currentViewId == R.id.puzzle3_image3) {
                //3号和7号交换
                change3To7();
            } else if (currentViewId == R.id.puzzle3_image4) {
                //4号和7号交换
                change4To7();
            } else if (currentViewId == R.id.puzzle3_image5) {
                //5号和7号交换
                change5To7();
            } else if (currentViewId == R.id.puzzle3_image6) {
                //6号和7号交换
                change6To7();
            }
        }
        // Runs after every lift that reaches this method, even when no swap was made. The shared
        // source list is rebuilt from the working list in its current order.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);
    }

    /**
     * Shows picture 7 in slot 6 and picture 6 in slot 7, then calls change6To7Data.
     */
    private void change6To7() {
        // Both loads read the list before change6To7Data is called, so they use the order that
        // held at the moment of the drop.
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow6);
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow7);
        // The data step comes last; the list copy in checkPointerOnView happens only after it
        // returns.
        change6To7Data();
    }

    /**
     * Same pattern for slots 5 and 7: each view gets the other's entry, and the data step follows
     * both loads.
     */
    private void change5To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow7);
        change5To7Data();
    }

    /**
     * Slot 5 gets entry 6 and slot 6 gets entry 5.
     */
    private void change5To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow6);
        change5To6Data();
    }

    /**
     * Slot 4 gets entry 7 and slot 7 gets entry 4. Both indexes must exist in mSelectPicList for
     * get to succeed.
     */
    private void change4To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow7);
        change4To7Data();
    }

    /**
     * Slot 4 gets entry 6 and slot 6 gets entry 4.
     */
    private void change4To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow6);
        change4To6Data();
    }

    /**
     * Slot 4 gets entry 5 and slot 5 gets entry 4.
     */
    private void change4To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow5);
        change4To5Data();
    }

    /**
     * Slot 3 gets entry 7 and slot 7 gets entry 3.
     */
    private void change3To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow7);
        change3To7Data();
    }

    /**
     * Slot 3 gets entry 6 and slot 6 gets entry 3.
     */
    private void change3To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow6);
        change3To6Data();
    }

    /**
     * Slot 3 gets entry 5 and slot 5 gets entry 3.
     */
    private void change3To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow5);
        change3To5Data();
    }

    /**
     * Slot 3 gets entry 4 and slot 4 gets entry 3.
     */
    private void change3To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow4);
        change3To4Data();
    }

    /**
     * Slot 2 gets entry 7 and slot 7 gets entry 2.
     */
    private void change2To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow7);
        change2To7Data();
    }

    /**
     * Slot 2 gets entry 6 and slot 6 gets entry 2.
     */
    private void change2To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow6);
        change2To6Data();
    }

    /**
     * Slot 2 gets entry 5 and slot 5 gets entry 2.
     */
    private void change2To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow5);
        change2To5Data();
    }

    /**
     * Slot 2 gets entry 4 and slot 4 gets entry 2.
     */
    private void change2To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow4);
        change2To4Data();
    }

    /**
     * Slot 2 gets entry 3 and slot 3 gets entry 2.
     */
    private void change2To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow3);
        change2To3Data();
    }

    /**
     * Slot 1 gets entry 7 and slot 7 gets entry 1.
     */
    private void change1To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow7);
        change1To7Data();
    }

    /**
     * Slot 1 gets entry 6 and slot 6 gets entry 1.
     */
    private void change1To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow6);
        change1To6Data();
    }

    /**
     * Slot 1 gets entry 5 and slot 5 gets entry 1.
     */
    private void change1To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow5);
        change1To5Data();
    }

    /**
     * Slot 1 gets entry 4 and slot 4 gets entry 1.
     */
    private void change1To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow4);
        change1To4Data();
    }

    /**
     * Slot 1 gets entry 3 and slot 3 gets entry 1.
     */
    private void change1To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow3);
        change1To3Data();
    }

    /**
     * Slot 1 gets entry 2 and slot 2 gets entry 1.
     */
    private void change1To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow2);
        change1To2Data();
    }

    /**
     * Slot 0 gets entry 7 and slot 7 gets entry 0.
     */
    private void change0To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow7);
        change0To7Data();
    }

    /**
     * Slot 0 gets entry 6 and slot 6 gets entry 0.
     */
    private void change0To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow6);
        change0To6Data();
    }

    /**
     * Slot 0 gets entry 5 and slot 5 gets entry 0.
     */
    private void change0To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow5);
        change0To5Data();
    }

    /**
     * Slot 0 gets entry 4 and slot 4 gets entry 0.
     */
    private void change0To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow4);
        change0To4Data();
    }

    /**
     * Slot 0 gets entry 3 and slot 3 gets entry 0.
     */
    private void change0To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow3);
        change0To3Data();
    }

    /**
     * Slot 0 gets entry 2 and slot 2 gets entry 0.
     */
    private void change0To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow2);
        change0To2Data();
    }

    /**
     * Reached both when image1 is dropped on slot 0 and when image0 is dropped on slot 1.
     */
    private void change0To1() {
        // Slot 0 now shows entry 1 and slot 1 shows entry 0, both read before the data step runs.
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow1);
        // The list is changed only through this data call; this method only reloads the two views.
        change0To1Data();
    }
}
