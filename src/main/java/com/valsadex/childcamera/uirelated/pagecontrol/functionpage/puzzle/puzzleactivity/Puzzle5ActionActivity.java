/*
 * Lays out up to eight chosen pictures in a puzzle template and lets the user rearrange them by
 * dragging one picture and lifting the finger over another slot, which swaps the two. onCreate
 * binds the views, fills the slots from the picture list held by MainFrameHandleInstance, and
 * registers click and touch listeners, in that order. A finger-up event passes from
 * onTouchEventListener to checkPointerOnView, which hit-tests the drop point and calls one of the
 * changeXToY methods. Each of these reloads both slots with Glide and then calls a matching data
 * method from BasePuzzleActionActivity. After every drop the working list mSelectPicList is copied
 * into mSrcSelectPicList, and the finish button hands off to puzzleSaveAction.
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
 * Eight-slot variant; the image fields, the mViwe bounds fields and the data-swap helpers it calls
 * are inherited from BasePuzzleActionActivity. It takes both top bar clicks and touch events
 * forwarded by TransformativeImageView.
 */
public class Puzzle5ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener,
        TransformativeImageView.ITouchEventListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle5_action);
        SystemUtil.setStatusBarColor(this);
        // initView must run before the other two, because initData and initListener dereference
        // the view fields it assigns and would throw NullPointerException on unset fields.
        initView();
        initData();
        initListener();
    }

    /**
     * The digit in each puzzle5_imageN id is also the index of the list entry that slot displays,
     * which is what checkPointerOnView and the swap methods rely on.
     */
    private void initView() {
        mTitle = findViewById(R.id.app_topbar_center_text);
        mBack = findViewById(R.id.app_topbar_left_image);
        mSave = findViewById(R.id.app_topbar_right_text);
        mImageShow0 = findViewById(R.id.puzzle5_image0);
        mImageShow1 = findViewById(R.id.puzzle5_image1);
        mImageShow2 = findViewById(R.id.puzzle5_image2);
        mImageShow3 = findViewById(R.id.puzzle5_image3);
        mImageShow4 = findViewById(R.id.puzzle5_image4);
        mImageShow5 = findViewById(R.id.puzzle5_image5);
        mImageShow6 = findViewById(R.id.puzzle5_image6);
        mImageShow7 = findViewById(R.id.puzzle5_image7);
        mPuzzleRl = findViewById(R.id.puzzle_tmplate);

    }

    private void initData() {
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mSave.setText(Strings.getString(R.string.App_Button_Finish, this));
        mSave.setVisibility(View.VISIBLE);

        // Copies the shared selection into mSelectPicList so that swaps rearrange the working
        // list; mSrcSelectPicList is only overwritten at the end of each drop. addAll appends, so
        // mSelectPicList is expected to be empty at this point or the entries land after any
        // existing ones.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
        mSelectPicList.addAll(mSrcSelectPicList);

        // Slot i is made visible and loaded with entry i. With three pictures only slots 0 to 2
        // are touched; entries past index 7 have no slot and are skipped, and an empty list leaves
        // every slot as the layout declares it.
        for (int i = 0; i < mSelectPicList.size(); i++) {
            if (i == 0) {
                mImageShow0.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow0);
            } else if (i == 1) {
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow1);
            } else if (i == 2) {
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow2);
            } else if (i == 3) {
                mImageShow3.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow3);
            } else if (i == 4) {
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow4);
            } else if (i == 5) {
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow5);
            } else if (i == 6) {
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow6);
            } else if (i == 7) {
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow7);
            }
        }
    }

    /**
     * Back and finish share onClick, while all eight slots report touches to onTouchEventListener,
     * including slots that received no picture.
     */
    private void initListener() {
        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);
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
        // Dispatches on view id; any id other than the two top bar views falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.app_topbar_left_image:
                // Leaves without saving; mSrcSelectPicList still holds the order from the last
                // drop, since it is rewritten after each one.
                finish();
                break;
            case R.id.app_topbar_right_text:
                /*
                 *  保存拼图
                 * */
                puzzleSaveAction();

                break;
            default:
                break;
        }
    }


    /*
     *
     *
     * 处理拖拽图像的变换数据
     * */

    @Override
    public void onTouchEventListener(View view, MotionEvent event) {
        // Only ACTION_UP is acted on; down and move events are left to the image view. getRawX and
        // getRawY give screen coordinates rather than ones relative to the dragged view, which has
        // moved under the finger.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                float upY = event.getRawY();
                // The hit-test and any swap complete before the drop point is logged.
                checkPointerOnView(upX, upY, view);
                LogWD.writeMsg(this, 16, "x: " + upX + "    y: " + upY);

                break;
        }
    }

    /*
     *
     * 检测手指抬起的点是否落在其他View内
     * */
    private void checkPointerOnView(float x, float y, View view) {
        // acceptShowViewLocation is called first, so the mViwe bounds are read only after it has
        // run for this drop. The slot tests use strict inequalities, so a point lying exactly on
        // an edge matches no slot. They are checked in order 0 to 7, and the first match wins.
        int mRealViewId = view.getId();
        acceptShowViewLocation();
        // Each branch pairs the dragged view id with the target slot. Swap methods are named
        // smaller index first, so dragging 3 onto 1 and dragging 1 onto 3 both call change1To3. A
        // drop back onto the picture's own slot matches that branch but none of its id tests, so
        // nothing changes.
        if ((mViwe0x1 < x && x < mViwe0x2) && (mViwe0y1 < y && y < mViwe0y2)) {
            if (mRealViewId == R.id.puzzle5_image1) {
                change0To1();
            } else if (mRealViewId == R.id.puzzle5_image2) {
                change0To2();
            } else if (mRealViewId == R.id.puzzle5_image3) {
                change0To3();
            } else if (mRealViewId == R.id.puzzle5_image4) {
                change0To4();
            } else if (mRealViewId == R.id.puzzle5_image5) {
                change0To5();
            } else if (mRealViewId == R.id.puzzle5_image6) {
                change0To6();
            } else if (mRealViewId == R.id.puzzle5_image7) {
                change0To7();
            }
        } else if ((mViwe1x1 < x && x < mViwe1x2) && (mViwe1y1 < y && y < mViwe1y2)) {
            if (mRealViewId == R.id.puzzle5_image0) {
                change0To1();
            } else if (mRealViewId == R.id.puzzle5_image2) {
                change1To2();
            } else if (mRealViewId == R.id.puzzle5_image3) {
                change1To3();
            } else if (mRealViewId == R.id.puzzle5_image4) {
                change1To4();
            } else if (mRealViewId == R.id.puzzle5_image5) {
                change1To5();
            } else if (mRealViewId == R.id.puzzle5_image6) {
                change1To6();
            } else if (mRealViewId == R.id.puzzle5_image7) {
                change1To7();
            }
        } else if ((mViwe2x1 < x && x < mViwe2x2) && (mViwe2y1 < y && y < mViwe2y2)) {
            if (mRealViewId == R.id.puzzle5_image0) {
                change0To2();
            } else if (mRealViewId == R.id.puzzle5_image1) {
                change1To2();
            } else if (mRealViewId == R.id.puzzle5_image3) {
                change2To3();
            } else if (mRealViewId == R.id.puzzle5_image4) {
                change2To4();
            } else if (mRealViewId == R.id.puzzle5_image5) {
                change2To5();
            } else if (mRealViewId == R.id.puzzle5_image6) {
                change2To6();
            } else if (mRealViewId == R.id.puzzle5_image7) {
                change2To7();
            }
        } else if ((mViwe3x1 < x && x < mViwe3x2) && (mViwe3y1 < y && y < mViwe3y2)) {
            if (mRealViewId == R.id.puzzle5_image0) {
                change0To3();
            } else if (mRealViewId == R.id.puzzle5_image1) {
                change1To3();
            } else if (mRealViewId == R.id.puzzle5_image2) {
                change2To3();
            } else if (mRealViewId == R.id.puzzle5_image4) {
                change3To4();
            } else if (mRealViewId == R.id.puzzle5_image5) {
                change3To5();
            } else if (mRealViewId == R.id.puzzle5_image6) {
                change3To6();
            } else if (mRealViewId == R.id.puzzle5_image7) {
                change3To7();
            }
        } else if ((mViwe4x1 < x && x < mViwe4x2) && (mViwe4y1 < y && y < mViwe4y2)) {
            if (mRealViewId == R.id.puzzle5_image0) {
                change0To4();
            } else if (mRealViewId == R.id.puzzle5_image1) {
                change1To4();
            } else if (mRealViewId == R.id.puzzle5_image2) {
                change2To4();
            } else if (mRealViewId == R.id.puzzle5_image3) {
                change3To4();
            } else if (mRealViewId == R.id.puzzle5_image5) {
                change4To5();
            } else if (mRealViewId == R.id.puzzle5_image6) {
                change4To6();
            } else if (mRealViewId == R.id.puzzle5_image7) {
                change4To7();
            }
        } else if ((mViwe5x1 < x && x < mViwe5x2) && (mViwe5y1 < y && y < mViwe5y2)) {
            if (mRealViewId == R.id.puzzle5_image0) {
                change0To5();
            } else if (mRealViewId == R.id.puzzle5_image1) {
                change1To5();
            } else if (mRealViewId == R.id.puzzle5_image2) {
                change2To5();
            } else if (mRealViewId == R.id.puzzle5_image3) {
                change3To5();
            } else if (mRealViewId == R.id.puzzle5_image4) {
                change4To5();
            } else if (mRealViewId == R.id.puzzle5_image6) {
                change5To6();
            } else if (mRealViewId == R.id.puzzle5_image7) {
                change5To7();
            }
        } else if ((mViwe6x1 < x && x < mViwe6x2) && (mViwe6y1 < y && y < mViwe6y2)) {
            if (mRealViewId == R.id.puzzle5_image0) {
                change0To6();
            } else if (mRealViewId == R.id.puzzle5_image1) {
                change1To6();
            } else if (mRealViewId == R.id.puzzle5_image2) {
                change2To6();
            } else if (mRealViewId == R.id.puzzle5_image3) {
                change3To6();
            } else if (mRealViewId == R.id.puzzle5_image4) {
                change4To6();
            } else if (mRealViewId == R.id.puzzle5_image5) {
                change5To6();
            } else if (mRealViewId == R.id.puzzle5_image7) {
                change6To7();
            }
        } else if ((mViwe7x1 < x && x < mViwe7x2) && (mViwe7y1 < y && y < mViwe7y2)) {
            if (mRealViewId == R.id.puzzle5_image0) {
                change0To7();
            } else if (mRealViewId == R.id.puzzle5_image1) {
                change1To7();
            } else if (mRealViewId == R.id.puzzle5_image2) {
                change2To7();
            } else if (mRealViewId == R.id.puzzle5_image3) {
                change3To7();
            } else if (mRealViewId == R.id.puzzle5_image4) {
                change4To7();
            } else if (mRealViewId == R.id.puzzle5_image5) {
                change5To7();
            } else if (mRealViewId == R.id.puzzle5_image6) {
                change6To7();
            }
        }
        // Runs after every drop, whether or not a swap happened, so mSrcSelectPicList always
        // mirrors the current slot order. Clearing before addAll replaces the contents instead of
        // appending to them.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);
    }

    /**
     * Each changeXToY method shows entry Y in slot X and entry X in slot Y, then calls its data
     * method. The two loads read mSelectPicList before change6To7Data is called, so they see the
     * order that was in effect at the drop. get throws IndexOutOfBoundsException unless the list
     * has at least eight entries.
     */
    private void change6To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow6);
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow7);
        change6To7Data();
    }

    /**
     * Slot 5 gets entry 7 and slot 7 gets entry 5; this is reached from the slot 5 branch with
     * image7 dragged, or from the slot 7 branch with image5 dragged.
     */
    private void change5To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow7);
        change5To7Data();
    }

    private void change5To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow5);
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow6);
        change5To6Data();
    }

    private void change4To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow7);
        change4To7Data();
    }

    private void change4To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow6);
        change4To6Data();
    }

    /**
     * Needs at least six entries so that indices 4 and 5 both exist.
     */
    private void change4To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow4);
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow5);
        change4To5Data();
    }

    private void change3To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow7);
        change3To7Data();
    }

    private void change3To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow6);
        change3To6Data();
    }

    private void change3To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow5);
        change3To5Data();
    }

    /**
     * Neighbouring slots 3 and 4 swap the same way as distant ones; the template position of a
     * slot plays no part in the swap.
     */
    private void change3To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow3);
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow4);
        change3To4Data();
    }

    private void change2To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow7);
        change2To7Data();
    }

    private void change2To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow6);
        change2To6Data();
    }

    private void change2To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow5);
        change2To5Data();
    }

    private void change2To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow4);
        change2To4Data();
    }

    /**
     * Glide.with(this) ties each request to this activity's lifecycle, so loads still pending when
     * the activity is destroyed are cancelled instead of landing in released views.
     */
    private void change2To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow2);
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow3);
        change2To3Data();
    }


    private void change1To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow7);
        change1To7Data();
    }

    private void change1To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow6);
        change1To6Data();
    }

    private void change1To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow5);
        change1To5Data();
    }

    private void change1To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow4);
        change1To4Data();
    }

    private void change1To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow3);
        change1To3Data();
    }

    /**
     * Only the two named slots are reloaded; the other six keep the images they already show.
     */
    private void change1To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow1);
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow2);
        change1To2Data();
    }


    /**
     * The widest pair, spanning the first and last slots; it needs all eight entries present.
     */
    private void change0To7() {
        Glide.with(this).load(mSelectPicList.get(7).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow7);
        change0To7Data();
    }

    private void change0To6() {
        Glide.with(this).load(mSelectPicList.get(6).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow6);
        change0To6Data();
    }

    private void change0To5() {
        Glide.with(this).load(mSelectPicList.get(5).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow5);
        change0To5Data();
    }

    private void change0To4() {
        Glide.with(this).load(mSelectPicList.get(4).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow4);
        change0To4Data();
    }

    private void change0To3() {
        Glide.with(this).load(mSelectPicList.get(3).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow3);
        change0To3Data();
    }

    private void change0To2() {
        Glide.with(this).load(mSelectPicList.get(2).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow2);
        change0To2Data();
    }

    /**
     * Worked example: with entries A and B at indices 0 and 1, slot 0 loads B and slot 1 loads A,
     * and then change0To1Data is called. Both the slot 0 branch (image1 dragged) and the slot 1
     * branch (image0 dragged) end up here.
     */
    private void change0To1() {
        Glide.with(this).load(mSelectPicList.get(1).getmFileDevPath()).into(mImageShow0);
        Glide.with(this).load(mSelectPicList.get(0).getmFileDevPath()).into(mImageShow1);
        change0To1Data();
    }

}
