/*
 * Shows up to eight selected pictures in a fixed puzzle layout and lets the user swap any two of
 * them by dragging one and lifting the finger over another. onCreate binds the views and fills
 * each image slot from a copy of the picture list taken from MainFrameHandleInstance, then
 * registers click and touch listeners. On each finger lift, checkPointerOnView matches the raw
 * point against eight slot bounds held in inherited fields and picks the changeXToY method for the
 * source and target slots. Each such method reloads both slots through Glide and then calls its
 * paired Data method. mSelectPicList is the order every load reads by index, and mSrcSelectPicList
 * is refilled from it after each lift.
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
 * Serves as the click listener for the top bar and as the touch listener of all eight
 * TransformativeImageView slots, so one instance receives every event that drives a swap.
 */
public class Puzzle2ActionActivity extends BasePuzzleActionActivity implements View.OnClickListener,
        TransformativeImageView.ITouchEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views in the
        // inflated content.
        setContentView(R.layout.activity_puzzle2_action);

        SystemUtil.setStatusBarColor(this);
        initView();
        // initData writes into the views that initView has just bound, so this order cannot be
        // reversed.
        initData();
        initListener();
    }

    /**
     * Slot N is always the view with id puzzle2_imageN, and checkPointerOnView relies on that
     * pairing when it turns a view id into a slot index.
     */
    private void initView() {
        mTitle = (TextView) findViewById(R.id.app_topbar_center_text);
        mBack = (ImageView) findViewById(R.id.app_topbar_left_image);
        mSave = (TextView) findViewById(R.id.app_topbar_right_text);

        mImageShow0 = (TransformativeImageView) findViewById(R.id.puzzle2_image0);
        mImageShow1 = (TransformativeImageView) findViewById(R.id.puzzle2_image1);
        mImageShow2 = (TransformativeImageView) findViewById(R.id.puzzle2_image2);
        mImageShow3 = (TransformativeImageView) findViewById(R.id.puzzle2_image3);
        mImageShow4 = (TransformativeImageView) findViewById(R.id.puzzle2_image4);
        mImageShow5 = (TransformativeImageView) findViewById(R.id.puzzle2_image5);
        mImageShow6 = (TransformativeImageView) findViewById(R.id.puzzle2_image6);
        mImageShow7 = (TransformativeImageView) findViewById(R.id.puzzle2_image7);

        mPuzzleRl = (RelativeLayout) findViewById(R.id.puzzle_tmplate);
    }

    private void initData() {
        mTitle.setText(Strings.getString(R.string.App_Action_Puzzle, this));
        mBack.setImageResource(R.drawable.ic_app_back);
        mBack.setVisibility(View.VISIBLE);
        mSave.setText(Strings.getString(R.string.App_Button_Finish, this));
        mSave.setVisibility(View.VISIBLE);

        // Keeps the reference that getSelectPicList returns; checkPointerOnView later clears and
        // refills that same object after every lift.
        mSrcSelectPicList = MainFrameHandleInstance.getInstance().getSelectPicList();
        // addAll appends the selected pictures to mSelectPicList, the list that every later Glide
        // load reads by index.
        mSelectPicList.addAll(mSrcSelectPicList);

        // Slot i is made visible and loaded with entry i. Only indices 0 to 7 have a branch, so
        // with three pictures slots 0 to 2 are filled and slots 3 to 7 keep their layout
        // visibility, and entries past index 7 get no slot.
        for (int i = 0; i < mSelectPicList.size(); i++) {
            if (i == 0) {
                mImageShow0.setVisibility(View.VISIBLE);
                Glide.with(Puzzle2ActionActivity.this)
                        .load(mSelectPicList.get(0).getmFileDevPath())
                        .into(mImageShow0);
            } else if (i == 1) {
                mImageShow1.setVisibility(View.VISIBLE);
                Glide.with(Puzzle2ActionActivity.this)
                        .load(mSelectPicList.get(1).getmFileDevPath())
                        .into(mImageShow1);
            } else if (i == 2) {
                mImageShow2.setVisibility(View.VISIBLE);
                Glide.with(Puzzle2ActionActivity.this)
                        .load(mSelectPicList.get(2).getmFileDevPath())
                        .into(mImageShow2);
            } else if (i == 3) {
                mImageShow3.setVisibility(View.VISIBLE);
                Glide.with(Puzzle2ActionActivity.this)
                        .load(mSelectPicList.get(3).getmFileDevPath())
                        .into(mImageShow3);
            } else if (i == 4) {
                mImageShow4.setVisibility(View.VISIBLE);
                Glide.with(Puzzle2ActionActivity.this)
                        .load(mSelectPicList.get(4).getmFileDevPath())
                        .into(mImageShow4);
            } else if (i == 5) {
                mImageShow5.setVisibility(View.VISIBLE);
                Glide.with(Puzzle2ActionActivity.this)
                        .load(mSelectPicList.get(5).getmFileDevPath())
                        .into(mImageShow5);
            }  else if (i == 6) {
                mImageShow6.setVisibility(View.VISIBLE);
                Glide.with(Puzzle2ActionActivity.this)
                        .load(mSelectPicList.get(6).getmFileDevPath())
                        .into(mImageShow6);
            } else if (i == 7) {
                mImageShow7.setVisibility(View.VISIBLE);
                Glide.with(Puzzle2ActionActivity.this)
                        .load(mSelectPicList.get(7).getmFileDevPath())
                        .into(mImageShow7);
            }
        }

    }

    private void initListener() {
        mBack.setOnClickListener(this);
        mSave.setOnClickListener(this);

        // Each slot reports to onTouchEventListener with itself as v, which is how
        // checkPointerOnView learns which picture was dragged.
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
        switch (v.getId()) {
            case R.id.app_topbar_left_image:
                // The back arrow closes the screen without calling puzzleSaveAction.
                finish();
                break;
            case R.id.app_topbar_right_text:
                // The finish text hands off to the inherited save step, which runs on whatever
                // order the swaps have left.
                puzzleSaveAction();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTouchEventListener(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Only the lift can trigger a swap; every other action is ignored here.
            case MotionEvent.ACTION_UP:
                // Raw coordinates are not relative to v, so the same point can be tested against
                // every slot's bounds no matter which view reported it.
                float x = event.getRawX();
                float y = event.getRawY();
                checkPointerOnView(x, y, v);

                // Logs the lift point after the swap check has already run.
                LogWD.writeMsg(this, 16, "x: " + x + "    y: " + y);
                break;
            default:
                break;
        }

    }

    /**
     * @param x 手指抬起x坐标
     * @param y 手指抬起y坐标
     * @param v
     */
    private void checkPointerOnView(float x, float y, View v) {
        // The reporting view's id names the dragged slot, while the bounds test below names the
        // target slot.
        int id = v.getId();

        // Called before any mViwe bounds are read, so the tests below use whatever this call
        // leaves in those fields.
        acceptShowViewLocation();

        // Regions are tested from slot 0 to slot 7 and the first match wins. The comparisons are
        // strict, so a point with x exactly equal to mViwe0x1 misses slot 0. Releasing a picture
        // on its own slot matches no inner branch, and a point outside every region matches no
        // outer one; in both cases nothing is swapped.
        if (mViwe0x1 < x && x < mViwe0x2 && mViwe0y1 < y && y < mViwe0y2) {
            //image0交换
            if (id == R.id.puzzle2_image1) {
                // Each pair has one method used from both sides: image1 released on slot 0 and
                // image0 released on slot 1 both call change0To1.
                change0To1();
            } else if (id == R.id.puzzle2_image2) {
                change0To2();
            } else if (id == R.id.puzzle2_image3) {
                change0To3();
            } else if (id == R.id.puzzle2_image4) {
                change0To4();
            } else if (id == R.id.puzzle2_image5) {
                change0To5();
            } else if (id == R.id.puzzle2_image6) {
                change0To6();
            } else if (id == R.id.puzzle2_image7) {
                change0To7();
            }
        } else if (mViwe1x1 < x && x < mViwe1x2 && mViwe1y1 < y && y < mViwe1y2) {
            //image1交换
            if (id == R.id.puzzle2_image0) {
                change0To1();
            } else if (id == R.id.puzzle2_image2) {
                change1To2();
            } else if (id == R.id.puzzle2_image3) {
                change1To3();
            } else if (id == R.id.puzzle2_image4) {
                change1To4();
            } else if (id == R.id.puzzle2_image5) {
                change1To5();
            } else if (id == R.id.puzzle2_image6) {
                change1To6();
            } else if (id == R.id.puzzle2_image7) {
                change1To7();
            }
        } else if (mViwe2x1 < x && x < mViwe2x2 && mViwe2y1 < y && y < mViwe2y2) {
            //image2交换
            if (id == R.id.puzzle2_image0) {
                change0To2();
            } else if (id == R.id.puzzle2_image1) {
                change1To2();
            } else if (id == R.id.puzzle2_image3) {
                change2To3();
            } else if (id == R.id.puzzle2_image4) {
                change2To4();
            } else if (id == R.id.puzzle2_image5) {
                change2To5();
            } else if (id == R.id.puzzle2_image6) {
                change2To6();
            } else if (id == R.id.puzzle2_image7) {
                change2To7();
            }
        } else if (mViwe3x1 < x && x < mViwe3x2 && mViwe3y1 < y && y < mViwe3y2) {
            //image3交换
            if (id == R.id.puzzle2_image0) {
                change0To3();
            } else if (id == R.id.puzzle2_image1) {
                change1To3();
            } else if (id == R.id.puzzle2_image2) {
                change2To3();
            } else if (id == R.id.puzzle2_image4) {
                change3To4();
            } else if (id == R.id.puzzle2_image5) {
                change3To5();
            } else if (id == R.id.puzzle2_image6) {
                change3To6();
            } else if (id == R.id.puzzle2_image7) {
                change3To7();
            }
        } else if (mViwe4x1 < x && x < mViwe4x2 && mViwe4y1 < y && y < mViwe4y2) {
            //image4交换
            if (id == R.id.puzzle2_image0) {
                change0To4();
            } else if (id == R.id.puzzle2_image1) {
                change1To4();
            } else if (id == R.id.puzzle2_image2) {
                change2To4();
            } else if (id == R.id.puzzle2_image3) {
                change3To4();
            } else if (id == R.id.puzzle2_image5) {
                change4To5();
            } else if (id == R.id.puzzle2_image6) {
                change4To6();
            } else if (id == R.id.puzzle2_image7) {
                change4To7();
            }
        } else if (mViwe5x1 < x && x < mViwe5x2 && mViwe5y1 < y && y < mViwe5y2) {
            //image5交换
            if (id == R.id.puzzle2_image0) {
                change0To5();
            } else if (id == R.id.puzzle2_image1) {
                change1To5();
            } else if (id == R.id.puzzle2_image2) {
                change2To5();
            } else if (id == R.id.puzzle2_image3) {
                change3To5();
            } else if (id == R.id.puzzle2_image4) {
                change4To5();
            } else if (id == R.id.puzzle2_image6) {
                change5To6();
            } else if (id == R.id.puzzle2_image7) {
                change5To7();
            }
        } else if (mViwe6x1 < x && x < mViwe6x2 && mViwe6y1 < y && y < mViwe6y2) {
            //image6交换
            if (id == R.id.puzzle2_image0) {
                change0To6();
            } else if (id == R.id.puzzle2_image1) {
                change1To6();
            } else if (id == R.id.puzzle2_image2) {
                change2To6();
            } else if (id == R.id.puzzle2_image3) {
                change3To6();
            } else if (id == R.id.puzzle2_image4) {
                change4To6();
            } else if (id == R.id.puzzle2_image5) {
                change5To6();
            } else if (id == R.id.puzzle2_image7) {
                change6To7();
            }
        } else if (mViwe7x1 < x && x < mViwe7x2 && mViwe7y1 < y && y < mViwe7y2) {
            //image7交换
            if (id == R.id.puzzle2_image0) {
                change0To7();
            } else if (id == R.id.puzzle2_image1) {
                change1To7();
            } else if (id == R.id.puzzle2_image2) {
                change2To7();
            } else if (id == R.id.puzzle2_image3) {
                change3To7();
            } else if (id == R.id.puzzle2_image4) {
                change4To7();
            } else if (id == R.id.puzzle2_image5) {
                change5To7();
            } else if (id == R.id.puzzle2_image6) {
                change6To7();
            }
        }

        // Runs after every lift, swap or not, so mSrcSelectPicList ends with the same entries in
        // the same order as mSelectPicList.
        mSrcSelectPicList.clear();
        mSrcSelectPicList.addAll(mSelectPicList);
    }

    /**
     * Slot 6 gets entry 7's path and slot 7 gets entry 6's. Both indices must exist in
     * mSelectPicList, or get throws IndexOutOfBoundsException.
     */
    private void change6To7() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(7).getmFileDevPath())
                .into(mImageShow6);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(6).getmFileDevPath())
                .into(mImageShow7);

        // Called only after both loads have read their paths, so each load used the entries as
        // they stood before this call.
        change6To7Data();
    }

    /**
     * Reached when image7 is released on slot 5 or image5 on slot 7; slot 5 loads entry 7 and slot
     * 7 loads entry 5.
     */
    private void change5To7() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(7).getmFileDevPath())
                .into(mImageShow5);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(5).getmFileDevPath())
                .into(mImageShow7);

        change5To7Data();
    }

    /**
     * Reached when image6 is released on slot 5 or image5 on slot 6; the two slots exchange
     * entries 5 and 6.
     */
    private void change5To6() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(6).getmFileDevPath())
                .into(mImageShow5);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(5).getmFileDevPath())
                .into(mImageShow6);

        change5To6Data();
    }

    /**
     * Reached when image7 is released on slot 4 or image4 on slot 7; slot 4 loads entry 7 and slot
     * 7 loads entry 4.
     */
    private void change4To7() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(7).getmFileDevPath())
                .into(mImageShow4);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(4).getmFileDevPath())
                .into(mImageShow7);

        change4To7Data();
    }

    /**
     * Reached when image6 is released on slot 4 or image4 on slot 6; the slots exchange entries 4
     * and 6.
     */
    private void change4To6() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(6).getmFileDevPath())
                .into(mImageShow4);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(4).getmFileDevPath())
                .into(mImageShow6);

        change4To6Data();
    }

    /**
     * Reached when image5 is released on slot 4 or image4 on slot 5; the slots exchange entries 4
     * and 5.
     */
    private void change4To5() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(5).getmFileDevPath())
                .into(mImageShow4);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(4).getmFileDevPath())
                .into(mImageShow5);

        change4To5Data();
    }

    /**
     * Reached when image7 is released on slot 3 or image3 on slot 7; slot 3 loads entry 7 and slot
     * 7 loads entry 3.
     */
    private void change3To7() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(7).getmFileDevPath())
                .into(mImageShow3);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(3).getmFileDevPath())
                .into(mImageShow7);

        change3To7Data();
    }

    /**
     * Reached when image6 is released on slot 3 or image3 on slot 6; the slots exchange entries 3
     * and 6.
     */
    private void change3To6() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(6).getmFileDevPath())
                .into(mImageShow3);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(3).getmFileDevPath())
                .into(mImageShow6);

        change3To6Data();
    }

    /**
     * Reached when image5 is released on slot 3 or image3 on slot 5; the slots exchange entries 3
     * and 5.
     */
    private void change3To5() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(5).getmFileDevPath())
                .into(mImageShow3);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(3).getmFileDevPath())
                .into(mImageShow5);

        change3To5Data();
    }

    /**
     * Reached when image4 is released on slot 3 or image3 on slot 4; the slots exchange entries 3
     * and 4.
     */
    private void change3To4() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(4).getmFileDevPath())
                .into(mImageShow3);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(3).getmFileDevPath())
                .into(mImageShow4);

        change3To4Data();
    }

    /**
     * Reached when image7 is released on slot 2 or image2 on slot 7; slot 2 loads entry 7 and slot
     * 7 loads entry 2.
     */
    private void change2To7() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(7).getmFileDevPath())
                .into(mImageShow2);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(2).getmFileDevPath())
                .into(mImageShow7);

        change2To7Data();
    }

    /**
     * Reached when image6 is released on slot 2 or image2 on slot 6; the slots exchange entries 2
     * and 6.
     */
    private void change2To6() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(6).getmFileDevPath())
                .into(mImageShow2);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(2).getmFileDevPath())
                .into(mImageShow6);

        change2To6Data();
    }

    /**
     * Reached when image5 is released on slot 2 or image2 on slot 5; the slots exchange entries 2
     * and 5.
     */
    private void change2To5() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(5).getmFileDevPath())
                .into(mImageShow2);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(2).getmFileDevPath())
                .into(mImageShow5);

        change2To5Data();
    }

    /**
     * Reached when image4 is released on slot 2 or image2 on slot 4; the slots exchange entries 2
     * and 4.
     */
    private void change2To4() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(4).getmFileDevPath())
                .into(mImageShow2);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(2).getmFileDevPath())
                .into(mImageShow4);

        change2To4Data();
    }

    /**
     * Reached when image3 is released on slot 2 or image2 on slot 3; the slots exchange entries 2
     * and 3.
     */
    private void change2To3() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(3).getmFileDevPath())
                .into(mImageShow2);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(2).getmFileDevPath())
                .into(mImageShow3);

        change2To3Data();
    }

    /**
     * Reached when image7 is released on slot 1 or image1 on slot 7; slot 1 loads entry 7 and slot
     * 7 loads entry 1.
     */
    private void change1To7() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(7).getmFileDevPath())
                .into(mImageShow1);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(1).getmFileDevPath())
                .into(mImageShow7);

        change1To7Data();
    }

    /**
     * Reached when image6 is released on slot 1 or image1 on slot 6; the slots exchange entries 1
     * and 6.
     */
    private void change1To6() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(6).getmFileDevPath())
                .into(mImageShow1);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(1).getmFileDevPath())
                .into(mImageShow6);

        change1To6Data();
    }

    /**
     * Reached when image5 is released on slot 1 or image1 on slot 5; the slots exchange entries 1
     * and 5.
     */
    private void change1To5() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(5).getmFileDevPath())
                .into(mImageShow1);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(1).getmFileDevPath())
                .into(mImageShow5);

        change1To5Data();
    }

    /**
     * Reached when image4 is released on slot 1 or image1 on slot 4; the slots exchange entries 1
     * and 4.
     */
    private void change1To4() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(4).getmFileDevPath())
                .into(mImageShow1);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(1).getmFileDevPath())
                .into(mImageShow4);

        change1To4Data();
    }

    /**
     * Reached when image3 is released on slot 1 or image1 on slot 3; the slots exchange entries 1
     * and 3.
     */
    private void change1To3() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(3).getmFileDevPath())
                .into(mImageShow1);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(1).getmFileDevPath())
                .into(mImageShow3);

        change1To3Data();
    }

    /**
     * Reached when image2 is released on slot 1 or image1 on slot 2; the slots exchange entries 1
     * and 2.
     */
    private void change1To2() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(2).getmFileDevPath())
                .into(mImageShow1);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(1).getmFileDevPath())
                .into(mImageShow2);

        change1To2Data();
    }

    /**
     * Reached when image7 is released on slot 0 or image0 on slot 7; slot 0 loads entry 7 and slot
     * 7 loads entry 0.
     */
    private void change0To7() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(7).getmFileDevPath())
                .into(mImageShow0);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(0).getmFileDevPath())
                .into(mImageShow7);

        change0To7Data();
    }

    /**
     * Reached when image6 is released on slot 0 or image0 on slot 6; the slots exchange entries 0
     * and 6.
     */
    private void change0To6() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(6).getmFileDevPath())
                .into(mImageShow0);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(0).getmFileDevPath())
                .into(mImageShow6);

        change0To6Data();
    }

    /**
     * Reached when image5 is released on slot 0 or image0 on slot 5; the slots exchange entries 0
     * and 5.
     */
    private void change0To5() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(5).getmFileDevPath())
                .into(mImageShow0);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(0).getmFileDevPath())
                .into(mImageShow5);

        change0To5Data();
    }

    /**
     * Reached when image4 is released on slot 0 or image0 on slot 4; the slots exchange entries 0
     * and 4.
     */
    private void change0To4() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(4).getmFileDevPath())
                .into(mImageShow0);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(0).getmFileDevPath())
                .into(mImageShow4);

        change0To4Data();
    }

    /**
     * Reached when image3 is released on slot 0 or image0 on slot 3; the slots exchange entries 0
     * and 3.
     */
    private void change0To3() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(3).getmFileDevPath())
                .into(mImageShow0);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(0).getmFileDevPath())
                .into(mImageShow3);

        change0To3Data();
    }

    /**
     * Reached when image2 is released on slot 0 or image0 on slot 2; the slots exchange entries 0
     * and 2.
     */
    private void change0To2() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(2).getmFileDevPath())
                .into(mImageShow0);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(0).getmFileDevPath())
                .into(mImageShow2);

        change0To2Data();
    }

    /**
     * With the list [A, B, C], releasing B on slot 0 makes slot 0 load entry 1 (B) and slot 1 load
     * entry 0 (A), and only then does change0To1Data run.
     */
    private void change0To1() {
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(1).getmFileDevPath())
                .into(mImageShow0);
        Glide.with(Puzzle2ActionActivity.this)
                .load(mSelectPicList.get(0).getmFileDevPath())
                .into(mImageShow1);

        change0To1Data();
    }
}
